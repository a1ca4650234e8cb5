package app.evririo.ai.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 创建群组响应数据
 */
@Keep
data class CreateGroupData(
    /**
     * 群组ID（必填）
     */
    @SerializedName("groupId")
    val groupId: String,

    /**
     * 群组名称（可选）
     */
    @SerializedName("groupName")
    val groupName: String? = null,

    /**
     * 成员数量（可选）
     */
    @SerializedName("memberCount")
    val memberCount: Int = 0
)
