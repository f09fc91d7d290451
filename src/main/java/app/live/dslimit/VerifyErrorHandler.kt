package app.live.dslimit

import com.bytedance.android.live.network.response.RequestError
import app.live.core.base.network.response.ApiResponse2

interface VerifyErrorHandler {

    /**
     * Returns true when the error was handled here and false to let other handlers process it.
     */
    fun handleError(
        funcName: String?, errorCode: Int, response: ApiResponse2<*, *>, requestPage: String,
        error: RequestError?
    ): Boolean
}
