/*
 * Plays back a recorded pulse wave as a WAV file and lets the user scrub, change volume, share or
 * save it. onCreate reads the result and research identifiers from saved state or the intent,
 * wires the view model's live data to the handlers here, and starts a load that ends in
 * onGetResultsSuccess or displaySound. Those handlers pick a file name in the app's external files
 * directory, write the WAV from the left-hand samples when it is absent, and hand it to
 * initPlayer. initPlayer builds the MediaPlayer and a once-a-second Runnable that keeps the seek
 * bar, position text and bar visualizer in step. onDestroy stops that loop, releases the player
 * and removes temporary files.
 */
package com.allalor.project.presentation.activities.results.views

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModelProvider

import com.gauravk.audiovisualizer.visualizer.BarVisualizer
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.allalor.project.core.rx.PulseValidation
import com.allalor.project.core.support.extensions.changeAppearance
import com.allalor.project.core.support.extensions.error
import com.allalor.project.core.support.extensions.progress
import com.allalor.project.core.support.extensions.success
import com.allalor.project.core.support.helpers.MessageHelper
import com.allalor.project.core.system.EventArgs
import com.allalor.project.domain.entities.ExtraKey
import com.allalor.project.domain.entities.RequestCode
import com.allalor.project.domain.entities.SignalSample
import com.allalor.project.domain.entities.exceptions.ConnectionException
import com.allalor.project.domain.entities.remotes.pulse.CalcResult
import com.allalor.project.domain.entities.remotes.pulse.PulseWave
import com.allalor.project.domain.entities.remotes.user.User
import com.allalor.project.domain.exceptions.Failure
import com.allalor.project.domain.exceptions.FailureException
import com.allalor.project.presentation.activities.base.DaggerInternetActivity
import com.allalor.project.presentation.activities.history.entities.ResearchType
import com.allalor.project.presentation.activities.results.viewmodels.ResultsSoundViewModel
import com.allalor.project.presentation.fragments.base.ConnectionErrorFragment
import com.allalor.project.presentation.ui.activities.MeasurementInstructionActivity
import com.allalor.project.presentation.fragments.graphkey.views.GraphicKeyErrorFragment
import com.allalor.project.presentation.ui.views.AsyncOperationView

import java.io.File
import java.io.IOException
import java.io.InputStream

import javax.inject.Inject

import org.threeten.bp.OffsetDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZoneOffset
import org.threeten.bp.format.DateTimeFormatter

import ru.nlpproject.omnio.BuildConfig
import ru.nlpproject.omnio.R

import timber.log.Timber

class ResultsSoundActivity : DaggerInternetActivity(), AsyncOperationView, BaseResultsView {

    @Inject
    internal lateinit var factory: ViewModelProvider.Factory

    /**
     * Set only after the REMOTE_DATABASE_FAIL check in onCreate, so on that path it stays
     * uninitialized.
     */
    private lateinit var viewModel: ResultsSoundViewModel

    /**
     * Decides in onCreate whether only the stub fragment is shown, and in onBackPressed whether
     * the saved-analysis toast appears.
     */
    private var researchType: ResearchType? = null

    /**
     * -1 means no stored result; onCreate then posts pulse waves instead of fetching one by
     * research id.
     */
    private var resultId = -1L

    /**
     * -1 means no research id; it is then passed as the flag to postPulseWaves and makes
     * replaceStubFragment pass false.
     */
    private var researchId = -1L

    /**
     * When true, onCreate takes the result from the cache boundary instead of asking the view
     * model to load one.
     */
    private var isRecentResearch = false

    /**
     * Set by initPlayer; lets onDestroy touch the lateinit player and runnable only after they
     * exist.
     */
    private var isPlayerInit = false

    /**
     * File name used by displaySound when the wave has no id; onDestroy always deletes this file.
     */
    private val tempFileName = "pulsewave.wav"
    /**
     * Name of the WAV in the external files directory that is played, shared and offered for
     * download.
     */
    private var filename: String? = null
    /**
     * Name built from the measurement time as pulsewave_yyyyMMdd_HHmm.wav, or the same as filename
     * when there is no time; onDestroy deletes it unless it equals filename.
     */
    private var saveFileName: String? = null

