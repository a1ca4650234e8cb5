/*
 * Response whose data is a list of LoginData.
 */
package app.evririo.ai.model

import androidx.annotation.Keep

import app.evririo.ai.network.BaseResponse

@Keep
class QueryUserInfoResponse : BaseResponse<List<LoginData>>() {

    /**
     * Success means code is exactly 200, and any other value counts as failure.
     */
    override fun isSuccess(): Boolean {
        return code == 200
    }
}
