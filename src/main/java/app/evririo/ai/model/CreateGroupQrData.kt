/*
 * Gson-mapped payload of a group QR code reply. Every property has a default, so keys missing from
 * the JSON keep those defaults.
 */
package app.evririo.ai.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep stops code shrinking from renaming or removing this class, so Gson can still reflect on it.
 */
@Keep
data class CreateGroupQrData(
    /**
     * 二维码数据
     */
    @SerializedName("qrCode")
    val qrCode: String? = null,

    /**
     * 二维码链接
     */
    @SerializedName("qrCodeUrl")
    val qrCodeUrl: String? = null,

    /**
     * 过期时间
     */
    @SerializedName("expireTime")
    val expireTime: String? = null,

    /**
     * 群ID
     */
    @SerializedName("groupId")
    val groupId: String? = null,

    /**
     * 群组数据ID
     */
    @SerializedName("groupDataId")
    val groupDataId: Long = 0L
)
