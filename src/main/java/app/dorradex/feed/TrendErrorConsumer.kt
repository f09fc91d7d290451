/*
 * Handles a failed first load from TrendListBuilder.loadLiveHistory by showing the error, then
 * passing the builder's current items to onResult along with the last known hasMore, which is
 * false when no response has arrived, so the list stays as it was.
 */
package app.dorradex.feed

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer
import app.common.util.ErrorToaster
import app.common.util.ScreenUtils2

class TrendErrorConsumer(
    val builder: TrendListBuilder,
    val callback: TrendListBuilder.TrendCallback
) : Consumer<Any> {

    override fun accept(value: Any) {
        val throwable = value as Throwable
        if (PatchProxy.proxy(arrayOf(throwable), this, changeQuickRedirect, false, 57411).isSupported) return
        ErrorToaster.showError(ScreenUtils2.getContext(), throwable)
        callback.onResult(builder.items, builder.data?.hasMore ?: false)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
