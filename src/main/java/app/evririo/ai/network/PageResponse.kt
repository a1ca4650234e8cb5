package app.evririo.ai.network

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * 分页响应包装类
 *
 * 用于标准化分页接口返回的分页信息
 */
@Keep
data class PageResponse<T>(
    /**
     * 数据列表（JSON 键：list）
     */
    @SerializedName("list")
    val list: List<T>? = null,

    /**
     * 总记录数（JSON 键：total）
     */
    @SerializedName("total")
    val total: Int = 0,

    /**
     * 当前页码（JSON 键：pageNum）
     */
    @SerializedName("pageNum")
    val pageNum: Int = 1,

    /**
     * 每页大小（JSON 键：pageSize）
     */
    @SerializedName("pageSize")
    val pageSize: Int = 10,

    /**
     * 总页数（JSON 键：pages）
     */
    @SerializedName("pages")
    val pages: Int = 0,

    /**
     * 是否有下一页（JSON 键：hasNextPage）
     */
    @SerializedName("hasNextPage")
    val hasNextPage: Boolean = false,

    /**
     * 是否有上一页（JSON 键：hasPreviousPage）
     */
    @SerializedName("hasPreviousPage")
    val hasPreviousPage: Boolean = false
)
