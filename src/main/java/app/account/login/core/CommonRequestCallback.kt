/*
 * Adapts an ApiCall callback to a coroutine. Each handled result is logged with its URL and error
 * code, then resumes the waiting continuation.
 */
package app.account.login.core

import app.account.api.model.ApiCall
import app.account.api.model.ApiResponse
import app.result.JsonResult
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class CommonRequestCallback(private val continuation: CancellableContinuation<ApiResponse>, private val url: String, params: Map<String, String>) : ApiCall<JsonResult>() {
    override fun handleResult(result: JsonResult) {
        val jsonResult = result
        AccountLogger.log("CommonRequest", "commonRequest, url [$url] error code: [${jsonResult.errorCode}]")
        continuation.resume(jsonResult)
    }
}