    private var inputStream: InputStream? = null

    private lateinit var player: MediaPlayer

    /**
     * Created with the looper of the thread that constructs the activity, so the progress Runnable
     * runs there too.
     */
    private var handler: Handler = Handler()
    /**
     * Reposts itself every second while playing; stopped by the stop button, playback completion
     * and onDestroy.
     */
    private lateinit var runnable: Runnable

    private lateinit var audioManager: AudioManager

    /**
     * Holds the visible save dialog, so showDownloadDialog builds at most one at a time.
     */
    var downloadDialog: AlertDialog? = null

    // The views of activity_sound, looked up under their ids
    private val btn_download: View get() = findViewById(R.id.btn_download)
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

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state takes precedence, so a recreated activity keeps the identifiers it had
        // rather than rereading the intent.
        if (savedInstanceState != null) {
            resultId = savedInstanceState.getLong(ExtraKey.RESULT_ID.name)
            researchId = savedInstanceState.getLong(ExtraKey.RESEARCH_ID.name)
            researchType = savedInstanceState.getSerializable(ExtraKey.RESEARCH_TYPE.name) as? ResearchType
            isRecentResearch = savedInstanceState.getBoolean(ExtraKey.IS_RECENT_RESEARCH.name, false)
        }

        if (savedInstanceState == null) {
            intent?.let {
                resultId = it.getLongExtra(ExtraKey.RESULT_ID.name, -1L)
                researchId = it.getLongExtra(ExtraKey.RESEARCH_ID.name, -1L)
                researchType = it.getSerializableExtra(ExtraKey.RESEARCH_TYPE.name) as? ResearchType
                isRecentResearch = it.getBooleanExtra(ExtraKey.IS_RECENT_RESEARCH.name, false)
            }
        }

