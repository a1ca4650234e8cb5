package app.evririo.ai.model

import androidx.annotation.Keep

import app.evririo.ai.network.BaseResponse

/**
 * 配件商品列表响应
 */
@Keep
class GoodsInfoResponse : BaseResponse<List<GoodsInfoItem>>()
