/*
 * Turns one pulse wave into a WAV file in the app's external files directory and plays it back.
 * The player comes with a position bar, a volume bar tied to the music stream, and a bar
 * visualizer fed from a second stream over the same file. onCreate restores the ids and research
 * type from saved state or from the intent, wires the listeners, then calls executeRequest, which
 * subscribes one of two view-model observers. Whichever observer delivers data calls displaySound,
 * which sets filename, saveFileName, player and runnable. Play, stop, seek, share and onDestroy
 * all read those fields, so they rely on displaySound having run first. Errors are mapped by
 * onAsyncOperationError to fragments in the container, and the sound can be shared under a dated
 * name or saved to the public Downloads area.
 */
package com.allalor.project.presentation.ui.activities

import android.Manifest
import android.annotation.SuppressLint
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.view.View
import android.widget.SeekBar
import android.widget.SeekBar.OnSeekBarChangeListener
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider

import com.gauravk.audiovisualizer.visualizer.BarVisualizer
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.allalor.project.core.rx.PulseValidation
import com.allalor.project.core.support.extensions.FileExtensions.getShareIntent
import com.allalor.project.core.support.extensions.changeAppearance
import com.allalor.project.core.support.helpers.MessageHelper
import com.allalor.project.core.system.EventArgs
import com.allalor.project.domain.entities.ExtraKey
import com.allalor.project.domain.entities.RequestCode
import com.allalor.project.domain.entities.exceptions.ConnectionException
import com.allalor.project.domain.entities.models.ResearchItemModel.Type
import com.allalor.project.domain.entities.remotes.pulse.PulseWave
import com.allalor.project.domain.exceptions.Failure
import com.allalor.project.domain.exceptions.FailureException
import com.allalor.project.presentation.fragments.graphkey.views.GraphicKeyErrorFragment
import com.allalor.project.presentation.ui.fragments.NoInternetConnectionFragment
import com.allalor.project.presentation.ui.viewmodels.SoundViewModel
import com.allalor.project.presentation.ui.views.AsyncOperationView
import com.allalor.project.presentation.ui.views.BaseResultView

import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import javax.inject.Inject
import kotlin.math.roundToInt

import org.threeten.bp.OffsetDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZoneOffset.UTC
import org.threeten.bp.format.DateTimeFormatter

import ru.nlpproject.omnio.R

/**
 * Besides the player screen, it implements AsyncOperationView for the loading overlay and
 * BaseResultView, whose restartAnalysis it overrides to start a new measurement.
 */
class SoundActivity : DaggerInternetActivity(), AsyncOperationView, BaseResultView {

    /**
     *   Работа со звуком
     */

    private var filename: String? = null
    /**
     * Name used for shared and downloaded copies, pulsewave_yyyyMMdd_HHmm.wav in the system zone;
     * it equals filename when the wave has no date.
     */
    private var saveFileName: String? = null

    /**
     * Assigned only in displaySound, so every click or seek handler that touches it needs
     * displaySound to have run.
     */
    private lateinit var player: MediaPlayer
    /**
     * Reopened on each play over the same WAV file and read in 1024-byte chunks by runnable for
     * the visualizer, independently of the player's own position.
     */
    private lateinit var inputStream: InputStream
    private lateinit var audioManager: AudioManager
    /**
     * Non-null while the save dialog is open; showDownloadDialog checks it so repeated clicks
     * don't stack dialogs, and both buttons reset it.
     */
    private var downloadDialog: AlertDialog? = null
    /**
     * Polling task built in displaySound; it reposts itself through handler until removeCallbacks
     * is called.
     */
    lateinit var runnable: Runnable

