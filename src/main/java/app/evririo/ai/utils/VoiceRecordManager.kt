/*
 * Records microphone audio into AAC files under the app cache and reports progress through three
 * optional callbacks. startRecording sets up the shared recorder, file path and start time. It
 * then begins a once-a-second tick on the main looper that reports elapsed seconds and stops
 * automatically at 60. stopRecording keeps only recordings of at least one second, while
 * cancelRecording deletes the file. resetRecorder restores the idle state after failures. release
 * cancels any active recording and drops pending ticks.
 */
package app.evririo.ai.utils

import android.content.Context
import android.media.MediaRecorder
import android.os.Handler
import android.os.Looper
import java.io.File
import java.io.IOException

/**
 * 录音工具类
 */
class VoiceRecordManager private constructor() {
    // 单例
    companion object {
        private const val TAG = "VoiceRecordManager"

        /**
         * Volatile makes the instance written inside the synchronized block visible to threads
         * that take the unsynchronized fast path.
         */
        @Volatile
        private var INSTANCE: VoiceRecordManager? = null
        fun getInstance() = INSTANCE ?: synchronized(this) {
            INSTANCE ?: VoiceRecordManager().also { INSTANCE = it }
        }
    }

    private var mediaRecorder: MediaRecorder? = null
    /**
     * Set on start and cleared on stop, cancel or reset, so it is non-null only while a file
     * belongs to the current recording.
     */
    private var recordFilePath: String? = null
    /**
     * Elapsed seconds are derived from this by integer division, which truncates, so 2,999 ms
     * counts as 2.
     */
    private var recordStartTime = 0L
    /**
     * Posting ticks here makes updateRecordingDuration run on the main thread whatever thread
     * started the recording.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    var isRecording = false
        private set

    // 回调
    var onRecordingStateChanged: ((isRecording: Boolean, duration: Int) -> Unit)? = null
    var onRecordingCompleted: ((filePath: String, durationSec: Int) -> Unit)? = null
    var onRecordingError: ((errorMsg: String) -> Unit)? = null

    fun startRecording(context: Context): Boolean {
        if (isRecording) return false
        return try {
            val audioDir = File(context.cacheDir, "audio").apply {
                if (!exists()) mkdirs()
            }
            // The millisecond timestamp gives each recording a distinct file name.
            val filePath = File(audioDir, "voice_${System.currentTimeMillis()}.aac").absolutePath
            recordFilePath = filePath

            // MediaRecorder needs source, format, output file and encoder set in this order before
            // prepare. At 32 kbps the 60-second cap gives about 4,000 bytes per second, or about
            // 240,000 bytes.
            val recorder = MediaRecorder().apply {
                setAudioSource(MediaRecorder.AudioSource.MIC)
                setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS)
                setOutputFile(filePath)
                setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
                setAudioChannels(1)
                setAudioSamplingRate(16000)
                setAudioEncodingBitRate(32000)
            }
            // Stored before prepare so that, if prepare or start throws, resetRecorder can release
            // it.
            mediaRecorder = recorder
            recorder.prepare()
            mediaRecorder?.start()
            isRecording = true
            recordStartTime = System.currentTimeMillis()
            // updateRecordingDuration reports again at once, so listeners receive (true, 0) twice
            // at the start.
            onRecordingStateChanged?.invoke(true, 0)
            updateRecordingDuration()
            true
        } catch (e: IOException) {
            onRecordingError?.invoke(
               ""
            )
            resetRecorder()
            false
        } catch (e: Exception) {
            onRecordingError?.invoke(
                ""
            )
            resetRecorder()
            false
        }
    }

    fun stopRecording(): Pair<String?, Int> {
        if (!isRecording) return Pair(null, 0)

        return try {
            // Measured before stop. For example, 900 ms gives 0, which takes the discard branch
            // below.
            val durationSec = ((System.currentTimeMillis() - recordStartTime) / 1000).toInt()
            mediaRecorder?.stop()
            mediaRecorder?.release()
            mediaRecorder = null
            isRecording = false

            val filePath = recordFilePath
            // Recordings shorter than one second are deleted and reported as an error, and the
            // caller receives (null, 0).
            if (durationSec < 1) {
                recordFilePath = null
                filePath?.let { File(it).delete() }
                onRecordingStateChanged?.invoke(false, 0)
                onRecordingError?.invoke(
                    ""
                )
                return Pair(null, 0)
            }

            recordFilePath = null
            filePath?.let {
                // The completion callback fires before the state-change callback.
                onRecordingCompleted?.invoke(it, durationSec)
            }
            onRecordingStateChanged?.invoke(false, durationSec)
            Pair(filePath, durationSec)
        } catch (e: Exception) {
            onRecordingError?.invoke(
                ""
            )
            // The path is cleared only after stop succeeds, so it is still set here and the
            // partial file can be deleted.
            recordFilePath?.let { File(it).delete() }
            resetRecorder()
            onRecordingStateChanged?.invoke(false, 0)
            Pair(null, 0)
        }
    }

    fun cancelRecording() {
        if (!isRecording) return
        try {
            mediaRecorder?.stop()
            mediaRecorder?.release()
            mediaRecorder = null
            recordFilePath?.let { File(it).delete() }
            // Called after the delete because it clears recordFilePath.
            resetRecorder()
            onRecordingStateChanged?.invoke(false, 0)
        } catch (e: Exception) {
            // Resets state even if stop fails, so a new recording can start.
            resetRecorder()
        }
    }

    fun getCurrentDuration(): Int {
        return if (isRecording) ((System.currentTimeMillis() - recordStartTime) / 1000).toInt() else 0
    }

    private fun updateRecordingDuration() {
        if (!isRecording) return
        val duration = ((System.currentTimeMillis() - recordStartTime) / 1000).toInt()
        onRecordingStateChanged?.invoke(true, duration)
        // Reaching 60 seconds ends the recording through the normal stop path. Otherwise the next
        // tick is posted, and it exits once isRecording turns false.
        if (duration >= 60) stopRecording()
        else mainHandler.postDelayed({ updateRecordingDuration() }, 1000)
    }

    /**
     * Invokes no callbacks and deletes no file; callers handle both.
     */
    private fun resetRecorder() {
        isRecording = false
        recordFilePath = null
        recordStartTime = 0L
        mediaRecorder?.release()
        mediaRecorder = null
    }


    fun release() {
        if (isRecording) cancelRecording()
        // Removes any pending tick so it cannot run after release.
        mainHandler.removeCallbacksAndMessages(null)
    }
}
