package app.evririo.ai.model

import androidx.annotation.Keep

import app.evririo.ai.network.BaseResponse

@Keep
class ProblemFeedbackResponse : BaseResponse<Boolean>()
