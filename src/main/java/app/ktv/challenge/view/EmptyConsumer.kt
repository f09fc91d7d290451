/*
 * Accepts an API response and does nothing with it, for calls whose result needs no handling.
 */
package app.ktv.challenge.view

import com.bytedance.android.live.network.response.ApiResponse as ApiResponse3
import io.reactivex.functions.Consumer

object EmptyConsumer : Consumer<ApiResponse3<Any?>> {
    override fun accept(response: ApiResponse3<Any?>) {
        // The response is ignored.
    }
}
