/*
 * Friend request body; Gson writes targetId and type, with type defaulting to "2".
 */
package app.evririo.ai.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class AddFriendRequest(
    @SerializedName("targetId")
    val targetId: String,
    
    @SerializedName("type")
    val type: String = "2"
)
