/*
 * Request body naming the group a QR code is built for, by string groupId, numeric groupDataId or
 * both, serialized under the SerializedName keys.
 */
package app.evririo.ai.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 创建群组二维码请求模型
 */
@Keep
data class CreateGroupQrRequest(
    /**
     * 群组ID
     */
    @SerializedName("groupId")
    val groupId: String? = null,

    /**
     * 群组数据ID
     */
    @SerializedName("groupDataId")
    val groupDataId: Long = 0L
) {
    /**
     * create only passes its arguments to the constructor with the same defaults, so create()
     * equals CreateGroupQrRequest().
     */
    companion object {
        /**
         * 创建请求实例
         */
        fun create(groupId: String? = null, groupDataId: Long = 0L) =
            CreateGroupQrRequest(groupId, groupDataId)
    }
}
