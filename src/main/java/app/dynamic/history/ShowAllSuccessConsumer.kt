/*
 * Success path of HistoryTitleHolder.openAllVideos, delivered on the main thread.
 */
package app.dynamic.history

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import app.dynamic.history.HistoryTitleDelegate.HistoryTitleHolder
import com.bytedance.android.live.network.response.ApiResponse
import io.reactivex.functions.Consumer

class ShowAllSuccessConsumer(val holder: HistoryTitleHolder) : Consumer<ApiResponse<Unit>> {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun accept(result: ApiResponse<Unit>) {
        if (PatchProxy.proxy(arrayOf<Any?>(result), this, changeQuickRedirect, false, 57472).isSupported) return
        // The presenter reveals the list items again only after the server accepts; the toggle
        // listener already applied the unchecked style.
        holder.adapterProvider.showAll()
    }
}
