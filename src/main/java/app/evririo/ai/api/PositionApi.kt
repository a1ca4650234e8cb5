/*
 * Exposes trajectory lookup: the convenience overload packs user id and time bounds into a request
 * object and delegates to the request overload, which posts it through OkHttpUtil.
 */
package app.evririo.ai.api

import app.evririo.ai.model.QueryTrajectoryRequest
import app.evririo.ai.model.TrajectoryResponse
import app.evririo.ai.network.NetworkCallback
import app.evririo.ai.network.OkHttpUtil

/** 位置管理 API */
object PositionApi {

    private const val TAG = "PositionApi"

    /** 查询轨迹 使用JSON格式提交 */
    fun queryTrajectory(
            request: QueryTrajectoryRequest,
            callback: NetworkCallback<TrajectoryResponse>
    ) {
        OkHttpUtil.postJson(
                "/position/queryTrajectory", // 轨迹查询接口
                data = request, // 轨迹查询参数
                clazz = TrajectoryResponse::class.java, // 轨迹查询响应类型
                callback = callback // 轨迹查询回调
        )
    }

    /** 简化的查询轨迹方法 */
    fun queryTrajectory(
            userId: String, // 查询的用户ID
            beginTime: String, // 开始时间
            endTime: String, // 结束时间
            callback: NetworkCallback<TrajectoryResponse>
    ) {
        // Arguments are positional, and since all three are Strings a wrong order would still
        // compile without complaint.
        val request = QueryTrajectoryRequest(userId, beginTime, endTime)
        queryTrajectory(request, callback)
    }
}
