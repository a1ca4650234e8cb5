/*
 * Holds one user record read from JSON through Gson's SerializedName keys and passed between
 * Android components as a Parcelable; phone, signature, location and isFriend have no
 * SerializedName, so Gson matches them by property name. The display helpers turn nullable or
 * coded fields into ready text: an empty avatar or name falls back to a fixed value, and only
 * onLine equal to 1 counts as online. The companion builds a fixed list of four users and searches
 * it by query.
 */
package app.evririo.ai.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * 用户数据类 (匹配API返回格式)
 */
@Keep
@Parcelize
data class SearchUser(
    @SerializedName("imUserId")
    val imUserId: String? = null,    // 用户唯一标识，用于搜索
    @SerializedName("userId")
    val userId: Long = 0L,
    @SerializedName("headImg")
    val headImg: String? = null,
    @SerializedName("userName")
    val userName: String? = null,
    @SerializedName("nickName")
    val nickName: String? = null,
    @SerializedName("noteName")
    val noteName: String? = null,
    @SerializedName("gender")
    val gender: Int = 0,  // 1=男, 2=女, 0=未知
    @SerializedName("onLine")
    val onLine: Int = 0,  // 1=在线, 0=离线
    @SerializedName("showAddress")
    val showAddress: String? = null,

    // 额外字段
    val phone: String? = null,
    val signature: String? = null,
    val location: String? = null,
    val isFriend: Boolean = false  // 是否已添加为好友
) : Parcelable {
    
    /**
     * 获取显示头像URL（使用headImg，如果没有则使用默认图片）
     */
    fun getDisplayAvatar(): String = headImg?.takeIf { it.isNotEmpty() } 
        ?: "https://picsum.photos/400/300?random=${userId.hashCode()}"
    
    /**
     * 获取显示名称（优先nickName，其次userName）
     */
    fun getDisplayName(): String = nickName?.takeIf { it.isNotEmpty() } 
        ?: userName?.takeIf { it.isNotEmpty() } 
        ?: "未知用户"
    
    /**
     * 获取性别文本
     */
    fun getGenderText(): String = when (gender) {
        // Only codes 1 and 2 get their own text; 0, negative or any other value takes the else
        // branch.
        1 -> "男"
        2 -> "女"
        else -> "未知"
    }
    
    /**
     * 获取在线状态文本
     */
    fun getOnlineStatusText(): String = if (isOnline()) "在线" else "离线"
    
    /**
     * 是否在线
     */
    fun isOnline(): Boolean = onLine == 1

    /**
     * Called without an instance; createTestUsers returns a new list on each call, and isFriend is
     * left at its default false for all four entries.
     */
    companion object {
        /**
         * 创建测试用户数据
         */
        fun createTestUsers(): List<SearchUser> {
            // The first entry has headImg null, so getDisplayAvatar builds its URL from
            // userId.hashCode(); for 1L that hash is 1, giving random=1.
            return listOf(
                SearchUser(
                    imUserId = "9706ce80-3f73-11f0-bf9d-41b8bbf44ebc",
                    userId = 1L,
                    headImg = null,
                    userName = "13612341234",
                    nickName = "阳光小美女",
                    noteName = null,
                    gender = 2,
                    onLine = 1,
                    showAddress = null,
                    phone = "13612341234",
                    signature = "生活要有仪式感",
                    location = "北京"
                ),
                SearchUser(
                    imUserId = "devuser-uuid-1234",
                    userId = 1001L,
                    headImg = "https://picsum.photos/400/300?random=2",
                    userName = "15700000001",
                    nickName = "DEVUSER",
                    noteName = null,
                    gender = 1,
                    onLine = 0,
                    showAddress = "上海市",
                    phone = "15700000001",
                    signature = "代码改变世界",
                    location = "上海"
                ),
                SearchUser(
                    imUserId = "admin-uuid-5678",
                    userId = 1002L,
                    headImg = "https://picsum.photos/400/300?random=3",
                    userName = "13800138000",
                    nickName = "管理员",
                    noteName = "系统管理员",
                    gender = 0,
                    onLine = 1,
                    showAddress = "深圳市",
                    phone = "13800138000",
                    signature = "系统管理员",
                    location = "深圳"
                ),
                SearchUser(
                    imUserId = "test-uuid-9012",
                    userId = 1003L,
                    headImg = "https://picsum.photos/400/300?random=4",
                    userName = "15800158000",
                    nickName = "测试用户",
                    noteName = "测试",
                    gender = 2,
                    onLine = 0,
                    showAddress = null,
                    phone = "15800158000",
                    signature = "这是一个测试账号",
                    location = "广州"
                )
            )
        }
        
        /**
         * 根据搜索查询查找用户（模拟搜索）
         */
        fun findUserByQuery(query: String): SearchUser? {
            // The list is rebuilt for every search, so changes made to a list returned earlier are
            // never seen here.
            val users = createTestUsers()
            // Returns the first user in list order that matches, or null. imUserId, userName and
            // phone need a whole, case-insensitive match, while nickName and noteName match any
            // substring. A null field gives null, which "== true" turns into false. Example:
            // "13800138" finds no one, because the numbers need a whole match. An empty query is a
            // substring of any nickName, so it returns the first user.
            return users.find { user ->
                user.imUserId?.equals(query, ignoreCase = true) == true ||
                user.userName?.equals(query, ignoreCase = true) == true ||
                user.phone?.equals(query, ignoreCase = true) == true ||
                user.nickName?.contains(query, ignoreCase = true) == true ||
                user.noteName?.contains(query, ignoreCase = true) == true
            }
        }
    }
}
