/*
 * Recovers from a failed digg request by showing the error as a toast and emitting a placeholder
 * Pair with the same shape that CountPairFunction produces.
 */
package app.digg.subscriber

import app.common.util.ErrorToaster
import com.bytedance.android.live.network.response.ApiResponse as ApiResponse3
import com.bytedance.android.livesdk.interactivity.like.DiggWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Function

class DiggErrorFunction(@JvmField val widget: DiggWidget) : Function<Throwable, Pair<*, *>> {

    override fun apply(throwable: Throwable): Pair<*, *> {
        val result = PatchProxy.proxy(arrayOf<Any?>(throwable), this, changeQuickRedirect, false, 69539)
        return if (result.isSupported) {
            result.result as Pair<*, *>
        } else {
            ErrorToaster.showError(widget.context, throwable)
            // The count of 0 means no likes are added downstream; if the new response's data is
            // null, DiggResultConsumer takes the double flag as false.
            Pair(0, ApiResponse3<Any?>())
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
