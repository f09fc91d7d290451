/*
 * Maps an ask-explain response to callbacks. Code 0 with ExplainRequest data calls onSuccess, and
 * code 0 with null data calls nothing. A null response or a nonzero code calls onError with a
 * Throwable that has no message.
 */
package app.live.model2

import app.broadcast.resolution.ExplainRequest
import com.bytedance.android.live.network.response.ApiResponse as ApiResponse3
import io.reactivex.functions.Consumer

private class SettingResultConsumer<TYPE>(
    private val onSuccess: (ExplainRequest) -> Unit,
    private val onError: (Throwable) -> Unit
) : Consumer<TYPE> {

    override fun accept(t: TYPE) {
        val response = t as ApiResponse3<*>?
        if (response != null && response.code == 0) {
            val success = response.data as ExplainRequest?
            if (success != null) {
                onSuccess(success)
            }
            return
        }
        onError(Throwable())
    }
}
