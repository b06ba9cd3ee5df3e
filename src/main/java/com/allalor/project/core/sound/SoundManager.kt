/*
 * Loads sound resources into a one-stream SoundPool and plays them by resource id once loaded.
 * addSound starts an asynchronous load stored as NOT_LOADED, onLoadComplete marks the matching
 * sample LOADED, and play ignores ids that are unknown or still loading.
 */
package com.allalor.project.core.sound

import android.content.Context
import android.media.AudioAttributes
import android.media.SoundPool

class SoundManager : SoundPool.OnLoadCompleteListener {
    private val soundMap = HashMap<Int, Sound>()
    private val soundPool: SoundPool

    init {
        val audioAttributes = AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_ASSISTANCE_SONIFICATION)
            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
            .build()
        soundPool = SoundPool.Builder()
            .setAudioAttributes(audioAttributes)
            .setMaxStreams(1)
            .build()
        soundPool.setOnLoadCompleteListener(this)
    }

    fun play(resId: Int) {
        val sound = soundMap[resId]
        if (sound != null && sound.status == SoundStatus.LOADED) {
            soundPool.play(sound.id, 1F, 1F, 1, 0, 1F)
        }
    }

    fun addSound(context: Context, soundResId: Int) {
        val soundId = soundPool.load(context, soundResId, 1)
        // Adding the same resource again replaces its entry with the new sample id.
        soundMap[soundResId] = Sound(soundId, soundResId)
    }

    override fun onLoadComplete(soundPool: SoundPool, sampleId: Int, status: Int) {
        soundMap.values.forEach { sound ->
            if (sound.id == sampleId) {
                sound.status = SoundStatus.LOADED
            }
        }
    }

    private data class Sound(
        val id: Int,
        val resId: Int,
        var status: SoundStatus = SoundStatus.NOT_LOADED
    )

    enum class SoundStatus {
        NOT_LOADED, LOADED
    }
}
