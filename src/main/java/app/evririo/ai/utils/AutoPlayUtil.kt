package app.evririo.ai.utils

import android.net.Uri
import app.evririo.ai.app.App
import app.evririo.ai.viewmodel.SettingViewModel
import io.rong.imkit.event.actionevent.DownloadEvent
import io.rong.imkit.manager.AudioPlayManager
import io.rong.imkit.manager.IAudioPlayListener
import io.rong.message.HQVoiceMessage
import io.rong.message.VoiceMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object AutoPlayUtil {
    private val lock = Object()
    private var playing = false
    fun isPlaying(): Boolean {
        synchronized(lock) {
            return playing
        }
    }

    fun setPlaying(state: Boolean) {
        synchronized(lock) { playing = state }
    }

    var playList = ArrayList<DownloadEvent>()

    fun onDownloadMessage(event: DownloadEvent) {
        //接收消息
        if (event.event == 0) {
            if (!SettingViewModel.getSettingViewModel()!!.doNotDisturb()) {
                if (event.message.content is HQVoiceMessage || event.message.content is VoiceMessage) {
                    var speech = CurrentSpeechManager.currentSpeech?.id ?: ""
                    if (speech == event.message.targetId) {
                        // 正在语言不进行自动播放
                        return
                    }
                    playList.add(event)
                    playNext()
                }
            }
        }
    }

    var job: Job? = null
    fun playNext() {
        GlobalScope.launch(Dispatchers.Main) {
            synchronized(Unit) {
                if (playList.isEmpty()) {
                    return@launch
                }
                if(isPlaying() || AudioPlayManager.getInstance().isPlaying){
                    return@launch
                }
                var event = playList[0]
                var localPath: Uri? = null
                when (event.message.content) {
                    is HQVoiceMessage -> {
                        event.message.content?.let {
                            localPath = (it as HQVoiceMessage).localPath
                        }
                    }
                    is VoiceMessage -> {
                        event.message.content?.let {
                            localPath = (it as VoiceMessage).uri
                        }
                    }
                    else -> {
                    }
                }
                if (localPath == null) {
                    playList.removeFirstOrNull()
                    playNext()
                    return@launch
                }

                var speech = CurrentSpeechManager.currentSpeech?.id ?: ""
                if (speech == event.message.targetId) {
                    // 正在语言不进行自动播放
                    playList.removeFirstOrNull()
                    playNext()
                    return@launch
                }
                if (SettingViewModel.getSettingViewModel()!!.doNotDisturb()) {
                    // 勿扰模式不播放任何消息
                    playList.removeFirstOrNull()
                    playNext()
                    return@launch
                }
                setPlaying(true)
                job?.cancel()
                val fromUid = event.message.targetId

                AudioPlayManager.getInstance()
                    .startPlay(App.context, localPath, object : IAudioPlayListener {
                        override fun onComplete(p0: Uri?) {
                            setPlaying(false)
                            playList.removeFirstOrNull()
                            playNext()
                        }

                        override fun onStart(p0: Uri?) {
                            setPlaying(true)
                        }

                        override fun onStop(p0: Uri?) {
                            setPlaying(false)

                            // Retry every 2 seconds until the player is idle again
                            if (playList.isNotEmpty()) {
                                job = GlobalScope.launch(Dispatchers.Default) {
                                    delay(2 * 1000)
                                    while (true) {
                                        withContext(Dispatchers.Main) {
                                            if (!AudioPlayManager.getInstance().isPlaying){
                                                playNext()
                                            }
                                        }
                                        delay(2 * 1000)
                                    }

                                }
                            }

                        }
                    })
            }
        }
    }


    fun stopPlay() {
        job?.cancel()
        AudioPlayManager.getInstance().stopPlay()
        setPlaying(false)
    }
}
