package app.evririo.ai.model

import androidx.annotation.Keep

import java.io.Serializable

/**
 * 配件商品
 */
@Keep
data class GoodsInfoItem(
    val goodsName: String? = null,
    val goodsImgs: List<String>? = null,
    val goodsDesc: String? = null,
    val price: String? = null,
    val oldPrice: String? = null,
    val saleNumStr: String? = null,
    val tbUrl: String? = null,
    val pddUrl: String? = null,
    val tkUrl: String? = null
) : Serializable