    // The views of activity_sound, looked up under their ids
    private val btn_download: View get() = findViewById(R.id.btn_download)
    /**
     * Each getter runs a fresh findViewById on every access, so none of them can be used before
     * setContentView in onCreate.
     */
    private val btn_play: View get() = findViewById(R.id.btn_play)
    private val btn_share: View get() = findViewById(R.id.btn_share)
    private val btn_stop: View get() = findViewById(R.id.btn_stop)
    private val iv_visualizer: View get() = findViewById(R.id.iv_visualizer)
    private val pb_loading_layout: View get() = findViewById(R.id.pb_loading_layout)
    private val sb_position: SeekBar get() = findViewById(R.id.sb_position)
    private val sb_volume: SeekBar get() = findViewById(R.id.sb_volume)
    private val tv_date: TextView get() = findViewById(R.id.tv_date)
    private val tv_duration: TextView get() = findViewById(R.id.tv_duration)
    private val tv_position: TextView get() = findViewById(R.id.tv_position)
    private val visualizer: BarVisualizer get() = findViewById(R.id.visualizer)
    private val toolbar: Toolbar get() = findViewById(R.id.toolbar)
    private val toolbar_title: TextView get() = findViewById(R.id.toolbar_title)

    /**
     * -1 means no result id was passed; executeRequest then takes the sendPulseWavesForSound
     * branch.
     */
    private var resultId = -1L

    /**
     * -1 marks the last research: it becomes the isLastResearch flag in executeRequest and the
     * false flag given to GraphicKeyErrorFragment.
     */
    private var researchId = -1L

    /**
     * REMOTE_DATABASE_FAIL makes onCreate show the stub fragment and stop before any setup.
     */
    private var researchType: Type? = null

    /**
     * Fallback file name for waves without an id; onDestroy always deletes this file if it exists.
     */
    private var tempFileName = "pulsewave.wav"

    /**
     * The no-argument Handler binds to the looper of the thread that creates the activity, so
     * runnable's view updates run there.
     */
    var handler = Handler()

    /*
        Работа со звуком
    */
    private fun displaySound(pulseWave: PulseWave, dateTime: OffsetDateTime?) {
        // A date passed in by the caller takes precedence over the date stored in the wave.
        val date = dateTime ?: pulseWave.dateTime
        // An id of 42 gives "42.wav"; a null id reuses tempFileName.
        val filename = pulseWave.id?.let { "$it.wav" } ?: tempFileName
        this.filename = filename

        if (date != null) {
            // The offset is dropped and the local clock time is read as UTC, then shifted to the
            // system zone: 10:00+03:00 becomes 10:00Z, which shows as 13:00 on a UTC+3 device.
            val localR = date.let {
                val localDateTime = it.toLocalDateTime()
                localDateTime.atOffset(UTC)
            }.atZoneSameInstant(ZoneId.systemDefault())
            val formatR = localR.format(DateTimeFormatter.ofPattern("dd.MM.yyyy"))
            tv_date.text = getString(R.string.measurement_date, formatR)
        } else {
            // Without a date, the date label is passed to changeAppearance(false) instead of being
            // filled.
            tv_date.changeAppearance(false)
        }

        // Same UTC reinterpretation as above, formatted for a file name; a null date falls back to
        // filename, which makes share skip the copy and onDestroy keep the file.
        saveFileName = date?.let {
            val local = it.toLocalDateTime()
            local.atOffset(UTC)
        }?.atZoneSameInstant(ZoneId.systemDefault())?.let { local ->
            "pulsewave_${local.format(DateTimeFormatter.ofPattern("yyyyMMdd"))}" +
                "_${local.format(DateTimeFormatter.ofPattern("HHmm"))}.wav"
        } ?: filename

        // getExternalFilesDir can return null; the whole block is then skipped and player and
        // runnable stay unassigned.
        val appsDirectory = getExternalFilesDir(null)
        appsDirectory?.absolutePath?.let {
            val files = File(it).listFiles()
            "There are ${files?.size} files in directory"
            // A file already named like this one is reused, so the same wave is not generated
            // twice.
            var findFile = false
            if (files != null) {
                for (file in files) {
                    file.name
                    if (file.name == filename) {
                        findFile = true
                    }
                }
            }
            if (!findFile) {
                pulseWave.leftHand.items.size
                // Only the left-hand samples are passed to jniMakeSound, and the returned bytes
                // are written unchanged as the file's content.
                val bytes = PulseValidation.jniMakeSound(
                    pulseWave.leftHand.items,
                    true
                )
                bytes.size
                val file = File(it, filename)
                file.writeBytes(bytes)
            }
            // The path is rebuilt from the directory, so the player opens either the file just
            // written or the one found by the scan.
            val audioFile = File(getExternalFilesDir(null)?.absolutePath, filename)
            val uri = Uri.fromFile(audioFile)
            "audioFile: $audioFile"
            "uri: $uri"
            player = MediaPlayer.create(applicationContext, uri)
            // Duration in whole seconds, truncated: 12,900 ms gives 12, shown as "00:12" and used
            // as the seek bar maximum.
            val duration = player.duration / 1000
            tv_duration.text = String.format("00:%02d", duration)
            tv_position.text = "00:00"
            // The seek bar counts seconds, matching the i * 1000 conversion in its listener.
            sb_position.max = duration
            btn_play.changeAppearance(true)
            btn_stop.changeAppearance(false)
            visualizer.changeAppearance(false)
            iv_visualizer.changeAppearance(true)
            // Each tick rounds the position to seconds (2,600 ms gives 3), moves the bar and
            // label, and feeds the visualizer once enough audio has played.
            this.runnable = Runnable {
                val cur = (player.currentPosition.toDouble() / 1000).roundToInt()
                sb_position.progress = cur
                tv_position.text = String.format("00:%02d", cur)
                val data = ByteArray(1024)
                // Данные для визуализатора читаются, когда проиграно больше одного буфера (44100 Гц)
                if (player.currentPosition * 44100 / 1000 > 1023) {
                    try {
                        inputStream.read(data)
                        visualizer.setRawAudioBytes(data)
                    } catch (e: Exception) {
                        e.message
                    }
                }
                // Reposting every 50 ms keeps this running until completion, stop or onDestroy
                // removes it.
                handler.postDelayed(this.runnable, 50)
            }
            // At the end of playback the polling stops, the buttons swap back, the position is
            // pinned to the full duration, and the volume bar is resynced with the system volume.
            player.setOnCompletionListener {
                handler.removeCallbacks(this.runnable)
                btn_play.changeAppearance(true)
                btn_stop.changeAppearance(false)
                visualizer.changeAppearance(false)
                iv_visualizer.changeAppearance(true)
                val duration = player.duration / 1000
                sb_position.progress = duration
                tv_position.text = String.format("00:%02d", duration)
                sb_volume.progress = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
            }
        }
    }

