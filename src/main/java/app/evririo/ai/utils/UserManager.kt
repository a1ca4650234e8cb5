/*
 * Keeps the signed-in user's session in one private SharedPreferences file, so it survives app
 * restarts. init must run before any other member, because every method reads the lateinit
 * sharedPreferences. saveLoginData writes each field under its own key and also stores the whole
 * LoginData as JSON. The simple getters read those single keys, while talkCode, bindKey and the
 * bind flags are decoded from the JSON on every call. Each write uses apply(), so a following read
 * in the same process already sees the new value, even though the disk write happens later.
 */
package app.evririo.ai.utils

import android.content.Context
import android.content.SharedPreferences

import androidx.annotation.Keep

import app.evririo.ai.model.LoginData
import app.evririo.ai.model.UserInfo

import com.google.gson.Gson

@Keep
object UserManager {

    private const val PREFS_NAME = "user_prefs"
    private const val KEY_USER_TOKEN = "user_token"
    private const val KEY_USER_ID = "user_id"
    private const val KEY_USER_NAME = "user_name"
    private const val KEY_IM_TOKEN = "im_token"
    private const val KEY_IM_USER_ID = "im_user_id"
    private const val KEY_IM_USER_NAME = "im_user_name"
    private const val KEY_HEAD_IMG = "head_img"
    private const val KEY_GENDER = "gender"
    private const val KEY_IS_LOGIN = "is_login"
    private const val KEY_LOGIN_DATA = "login_data"
    private const val KEY_USER_INFO = "user_info"
    private const val KEY_PENDING_BIND_KEY = "pending_bind_key"
    /**
     * Using this before init() throws UninitializedPropertyAccessException.
     */
    private lateinit var sharedPreferences: SharedPreferences
    private val gson = Gson()
    /**
     * The same "bindPhone" key is written by saveBindPhone and saveLoginData and removed by
     * clearLoginData; it holds the phone string, not the Int status that getBindPhoneStatus
     * returns.
     */
    private const val BIND_PHONE = "bindPhone"

    fun init(context: Context) {
        sharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    }

    fun saveBindPhone(phone: String) {
        val editor = sharedPreferences.edit()
        editor.putString(BIND_PHONE, phone)
        editor.apply()
    }

    fun getBindPhone(): String? {
        return sharedPreferences.getString(BIND_PHONE, null)
    }


    fun saveLoginData(loginData: LoginData) {
        val editor = sharedPreferences.edit()
        // isLogin() needs this flag and a non-empty token together.
        editor.putBoolean(KEY_IS_LOGIN, true)
        editor.putString(KEY_USER_TOKEN, loginData.token)
        // Stored as an Int; getUserId treats -1 as "no user", so a real id of -1 reads the same as
        // absent.
        editor.putInt(KEY_USER_ID, loginData.userId)
        editor.putString(KEY_USER_NAME, loginData.userName)
        editor.putString(KEY_IM_TOKEN, loginData.imToken)
        editor.putString(KEY_IM_USER_ID, loginData.imUserId)
        editor.putString(KEY_IM_USER_NAME, loginData.imUserName)
        editor.putString(KEY_HEAD_IMG, loginData.headImg)
        editor.putString(KEY_GENDER, loginData.gender)
        // This JSON copy is the only source for getTalkCode, getBindKey and the other JSON-based
        // getters; saveHeadImg, saveGender, saveImUserName and updateToken change only the single
        // keys and leave this copy as it was.
        editor.putString(KEY_LOGIN_DATA, gson.toJson(loginData))
        editor.putString(BIND_PHONE, loginData.phone)
        editor.apply()
    }

    fun saveUserInfo(userInfo: UserInfo) {
        val editor = sharedPreferences.edit()
        editor.putString(KEY_USER_INFO, gson.toJson(userInfo))
        editor.apply()
    }

    fun getToken(): String? = sharedPreferences.getString(KEY_USER_TOKEN, null)

    fun getUserId(): Int = sharedPreferences.getInt(KEY_USER_ID, -1)

