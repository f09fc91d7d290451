package app.common.api.error

import app.live.dslimit.CoinExchangeErrorHandler
import app.live.dslimit.DsLimitInterceptor
import app.live.dslimit.VerifyErrorHandler
import com.bytedance.android.live.base.model.Extra
import com.bytedance.android.live.network.response.ExtraResponse
import com.bytedance.android.live.network.response.RequestError

/**
 * Hands an api error code to the live SDK's error handlers (DS risk limits, coin-exchange
 * certification) in turn; the first that handles it ends the walk and marks the error so the
 * generic notice is not shown as well.
 */
object DefaultApiErrorHandler {

    private val handlers: List<VerifyErrorHandler> = listOf(DsLimitInterceptor, CoinExchangeErrorHandler)

    /** True when one of the handlers took the code. A missing response is passed on as an empty one. */
    @JvmStatic
    fun handleError(
        url: String?,
        code: Int,
        requestPage: String,
        error: RequestError?,
        response: ExtraResponse<*, *>?
    ): Boolean {
        val extraResponse = response ?: ExtraResponse<Any, Extra>().also { it.statusCode = code; it.error = error }
        return handlers.any { it.handleError(url, code, extraResponse, requestPage, error) }
    }
}