    /**
     * Stores itself in the inherited internetRequest field, then subscribes exactly one of the two
     * observers; each branch unsubscribes its observer before subscribing again.
     */
    private fun executeRequest() {
        internetRequest = ::executeRequest
        // Without a result id, the waves are sent for sound generation, with isLastResearch true
        // when researchId is -1.
        if (resultId == -1L) {
            val isLastResearch = researchId == -1L
            viewModel.run {
                sendPulseWavesObserver.unsubscribe(false)
                sendPulseWavesObserver.subscribe(useCase.sendPulseWavesForSound(isLastResearch, researchId), true)
            }
        } else {
            // With a result id, the wave is fetched by id, and researchId is the id that is passed
            // to the server call.
            viewModel.run {
                getPulseWaveByIdObserver.unsubscribe(false)
                getPulseWaveByIdObserver.subscribe(useCase.run {
                    serverBoundary.getPulseWaveById(researchId)
                        .compose(pulseWaveTransformer)
                }, true)
            }
        }
    }

    /**
     * Created in onCreate after the REMOTE_DATABASE_FAIL check, so it stays unset on that early
     * return.
     */
    private lateinit var viewModel: SoundViewModel

    @Inject
    lateinit var factory: ViewModelProvider.Factory

    /**
     * True shows the loading overlay; false hides it only when no NoInternetConnectionFragment is
     * found by tag, so the overlay stays behind that fragment.
     */
    override fun onAsyncOperationProgress(data: EventArgs<Boolean>) {
        if (data.content) {
            pb_loading_layout.visibility = View.VISIBLE
        } else {
            val noInternetTag = NoInternetConnectionFragment::class.java.simpleName
            val currentFragment = supportFragmentManager.findFragmentByTag(noInternetTag)
            if (currentFragment == null) {
                pb_loading_layout.visibility = View.GONE
            }
        }
    }