        setContentView(R.layout.activity_sound)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        val toolbarTitle = findViewById<TextView>(R.id.toolbar_title)
        setSupportActionBar(toolbar)
        toolbarTitle.text = getString(R.string.result_activity_title)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            title = ""
        }

        // On this path only the stub fragment is shown; the view model, audio manager and
        // listeners below are never set up.
        if (researchType == ResearchType.REMOTE_DATABASE_FAIL) {
            replaceStubFragment(resultId)
            return
        }

        audioManager = getApplicationContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager

        // Each live data is observed through the progress, error and success extensions, so every
        // load ends in one of the handlers below.
        viewModel = ViewModelProvider(this, factory).get(ResultsSoundViewModel::class.java).apply {
            progress(progressLiveData, this@ResultsSoundActivity::onAsyncOperationProgress)
            error(errorLiveData, this@ResultsSoundActivity::onAsyncOperationError)
            success(getUserResultLiveData, this@ResultsSoundActivity::onGetResultsSuccess)
            success(getPulseWaveLiveData, this@ResultsSoundActivity::onGetPulseWaveSuccess)
            success(getWaveResultLiveData, this@ResultsSoundActivity::onGetSoundSuccess)
        }

        btn_play.setOnClickListener {
            Timber.d("player: " + player)
            // The position bar is kept in whole seconds, so progress is scaled to milliseconds;
            // playback resumes where the bar was left or dragged.
            player.seekTo(sb_position.progress * 1000)
            player.start()
            // The first tick is a second after start; the Runnable then keeps reposting itself.
            handler.postDelayed(runnable, 1000)

            btn_play.changeAppearance(false)
            btn_stop.changeAppearance(true)
            visualizer.changeAppearance(true)
            iv_visualizer.changeAppearance(false)
        }

        btn_stop.setOnClickListener {
            player.let {
                // Does nothing unless playing, so a second tap cannot pause twice or rewrite the
                // bar.
                if (player.isPlaying) {
                    player.pause()
                    handler.removeCallbacks(runnable)

                    btn_play.changeAppearance(true)
                    btn_stop.changeAppearance(false)
                    visualizer.changeAppearance(false)
                    iv_visualizer.changeAppearance(true)

                    // Milliseconds to seconds, e.g. 7400 ms gives 7 and shows 00:07.
                    val seconds = player.currentPosition / 1000
                    sb_position.progress = seconds

                    tv_position.text = String.format("00:%02d", seconds)
                }
            }
        }

        sb_position.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // The Runnable also sets progress, but with fromUser false, so only a drag seeks
                // and the periodic update cannot feed back into the player.
                if (fromUser) {
                    val seconds = progress
                    player.seekTo(seconds * 1000)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }
        })

        // The bar's range is the stream's own volume index range, so progress maps one to one onto
        // STREAM_MUSIC volume.
        sb_volume.max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        sb_volume.progress = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)

        sb_volume.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Flags 0 changes the volume without showing the system volume UI or playing a
                // sound.
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }
        })

        btn_share.setOnClickListener {
            Timber.d("filename: " + filename)

            // Without write permission both storage permissions are requested;
            // onRequestPermissionsResult then opens the download dialog, not the share chooser.
            if ((ContextCompat.checkSelfPermission(baseContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
                ActivityCompat.requestPermissions(this,
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE),
                    RequestCode.WRITE_PERMISSIONS.code
                )
            } else {
                filename?.let { shareSound(it) }
            }
        }

        btn_download.setOnClickListener {
            Timber.d("filename: " + filename)

            if ((ContextCompat.checkSelfPermission(baseContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
                ActivityCompat.requestPermissions(this,
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE),
                    RequestCode.WRITE_PERMISSIONS.code
                )
            } else {
                val name = filename
                // The dialog appears only once the WAV has actually been written or found in the
                // external files directory.
                if (name != null && File(getExternalFilesDir(null)?.absolutePath, name).exists()) {
                    showDownloadDialog(name)
                }
            }
        }

        // Exactly one load path runs: the cached recent result goes straight into the user-result
        // live data and reaches onGetResultsSuccess with an empty user.
        if (isRecentResearch) {
            Timber.d("Read recent result")
            viewModel.cacheBoundary.readRecentCalcResult()?.let { result ->
                val user = User(null)
                viewModel._getUserResultLiveData.postValue(EventArgs(Pair(user, result)))
            }
        } else if (resultId == -1L) {
            // The second argument is true only when there is also no research id.
            viewModel.postPulseWaves(researchId, researchId == -1L)
        } else {
            viewModel.getPulseWave(researchId)
        }
    }

    /**
     * Writes the four values that onCreate reads back when savedInstanceState is not null.
     */
    @SuppressLint("MissingSuperCall")
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putLong(ExtraKey.RESULT_ID.name, resultId)
        outState.putLong(ExtraKey.RESEARCH_ID.name, researchId)
        outState.putSerializable(ExtraKey.RESEARCH_TYPE.name, researchType)
        outState.putBoolean(ExtraKey.IS_RECENT_RESEARCH.name, isRecentResearch)
        super.onSaveInstanceState(outState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // filename alone does not prove the player exists; isPlayerInit guards the lateinit player
        // and runnable.
        if (filename != null && isPlayerInit) {
            handler.removeCallbacks(runnable)
            if (player.isPlaying) {
                player.stop()
            }
            player.release()
        }
        // The temporary WAV is removed on every destroy, whether or not it was played.
        val tempFile = File(getExternalFilesDir(null)?.absolutePath, tempFileName)
        if (tempFile.exists()) {
            Timber.d("Delete " + tempFile.name)
            tempFile.delete()
        }
        // With no saveFileName this falls back to the temporary file, which is already gone; a
        // file equal to filename is kept for reuse next time.
        val saveFile = File(getExternalFilesDir(null)?.absolutePath, saveFileName ?: tempFileName)
        if (saveFile.exists() && saveFileName != filename) {
            Timber.d("Delete " + saveFile.name)
            saveFile.delete()
        }
        visualizer?.release()
    }

    override fun onBackPressed() {
        // The toast is shown only when the connection error fragment fills the container and no
        // research type was passed.
        if (supportFragmentManager.findFragmentById(R.id.container) is ConnectionErrorFragment && researchType == null) {
            // Cancelling the shared toast first stops messages from stacking.
            MessageHelper.currentToast?.cancel()
            MessageHelper.currentToast = null
            val toast = Toast.makeText(this, R.string.message_analysis_saved, Toast.LENGTH_LONG)
            MessageHelper.currentToast = toast
            toast?.setGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL, 0, 0)
            MessageHelper.currentToast?.show()
        }
        super.onBackPressed()
    }

    override fun onSupportNavigateUp(): Boolean {
        // The toolbar's up arrow follows the same path as the back key, including the toast above.
        onBackPressed()
        return true
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Any grant under this code opens the download dialog for the current file, whichever
        // button asked.
        if (requestCode == RequestCode.WRITE_PERMISSIONS.code) {
            if (ContextCompat.checkSelfPermission(baseContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                filename?.let { showDownloadDialog(it) }
            }
        }
    }

    override fun invokeLatestRequest() {
        // Retries through the view model's interactor whatever request ran last.
        viewModel.interactor?.invokeLatestRequest()
    }

    override fun onAsyncOperationProgress(args: EventArgs<Boolean>) {
        if (args.content) {
            pb_loading_layout.visibility = View.VISIBLE
        } else if (supportFragmentManager.findFragmentByTag("NoInternetConnectionFragment") == null) {
            pb_loading_layout.visibility = View.GONE
        }
    }

    private fun onAsyncOperationError(event: EventArgs<Throwable>) {
        val throwable = event.content
        // HTTP 500 and 502 show the server error fragment, 520 shows the stub for the reported
        // entity id, other codes show the message as a toast; network I/O failures show the
        // connection error fragment.
        when {
            throwable is ConnectionException -> {
                when (throwable.code) {
                    500, 502 -> replaceServerErrorFragment(R.id.container)
                    520 -> replaceStubFragment(throwable.errorDetails.entityId)
                    else -> showErrorMessage(throwable.message)
                }
            }
            throwable is IOException -> replaceConnectionErrorFragment(R.id.container)
            // The same mapping applies to wrapped failures; kinds not matched here are ignored.
            throwable is FailureException -> {
                when (throwable.failure) {
                    is Failure.ServerError -> {
                        val serverError = throwable.failure as Failure.ServerError
                        when (serverError.code) {
                            500, 502 -> replaceServerErrorFragment(R.id.container)
                            520 -> replaceStubFragment(serverError.details.entityId)
                            else -> showErrorMessage(throwable.message)
                        }
                    }
                    is Failure.IoError, is Failure.ConnectionError -> replaceConnectionErrorFragment(R.id.container)
                    else -> {
                    }
                }
            }
            else -> showErrorMessage(throwable.message)
        }
    }

    // Replaces the current toast; nothing is shown for a missing message
    private fun showErrorMessage(message: String?) {
        MessageHelper.currentToast?.cancel()
        MessageHelper.currentToast = null
        if (message != null) {
            val toast = Toast.makeText(this, message, Toast.LENGTH_LONG)
            MessageHelper.currentToast = toast
            toast?.show()
        }
    }

    private fun onGetSoundSuccess(event: EventArgs<Pair<PulseWave, CalcResult>>) {
        // The result's date-time takes precedence over the wave's own in displaySound.
        displaySound(event.content.first, event.content.second.dateTime)
    }

    private fun onGetResultsSuccess(event: EventArgs<Pair<User, CalcResult>>) {
        Timber.d("${event.content.second.waveId} ${event.content.second.resultId}")
        val waveId = event.content.second.waveId
        // Falls back to the current time when the result has none.
        val dateTime: OffsetDateTime? = event.content.second.dateTime ?: OffsetDateTime.now()
        // Here the file is named by wave id and must already be on disk; nothing is generated.
        filename = "$waveId.wav"

        if (dateTime != null) {
            // The local date-time is read as UTC, then shown in the device zone.
            val date = dateTime.toLocalDateTime().atOffset(ZoneOffset.UTC)
                .atZoneSameInstant(ZoneId.systemDefault()).format(DateTimeFormatter.ofPattern("dd.MM.yyyy"))
            tv_date.text = getString(R.string.measurement_date, date)
        } else {
            tv_date.changeAppearance(false)
        }

        // Same naming as in displaySound, so the save name depends only on the measurement time.
        saveFileName = if (dateTime != null) {
            val zoned = dateTime.toLocalDateTime().atOffset(ZoneOffset.UTC).atZoneSameInstant(ZoneId.systemDefault())
            "pulsewave_" + zoned.format(DateTimeFormatter.ofPattern("yyyyMMdd")) +
                    "_" + zoned.format(DateTimeFormatter.ofPattern("HHmm")) + ".wav"
        } else {
            filename
        }

        Timber.d("File candidate: $filename")
        Timber.d("Save File candidate: $saveFileName")

        // Without external storage nothing is played and no error is shown.
        val directory = getExternalFilesDir(null)?.absolutePath ?: return

        var isWaveExisted = false

        // Scans the directory listing for an exact name match instead of checking the single path.
        File(directory).listFiles()?.forEach { file ->
            Timber.d("file " + file.name)
            if (file.name == filename) {
                isWaveExisted = true
            }
        }

        if (isWaveExisted) {
            Timber.d("Play existed file: " + filename)
            initPlayer(filename!!)
        } else {
            Timber.d("Wave file not found")
            // A missing file is reported as a connection error.
            replaceConnectionErrorFragment(R.id.container)
        }
    }

    private fun onGetPulseWaveSuccess(event: EventArgs<PulseWave>) {
        // No date-time is passed, so the wave's own is used.
        displaySound(event.content, null)
    }

    fun displaySound(wave: PulseWave, dateTime: OffsetDateTime?) {
        val time = dateTime ?: wave.dateTime
        // A wave without id always writes to and plays the temporary file, replacing it each time.
        filename = if (wave.id == null) tempFileName else "${wave.id}.wav"

        if (time != null) {
            val date = time.toLocalDateTime().atOffset(ZoneOffset.UTC)
                .atZoneSameInstant(ZoneId.systemDefault()).format(DateTimeFormatter.ofPattern("dd.MM.yyyy"))
            tv_date.text = getString(R.string.measurement_date, date)
        } else {
            tv_date.changeAppearance(false)
        }

        saveFileName = if (time != null) {
            val zoned = time.toLocalDateTime().atOffset(ZoneOffset.UTC).atZoneSameInstant(ZoneId.systemDefault())
            "pulsewave_" + zoned.format(DateTimeFormatter.ofPattern("yyyyMMdd")) +
                    "_" + zoned.format(DateTimeFormatter.ofPattern("HHmm")) + ".wav"
        } else {
            filename
        }

        Timber.d("File candidate: $filename")
        Timber.d("Save File candidate: $saveFileName")

        val directory = getExternalFilesDir(null)?.absolutePath ?: return

        var isWaveExisted = false

        // An existing file is reused, so samples are turned into sound once per wave id.
        File(directory).listFiles()?.forEach { file ->
            Timber.d("file " + file.name)
            if (file.name == filename) {
                isWaveExisted = true
            }
        }

        if (isWaveExisted) {
            Timber.d("Play existed file: " + filename)
        } else {
            Timber.d("Create new file: " + filename)
            // Create wav from the left hand samples
            val left: List<SignalSample> = wave.leftHand.items
            Timber.d("Size of samples: " + left.size)
            // The native call returns the whole WAV as bytes, written in one go below.
            val wavebytes = PulseValidation.jniMakeSound(left, true)
            Timber.d("Size of wav: " + wavebytes.size)
            File(directory, filename!!).writeBytes(wavebytes)
        }
        // Runs on both branches, so the player always gets the file just found or written.
        initPlayer(filename!!)
    }

    fun replaceStubFragment(resultId: Long) {
        // The boolean tells the stub whether a research id exists.
        val fragment = GraphicKeyErrorFragment.createInstance(resultId, researchId != -1L)
        val tag = fragment.javaClass.simpleName

        // Reuses a stub already added under the same tag instead of stacking a second one.
        val stubFragment = supportFragmentManager.findFragmentByTag(tag) ?: fragment

        supportFragmentManager.beginTransaction()
            .replace(R.id.container, stubFragment, tag)
            .commit()
        // Runs the replace at once, which matters in onCreate because it returns straight after.
        supportFragmentManager.executePendingTransactions()
    }

    private fun shareSound(filename: String) {
        // creating an intent with action send
        val intent = Intent(Intent.ACTION_SEND)

        // putting audio uri to the intent
        intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this@ResultsSoundActivity, BuildConfig.APPLICATION_ID + ".provider",
            File(getExternalFilesDir(null)?.absoluteFile, filename)))

        // setting type to audio
        intent.type = "audio/*"

        // calling startactivity() to share
        startActivity(Intent.createChooser(intent, "Share audio"))
    }

    override fun restartAnalysis() {
        // finish is called first, so back from the instruction screen does not return here.
        finish()
        Intent(this, MeasurementInstructionActivity::class.java).run {
            putExtra(ExtraKey.USE_RESEARCH.name, true)
            startActivity(this)
        }
    }

    override fun sendAnalysisForced() {
    }

    fun initPlayer(filename: String) {
        val audioFile = File(getExternalFilesDir(null)?.absolutePath, filename)
        val uri = Uri.fromFile(audioFile)
        // Set before create, so onDestroy treats the player as created from here on.
        isPlayerInit = true
        Timber.d("audioFile: " + audioFile)
        Timber.d("uri: " + uri)
        player = MediaPlayer.create(applicationContext, uri)

        // Duration in whole seconds becomes the seek bar maximum, e.g. 23500 ms gives 23 and shows
        // 00:23.
        val seconds = player.duration / 1000
        tv_duration.text = String.format("00:%02d", seconds)
        tv_position.text = "00:00"

        sb_position.max = seconds

        btn_play.changeAppearance(true)
        btn_stop.changeAppearance(false)
        visualizer.changeAppearance(false)
        iv_visualizer.changeAppearance(true)

        // The whole file is read once, so each tick only slices the array.
        val bytes = audioFile.readBytes()
        runnable = Runnable {
            val seconds = player.currentPosition / 1000
            tv_position.text = String.format("00:%02d", seconds)
            sb_position.setProgress(seconds)
            // The bar visualizer draws the kilobyte of the wave file at the played position.
            val from = (bytes.size.toLong() * player.currentPosition / maxOf(1, player.duration)).toInt()
            // minOf clips the slice at the end of the file.
            visualizer.setRawAudioBytes(bytes.copyOfRange(from, minOf(bytes.size, from + 1024)))

            handler.postDelayed(runnable, 1000)
        }

        player.setOnCompletionListener {
            Timber.d("ONCOMPLETE")
            // Stops polling so the Runnable does not keep moving the bar past the end.
            handler.removeCallbacks(runnable)

            btn_play.changeAppearance(true)
            btn_stop.changeAppearance(false)
            visualizer.changeAppearance(false)
            iv_visualizer.changeAppearance(true)

            val seconds = player.duration / 1000
            // Snaps the bar and text to the full length, since the last tick may have run up to a
            // second earlier.
            sb_position.progress = seconds

            tv_position.text = String.format("00:%02d", seconds)

            // Resyncs the volume bar with the stream volume, which may have been changed outside
            // this screen.
            sb_volume.progress = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
        }
    }

    fun showDownloadDialog(filename: String) {
        // Initialize the dialog instance
        if (downloadDialog == null) {
            // The action captures the filename of the call that builds the dialog; later calls
            // while it is open change nothing.
            val mySaveAction = { _: DialogInterface, _: Int ->
                shareSound(filename)
            }

            val downloadDialog: AlertDialog = MaterialAlertDialogBuilder(this).apply {
                // Not cancelable, so the dialog closes only through yes or no.
                setCancelable(false)
                setTitle(R.string.save_sound_title)
                setMessage(R.string.save_sound_message)
                setPositiveButton(R.string.yes, mySaveAction)
                setNegativeButton(R.string.no) { _: DialogInterface, _: Int ->
                }
                // Clearing the field on dismiss lets the next call build a fresh dialog.
                setOnDismissListener { this@ResultsSoundActivity.downloadDialog = null }
            }.create()

            downloadDialog.show()
            this.downloadDialog = downloadDialog
        }
    }

}
