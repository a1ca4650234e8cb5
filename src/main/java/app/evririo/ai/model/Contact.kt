/*
 * Parcelable contact model in which every field has a default, so Contact() yields an empty
 * record. Only isSelected is mutable, so selection state can be toggled in place. Because
 * isSelected takes part in the data-class equals and hashCode, toggling it changes how a contact
 * compares and hashes, for example inside a set. The companion supplies eight fixed sample
 * contacts.
 */
package app.evririo.ai.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * 联系人数据模型
 */
@Parcelize
data class Contact(
    val id: String = "",
    val name: String = "",
    val avatar: String = "", // 头像URL
    val phone: String = "",
    val isOnline: Boolean = false,
    val lastActiveTime: Long = 0L,
    var isSelected: Boolean = false // 用于选择功能
    
) : Parcelable {
    
    /**
     * Called on the class, so sample contacts can be built without any instance.
     */
    companion object {
        /**
         * 生成测试数据
         */
        fun createTestContacts(): List<Contact> {
            // Builds new Contact objects on each call, so toggling isSelected in one list never
            // affects another call's result. Ids run "1" to "8", online flags alternate starting
            // with true, lastActiveTime stays 0, isSelected starts false and the phone strings
            // already contain asterisks.
            return listOf(
                Contact(
                    id = "1",
                    name = "暖暖阳光min",
                    avatar = "https://picsum.photos/400/300?random=1",
                    phone = "138****1234",
                    isOnline = true
                ),
                Contact(
                    id = "2",
                    name = "向阳若水",
                    avatar = "https://picsum.photos/400/300?random=2",
                    phone = "139****5678",
                    isOnline = false
                ),
                Contact(
                    id = "3",
                    name = "尾声@兔",
                    avatar = "https://picsum.photos/400/300?random=3",
                    phone = "151****9876",
                    isOnline = true
                ),
                Contact(
                    id = "4",
                    name = "赵六",
                    avatar = "https://picsum.photos/400/300?random=4",
                    phone = "186****3456",
                    isOnline = false
                ),
                Contact(
                    id = "5",
                    name = "夏天",
                    avatar = "https://picsum.photos/400/300?random=5",
                    phone = "177****7890",
                    isOnline = true
                ),
                Contact(
                    id = "6",
                    name = "小李",
                    avatar = "https://picsum.photos/400/300?random=6",
                    phone = "158****2468",
                    isOnline = false
                ),
                Contact(
                    id = "7",
                    name = "王小明",
                    avatar = "https://picsum.photos/400/300?random=7",
                    phone = "199****1357",
                    isOnline = true
                ),
                Contact(
                    id = "8",
                    name = "张三",
                    avatar = "https://picsum.photos/400/300?random=8",
                    phone = "136****8642",
                    isOnline = false
                )
            )
        }
    }
}
