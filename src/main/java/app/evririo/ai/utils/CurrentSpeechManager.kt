package app.evririo.ai.utils

import android.content.Context
import android.content.SharedPreferences
import app.evririo.ai.app.MyConversationListViewModel
import app.evririo.ai.model.CurrentSpeechItem
import com.google.gson.Gson

/**
 * 当前对讲对象（首页“当前讲话”卡片、对讲键、RTC 房间都以它为准），按登录用户保存在本地
 */
object CurrentSpeechManager {
    private const val KEY = "current_speech_"
    private var sp: SharedPreferences? = null
    private val gson = Gson()

    @Volatile
    var currentSpeech: CurrentSpeechItem? = null
        @JvmName("currentSpeech") get
        private set

    fun init(context: Context) {
        sp = context.applicationContext.getSharedPreferences("current_speech", Context.MODE_PRIVATE)
        currentSpeech = try {
            sp?.getString(key(), null)?.let { gson.fromJson(it, CurrentSpeechItem::class.java) }
        } catch (e: Exception) {
            null
        }
    }

    private fun key() = KEY + (UserManager.getImUserId() ?: "")

    fun getCurrentSpeech(): CurrentSpeechItem? = currentSpeech

    fun hasCurrentSpeech(): Boolean = currentSpeech != null

    fun setCurrentSpeech(item: CurrentSpeechItem) {
        currentSpeech = item
        sp?.edit()?.putString(key(), gson.toJson(item))?.apply()
        refreshList()
    }

    /** 用户删除当前讲话（首页长按） */
    fun deleteCurrentSpeech() {
        clearCurrentSpeech()
        refreshList()
    }

    /** 清除当前讲话（退出登录、会话被删除等） */
    fun clearCurrentSpeech() {
        currentSpeech = null
        sp?.edit()?.remove(key())?.apply()
    }

    private fun refreshList() {
        try {
            MyConversationListViewModel.instance?.getConversation()
        } catch (e: Exception) {
        }
    }
}
