/*
 * Unwraps an ApiResponse and hands its possibly null data to the callback given at construction,
 * so one class can forward any response type. A patch on changeQuickRedirect can skip the
 * callback.
 */
package app.interact.panel

import com.bytedance.android.live.network.response.ApiResponse
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class ResponseForwardConsumer<T>(
    val callback: (T?) -> Unit
) : Consumer<ApiResponse<T>> {
    override fun accept(t: ApiResponse<T>) {
        if (PatchProxy.proxy(arrayOf<Any>(t), this, changeQuickRedirect, false, 24900).isSupported) {
            return
        }
        callback.invoke(t.data)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
