package app.evririo.ai.model

import androidx.annotation.Keep

import app.evririo.ai.network.BaseResponse

/**
 * 群组分页查询响应
 */
@Keep
class GroupQueryPageResponse : BaseResponse<List<GroupInfo>>()
