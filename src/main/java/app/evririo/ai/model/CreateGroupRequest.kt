package app.evririo.ai.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 创建群聊请求模型
 */
@Keep
data class CreateGroupRequest(
    /**
     * 目标ID列表（必填）
     */
    @SerializedName("targetIds")
    val targetIds: List<String>
)
