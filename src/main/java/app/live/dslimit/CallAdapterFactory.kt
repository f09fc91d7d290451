/*
 * Turns a failed ExtraResponse body into an ApiException; any other body, or a status code of 0,
 * returns without effect.
 */
package app.live.dslimit

import app.loading.ApiException
import com.bytedance.android.live.network.response.ExtraResponse

class CallAdapterFactory {

    fun record(url: String?, body: Any?, logId: String?) {
        if (body !is ExtraResponse<*, *> || body.statusCode == 0) {
            return
        }
        val error = body.error
        // The given log id takes precedence over the body's; a missing error leaves the message
        // and prompt null.
        throw ApiException(body.statusCode, error?.message)
            .setPrompt(error?.prompts)
            .setUrl(url)
            .setXTtLogId(logId ?: body.logId)
            .setExtra(body.extra)
            .setBlockNotice(error?.blockNotice == true)
    }

    companion object {
        private val instance = CallAdapterFactory()

        @JvmStatic
        fun getInstance(): CallAdapterFactory? = instance
    }
}
