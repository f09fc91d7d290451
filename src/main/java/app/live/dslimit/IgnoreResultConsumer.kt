/*
 * Consumer whose accept only casts its value to ApiResponse; any other type throws
 * ClassCastException.
 */
package app.live.dslimit

import com.bytedance.android.live.network.response.ApiResponse as ApiResponse3
import io.reactivex.functions.Consumer

object IgnoreResultConsumer : Consumer<Any> {
    override fun accept(t: Any) {
        (t as ApiResponse3<*>)
    }
}
