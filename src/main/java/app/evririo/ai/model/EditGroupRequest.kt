package app.evririo.ai.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Represents the request model for editing group information.
 * Can be used to update group name, group avatar, or group notice.
 *
 * @property groupId The unique identifier of the group
 * @property groupName The new name of the group (if changing name)
 * @property groupImg The new group image (if changing avatar)
 * @property groupNote The new group notice/announcement (if changing notice)
 */
@Keep
data class EditGroupRequest(
    @SerializedName("groupId")
    val groupId: String,
    
    @SerializedName("groupName")
    val groupName: String? = null,
    
    @SerializedName("groupImg")
    val groupImg: String? = null,
    
    @SerializedName("groupNote")
    val groupNote: String? = null
) {
    companion object {
        /**
         * Create a request for updating group name
         */
        fun createUpdateGroupName(groupId: String, groupName: String): EditGroupRequest {
            return EditGroupRequest(groupId = groupId, groupName = groupName)
        }
        
        /**
         * Create a request for updating group avatar
         */
        fun createUpdateGroupAvatar(groupId: String, groupImg: String): EditGroupRequest {
            return EditGroupRequest(groupId = groupId, groupImg = groupImg)
        }
        
        /**
         * Create a request for updating group notice
         */
        fun createUpdateGroupNote(groupId: String, groupNote: String): EditGroupRequest {
            return EditGroupRequest(groupId = groupId, groupNote = groupNote)
        }
    }
}
