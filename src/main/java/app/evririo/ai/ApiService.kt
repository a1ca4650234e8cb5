package app.evririo.ai

import app.evririo.ai.model.DisturbBean
import app.evririo.ai.model.MyDisturbBean
import app.evririo.ai.network.BaseResponse
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * API接口定义
 */
interface ApiService {
    /**
     * 发送报告
     */
    @POST("/app/user/sendReport")
    @Headers("Content-Type:application/json")
    suspend fun sendReport(
        @Body body: RequestBody
    ): BaseResponse<*>

    /**
     * 保存我的免打扰
     */
    @POST("/app/dear/saveMyDisturb")
    @Headers("Content-Type:application/json")
    suspend fun saveMyDisturb(@Body requestBody: RequestBody): BaseResponse<*>

    /**
     * 查询我的所有免打扰信息
     */
    @POST("/app/dear/queryMyAllDisturb")
    @Headers("Content-Type:application/json")
    suspend fun queryMyAllDisturb(): BaseResponse<DisturbBean?>

    /**
     * 编辑我的免打扰
     */
    @POST("/app/dear/editMyDisturb")
    @Headers("Content-Type:application/json")
    suspend fun editMyDisturb(@Body requestBody: RequestBody): BaseResponse<*>

    /**
     * 查询我的免打扰信息
     */
    @POST("/app/dear/queryMyDisturb")
    @Headers("Content-Type:application/json")
    suspend fun queryMyDisturb(): BaseResponse<MyDisturbBean?>
}