    fun getUserName(): String? = sharedPreferences.getString(KEY_USER_NAME, null)

    fun getImToken(): String? = sharedPreferences.getString(KEY_IM_TOKEN, null)

    fun getImUserId(): String? = sharedPreferences.getString(KEY_IM_USER_ID, null)

    fun getImUserName(): String? = sharedPreferences.getString(KEY_IM_USER_NAME, null)

    fun getHeadImg(): String? = sharedPreferences.getString(KEY_HEAD_IMG, null)

    fun getGender(): String? = sharedPreferences.getString(KEY_GENDER, null)

    // 属性形式的读取（与同名 getXxx() 相同）
    val imUserId: String? @JvmName("imUserIdValue") get() = getImUserId()
    val imUserName: String? @JvmName("imUserNameValue") get() = getImUserName()
    val userName: String? @JvmName("userNameValue") get() = getUserName()
    val headImg: String? @JvmName("headImgValue") get() = getHeadImg()
    val currentUserId: String? @JvmName("currentUserIdValue") get() = getCurrentUserId()
    val bindWechat: Int? @JvmName("bindWechatValue") get() = getBindWechat()
    val isLogin: Boolean @JvmName("isLoginValue") get() = isLogin()

    fun isLogin(): Boolean {
        // If updateToken("") empties the token, this returns false even though the flag is still
        // true.
        return sharedPreferences.getBoolean(KEY_IS_LOGIN, false) && !getToken().isNullOrEmpty()
    }

