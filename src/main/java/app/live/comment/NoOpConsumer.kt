/*
 * A consumer that ignores any API response, shared as one instance for subscriptions whose success
 * result is unused.
 */
package app.live.comment

import com.bytedance.android.live.network.response.ApiResponse
import io.reactivex.functions.Consumer

class NoOpConsumer<T : ApiResponse<*>?> : Consumer<T> {
    override fun accept(t: T) {}

    companion object {
        @JvmField
        val instance = NoOpConsumer<ApiResponse<*>>()
    }
}
