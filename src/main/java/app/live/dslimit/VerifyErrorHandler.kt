/*
 * Contract for claiming request errors. handleError returns true when it has taken over the error,
 * as CoinExchangeErrorHandler does for its two codes, and false otherwise.
 */
package app.live.dslimit

import com.bytedance.android.live.network.response.RequestError
import com.bytedance.android.live.network.response.ExtraResponse

interface VerifyErrorHandler {

    fun handleError(
        funcName: String?, errorCode: Int, response: ExtraResponse<*, *>, requestPage: String,
        error: RequestError?
    ): Boolean
}
