/*
 * Response body for the homepage method, with Gson field names code and data. The enum maps
 * Success to 1 and Failed to 0 through getCode().
 */
package app.live.jsbridge

import app.live.interact.CodeEnum
import app.live.interact.ResponseBase
import com.google.gson.annotations.SerializedName

class HomepageResult(
    @SerializedName("code") var code: ResultCode? = null,
    @SerializedName("data") var data: String? = null,
) : ResponseBase {
    enum class ResultCode(val value: Int) : CodeEnum {
        Success(1),
        Failed(0),
        ;

        override fun getCode(): Int {
            return value
        }
    }
}
