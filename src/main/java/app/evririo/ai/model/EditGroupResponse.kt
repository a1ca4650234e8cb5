package app.evririo.ai.model

import androidx.annotation.Keep
import app.evririo.ai.network.BaseResponse

/**
 * Response model for group editing
 */
@Keep
class EditGroupResponse : BaseResponse<Boolean>()