    /**
     * Codes 500 and 502 show the server error fragment, 520 shows the stub for the error's entity
     * id, I/O and connection failures show the connection error fragment, failure kinds not listed
     * are ignored, and anything else is shown as a toast.
     */
    fun onAsyncOperationError(data: EventArgs<Throwable>) {
        when (val error = data.content) {
            is ConnectionException -> when (error.code) {
                500, 502 -> replaceServerErrorFragment(R.id.container)
                520 -> replaceStubFragment(error.errorDetails.entityId)
                else -> error.message.show()
            }
            is IOException -> replaceConnectionErrorFragment(R.id.container)
            is FailureException -> when (val failure = error.failure) {
                is Failure.ServerError -> when (failure.code) {
                    500, 502 -> replaceServerErrorFragment(R.id.container)
                    520 -> replaceStubFragment(failure.details.entityId)
                    else -> error.message.show()
                }
                is Failure.ConnectionError, is Failure.IoError ->
                    replaceConnectionErrorFragment(R.id.container)
                else -> {
                }
            }
            else -> error.message.show()
        }
    }

    /*
        Обработка нажатия
     */
    override fun onBackPressed() {
        // When the container holds the no-connection fragment, a toast reports that the analysis
        // was saved before the normal back handling runs.
        val f = supportFragmentManager.findFragmentById(R.id.container)
        if (f is NoInternetConnectionFragment) {
            MessageHelper.showToast(
                this@SoundActivity,
                R.string.message_analysis_saved,
                Toast.LENGTH_LONG,
                true
            )
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state takes precedence over the intent; those values come from
        // onSaveInstanceState, which always writes all three keys.
        if (savedInstanceState != null) {
            with(savedInstanceState) {
                resultId = getLong(ExtraKey.RESULT_ID.name)
                researchId = getLong(ExtraKey.RESEARCH_ID.name)
                researchType = getSerializable(ExtraKey.RESEARCH_TYPE.name) as? Type
            }
        } else {
            intent?.let {
                val extraResultId = ExtraKey.RESULT_ID.name
                // Passing the current value as the default keeps -1 when the extra is missing.
                resultId = it.getLongExtra(extraResultId, resultId)

                val extraResearchId = ExtraKey.RESEARCH_ID.name
                researchId = it.getLongExtra(extraResearchId, researchId)

                val extraResearchType = ExtraKey.RESEARCH_TYPE.name
                val argType = it.getSerializableExtra(extraResearchType)
                researchType = argType as? Type
            }
        }
        // Must come before any view getter, since they all look up views in this layout.
        setContentView(R.layout.activity_sound)
        setSupportActionBar(toolbar)
        toolbar_title.text = getString(R.string.result_activity_title)
        supportActionBar?.apply {
            setHomeButtonEnabled(true)
            setDisplayHomeAsUpEnabled(true)
            title = getString(R.string.result_activity_title)
        }

        if (researchType == Type.REMOTE_DATABASE_FAIL) {
            replaceStubFragment(resultId)
            // Returning here skips the view model, listeners and request; onDestroy still runs,
            // but filename stays null, so the player block is skipped.
            return
        }

        audioManager = this.applicationContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager

        viewModel = ViewModelProvider(this, factory)[SoundViewModel::class.java]

        viewModel.run {
            // The send observer delivers a pair whose second item supplies the date; the by-id
            // observer passes null, so the wave's own date is used.
            observe(this@SoundActivity, ::onAsyncOperationProgress, ::onAsyncOperationError)
            sendPulseWavesObserver.observe(this@SoundActivity) { data ->
                displaySound(data.content.first, data.content.second.dateTime)
            }
            getPulseWaveByIdObserver.observe(this@SoundActivity) { data ->
                displaySound(data.content, null)
            }
        }

        // Play resyncs the volume bar, restarts from 0, swaps the buttons, and reopens inputStream
        // so the visualizer reads from the start of the file again.
        btn_play.setOnClickListener {
            sb_volume.progress = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
            player.seekTo(0)
            player.start()
            btn_play.changeAppearance(false)
            btn_stop.changeAppearance(true)
            visualizer.changeAppearance(true)
            iv_visualizer.changeAppearance(false)
            tv_position.text = "00:00"
            sb_position.progress = 0
            if (::inputStream.isInitialized) {
                inputStream.close()
            }
            inputStream = FileInputStream(File(getExternalFilesDir(null)?.absolutePath, filename))
            // The first poll is delayed 100 ms; after that runnable reposts itself every 50 ms.
            handler.postDelayed(runnable, 100)
        }
        // pause rather than stop keeps the player prepared, so a later play can seekTo(0) and
        // start; removing the callbacks ends the polling.
        btn_stop.setOnClickListener {
            btn_play.changeAppearance(true)
            btn_stop.changeAppearance(false)
            visualizer.changeAppearance(false)
            iv_visualizer.changeAppearance(true)
            if (player.isPlaying) {
                player.pause()
                tv_position.text = "00:00"
                sb_position.progress = 0
            }
            handler.removeCallbacks(runnable)
        }
        sb_position.setOnSeekBarChangeListener(object : OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, i: Int, b: Boolean) {
                // b is true only for user drags, so progress set by runnable doesn't seek;
                // dragging to 7 seeks to 7000 ms.
                if (b) {
                    player.seekTo(i * 1000)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        // The bar uses the music stream's own index range, and each change is written straight to
        // that stream with no flags.
        sb_volume.max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        sb_volume.progress = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
        sb_volume.setOnSeekBarChangeListener(object : OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, i: Int, b: Boolean) {
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, i, 0)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        // filename must already be set by displaySound; the file is copied under saveFileName
        // unless both paths are the same File, and an existing copy is overwritten.
        btn_share.setOnClickListener {
            val appsDirectory = File(getExternalFilesDir(null)?.absolutePath, filename!!)
            if (appsDirectory.exists() && saveFileName != null) {
                val sendFile = File(getExternalFilesDir(null)?.absolutePath, saveFileName!!)
                if (sendFile != appsDirectory) {
                    appsDirectory.copyTo(sendFile, true) // заменит файл saveFileName при наличии
                }
                val intent = sendFile.getShareIntent(
                    this@SoundActivity,
                    getString(R.string.result_activity_title)
                )
                val shareIntent = Intent.createChooser(
                    intent,
                    getText(R.string.share_measurement)
                )
                startActivity(shareIntent)
            }
        }

        // Does nothing before displaySound has set filename; without write permission it asks for
        // it, and onRequestPermissionsResult reopens this path.
        btn_download.setOnClickListener {
            filename?.let {
                if (ContextCompat.checkSelfPermission(
                        baseContext,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    showDownloadDialog(it)
                } else {
                    ActivityCompat.requestPermissions(
                        this,
                        arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                        RequestCode.WRITE_PERMISSIONS.code
                    )
                }
            }
        }
        // The request starts last, after every observer and listener is registered.
        executeRequest()
    }

    override fun onDestroy() {
        super.onDestroy()

        // filename is set only in displaySound, so it serves as the sign that player exists before
        // stopping and releasing it.
        filename?.let {
            if (player.isPlaying) {
                handler.removeCallbacks(runnable)
                player.stop()
            }
            player.release()
            if (::inputStream.isInitialized) {
                inputStream.close()
            }
        }

        // The temp file is always deleted; the dated copy is deleted only when it differs from the
        // main file, so "<id>.wav" survives for reuse.
        val tempfile = File(getExternalFilesDir(null)?.absolutePath, tempFileName)
        if (tempfile.exists()) {
            tempfile.delete()
        }
        val filenameAlt = saveFileName ?: tempFileName
        val savefile = File(getExternalFilesDir(null)?.absolutePath, filenameAlt)
        if (savefile.exists() && filenameAlt != filename) {
            savefile.delete()
        }

        visualizer?.release()
    }

    @SuppressLint("MissingSuperCall")
    override fun onSaveInstanceState(outState: Bundle) {
        // Stores the three values that onCreate reads back from savedInstanceState.
        outState.putLong(ExtraKey.RESULT_ID.name, resultId)
        outState.putLong(ExtraKey.RESEARCH_ID.name, researchId)
        outState.putSerializable(ExtraKey.RESEARCH_TYPE.name, researchType)
        super.onSaveInstanceState(outState)
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up navigation takes the same route as back, including the saved-analysis toast.
        onBackPressed()
        return true
    }

    /**
     * An existing fragment with the same tag is reused instead of the new instance;
     * executePendingTransactions applies the replacement right away.
     */
    private fun replaceStubFragment(id: Long) {
        // The second argument is true only when a specific research id was given.
        val fragment = GraphicKeyErrorFragment.createInstance(id, researchId != -1L)
        val tag = fragment.javaClass.simpleName
        val foundFragment = supportFragmentManager.findFragmentByTag(tag)
        val transaction = supportFragmentManager.beginTransaction()
        if (foundFragment != null) {
            transaction.replace(R.id.container, foundFragment, tag)
        } else {
            transaction.replace(R.id.container, fragment, tag)
        }
        transaction.commit()
        supportFragmentManager.executePendingTransactions()
    }

    /**
     * fileName names the source file in the app directory; the copy is saved under saveFileName,
     * or tempFileName when saveFileName is null.
     */
    fun showDownloadDialog(fileName: String) {
        if (downloadDialog == null) {
            downloadDialog = MaterialAlertDialogBuilder(this)
                .setCancelable(false)
                .setTitle(R.string.save_sound_title)
                .setMessage(R.string.save_sound_message)
                .setPositiveButton(R.string.yes) { dialogInterface, _ ->
                    val filenameAlt = saveFileName ?: tempFileName
                    val audioFile = File(getExternalFilesDir(null)?.absolutePath, fileName)
                    // From Android Q the file goes through the MediaStore Downloads collection;
                    // older versions copy it into the public Downloads directory.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        val values = ContentValues().apply {
                            put(MediaStore.Downloads.DISPLAY_NAME, filenameAlt)
                            // IS_PENDING 1 keeps the new entry hidden until its bytes are written;
                            // it is reset to 0 below to publish it.
                            put(MediaStore.Downloads.IS_PENDING, 1)
                        }
                        val collection = MediaStore.Downloads.getContentUri(
                            MediaStore.VOLUME_EXTERNAL_PRIMARY
                        )
                        val item = contentResolver.insert(collection, values)
                        item?.let {
                            // use closes the descriptor after the whole file is written in one
                            // call.
                            contentResolver.openFileDescriptor(it, "w")
                                .use { pdf ->
                                    ParcelFileDescriptor.AutoCloseOutputStream(pdf)
                                        .write(audioFile.readBytes())
                                }
                            values.clear()
                            values.put(MediaStore.Downloads.IS_PENDING, 0)
                            contentResolver.update(it, values, null, null)
                            "Файл $filenameAlt сохранен".show()
                        }
                    } else {
                        val external = Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_DOWNLOADS
                        )
                        // copyTo with overwrite true replaces a file of the same name in
                        // Downloads.
                        val file = File(external?.absolutePath, filenameAlt)
                        try {
                            if (audioFile.exists()) {
                                audioFile.copyTo(file, true)
                                "Файл $filenameAlt сохранен".show()
                            }
                        } catch (e: Exception) {
                            "Ошибка сохранения".show()
                            e.message
                        }
                    }
                    // Both buttons clear downloadDialog so the next click can build a fresh
                    // dialog.
                    dialogInterface.dismiss()
                    downloadDialog = null
                }
                .setNegativeButton(R.string.no) { dialogInterface, _ ->
                    dialogInterface.dismiss()
                    downloadDialog = null
                }
                .create()
            downloadDialog?.show()
        }
    }

    /*
        Показ длинного сообщения с отменой предыдущего
     */
    private fun String?.show() {
        // Cancelling the shared current toast first makes a new message replace the previous one
        // instead of waiting behind it.
        MessageHelper.currentToast?.cancel()
        MessageHelper.currentToast = null
        val toast = Toast.makeText(this@SoundActivity, this, Toast.LENGTH_LONG)
        MessageHelper.currentToast = toast
        toast?.show()
    }

    override fun restartAnalysis() {
        // Finishes this screen and opens the measurement instructions with USE_RESEARCH set to
        // true.
        finish()
        val sourceIntent = Intent(this@SoundActivity, MeasurementInstructionActivity::class.java)
        val isResearch = ExtraKey.USE_RESEARCH.name
        sourceIntent.putExtra(isResearch, true)
        startActivity(sourceIntent)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // If permission is granted, the save dialog opens for the current file; if it is denied,
        // nothing happens.
        if (requestCode == RequestCode.WRITE_PERMISSIONS.code) {
            if (ContextCompat.checkSelfPermission(
                    baseContext,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                filename?.let { showDownloadDialog(it) }
            }
        }
    }
}