    fun getLoginData(): LoginData? {
        // Any failure, such as malformed JSON, is caught and returns null, so a corrupt entry
        // looks the same as no login data.
        return try {
            val json = sharedPreferences.getString(KEY_LOGIN_DATA, null)
            if (json != null) {
                gson.fromJson(json, LoginData::class.java)
            } else {
                null
            }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Filled only by saveUserInfo and removed by clearLoginData; like getLoginData, it returns
     * null on missing or unreadable JSON.
     */
    fun getUserInfo(): UserInfo? {
        return try {
            val json = sharedPreferences.getString(KEY_USER_INFO, null)
            if (json != null) {
                gson.fromJson(json, UserInfo::class.java)
            } else {
                null
            }
        } catch (e: Exception) {
            null
        }
    }

    // 清除数据
    fun clearLoginData() {
        val editor = sharedPreferences.edit()
        // The flag is set to false rather than removed, and the pending bind key is left in place
        // so it survives a logout.
        editor.putBoolean(KEY_IS_LOGIN, false)
        editor.remove(KEY_USER_TOKEN)
        editor.remove(KEY_USER_ID)
        editor.remove(KEY_USER_NAME)
        editor.remove(KEY_IM_TOKEN)
        editor.remove(KEY_IM_USER_ID)
        editor.remove(KEY_IM_USER_NAME)
        editor.remove(KEY_HEAD_IMG)
        editor.remove(KEY_GENDER)
        editor.remove(KEY_LOGIN_DATA)
        editor.remove(KEY_USER_INFO)
        editor.remove(BIND_PHONE)
        editor.apply()
    }

    fun updateToken(token: String) {
        val editor = sharedPreferences.edit()
        editor.putString(KEY_USER_TOKEN, token)
        editor.apply()
    }

    // 便捷方法
    fun getDisplayName(): String {
        // With no user name and a stored id of 42, this gives "用户42"; with no id either, the
        // suffix is -1.
        return getUserName() ?: "用户${getUserId()}"
    }

    fun getCurrentUserId(): String? {
        val backendUserId = getUserId()
        // -1 is the default from getUserId, so the backend id wins whenever one was saved, and the
        // IM id is only a fallback.
        return if (backendUserId != -1) {
            backendUserId.toString()
        } else {
            getImUserId() // 回退到IM用户ID
        }
    }

    fun isValidUser(): Boolean {
        // Stricter than isLogin(): a stored user id and a non-empty user name are also required.
        return isLogin() && getUserId() != -1 && !getUserName().isNullOrEmpty()
    }

    fun setPendingBindKey(bindKey: String?) {
        val editor = sharedPreferences.edit()
        // A null or empty key removes the entry, so getPendingBindKey then returns null.
        if (bindKey.isNullOrEmpty()) {
            editor.remove(KEY_PENDING_BIND_KEY)
        } else {
            editor.putString(KEY_PENDING_BIND_KEY, bindKey)
        }
        editor.apply()
    }

    fun getPendingBindKey(): String? {
        return sharedPreferences.getString(KEY_PENDING_BIND_KEY, null)
    }

    fun clearPendingBindKey() {
        val editor = sharedPreferences.edit()
        editor.remove(KEY_PENDING_BIND_KEY)
        editor.apply()
    }

    // 获取请求头的方法，统一处理Authorization
    fun getAuthHeader(): Map<String, String> {
        val token = getToken()
        // With no token at all, callers get an empty map and send no Authorization header.
        return if (token != null) {
            // 添加Bearer前缀
            mapOf("Authorization" to "Bearer $token")
        } else {
            emptyMap()
        }
    }

    // 直接获取带Bearer的Authorization值
    fun getAuthorizationValue(): String? {
        val token = getToken()
        return if (token != null) {
            "Bearer $token"
        } else {
            null
        }
    }

    // 检查token是否有效
    fun isTokenValid(): Boolean {
        val token = getToken()
        return !token.isNullOrEmpty()
    }

    // 统一处理登录成功后的数据保存和状态更新
    fun handleLoginSuccess(
        loginData: LoginData,
        onSuccess: (() -> Unit)? = null
    ) {
        // 保存登录数据
        saveLoginData(loginData)

        // 执行可选的成功回调
        onSuccess?.invoke()
    }

    // 统一处理登出
    fun handleLogout(onLogout: (() -> Unit)? = null) {
        // 清除所有登录数据
        clearLoginData()

        // 执行登出回调
        onLogout?.invoke()
    }

    fun getTalkCode(): String? {
        return getLoginData()?.talkCode
    }

    // 更新 talkCode
    fun updateTalkCode(newTalkCode: String) {
        // If no login JSON is stored, nothing is written; an exception during the copy or
        // serialization is swallowed, so the old talkCode stays.
        val loginData = getLoginData()
        loginData?.let {
            try {
                // 创建一个新的 LoginData 对象，更新 talkCode 字段
                val updatedLoginData = loginData.copy(talkCode = newTalkCode)
                // Only the JSON copy is rewritten; none of the single-field keys hold talkCode.
                sharedPreferences.edit().putString(KEY_LOGIN_DATA, gson.toJson(updatedLoginData)).apply()
            } catch (e: Exception) {
            }
        }
    }

    fun getBindKey(): String? {
        return getLoginData()?.bindKey
    }

    fun getBindPhoneStatus(): Int? {
        // An Int status decoded from the login JSON, unlike getBindPhone, which returns the stored
        // phone string.
        return getLoginData()?.bindPhone
    }

    fun getBindWechat(): Int? {
        return getLoginData()?.bindWechat
    }

    fun getBindApple(): Int? {
        return getLoginData()?.bindApple
    }

    fun getShowAddress(): Int? {
        return getLoginData()?.showAddress
    }

    fun getRegisterTime(): String? {
        return getLoginData()?.registerTime
    }

    fun needReLogin(): Boolean {
        // isLogin() already needs a non-empty token, so this is true exactly when isLogin() is
        // false.
        return !isLogin() || !isTokenValid()
    }

    /**
     * getLoginData()?.headImg keeps the value from the last saveLoginData.
     */
    fun saveHeadImg(headImg: String) {
        val editor = sharedPreferences.edit()
        editor.putString(KEY_HEAD_IMG, headImg)
        editor.apply()
    }

    fun saveGender(gender: String) {
        val editor = sharedPreferences.edit()
        editor.putString(KEY_GENDER, gender)
        editor.apply()
    }

    fun saveImUserName(imUserName: String) {
        val editor = sharedPreferences.edit()
        editor.putString(KEY_IM_USER_NAME, imUserName)
        editor.apply()
    }
}
