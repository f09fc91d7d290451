package app.ui.visibility

import com.bytedance.android.live.network.response.ApiResponse
import io.reactivex.functions.Consumer

/**
 * Success consumer for the feedback submit.
 */
object IgnoreResultConsumer : Consumer<Any> {
    override fun accept(t: Any?) {
        // The submit result is only type-checked; nothing else is done with it.
        t as ApiResponse<*>
    }
}
