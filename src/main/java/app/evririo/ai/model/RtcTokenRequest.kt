/*
 * Wraps one room id in a request body that Gson serializes under the key rtcRoomId.
 */
package app.evririo.ai.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RtcTokenRequest(
    @SerializedName("rtcRoomId")
    val rtcRoomId: String
) {
    companion object {
        fun create(roomId: String): RtcTokenRequest {
            return RtcTokenRequest(rtcRoomId = roomId)
        }
    }
}
