/*
 * Success path of HistoryTitleHolder.hideAllVideos, delivered on the main thread.
 */
package app.dynamic.history

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import app.dynamic.history.HistoryTitleDelegate.HistoryTitleHolder
import com.bytedance.android.live.network.response.ApiResponse
import io.reactivex.functions.Consumer

class HideAllSuccessConsumer(val holder: HistoryTitleHolder) : Consumer<ApiResponse<Unit>> {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun accept(result: ApiResponse<Unit>) {
        if (PatchProxy.proxy(arrayOf<Any?>(result), this, changeQuickRedirect, false, 57470).isSupported) return
        // The presenter hides the list items only after the server accepts; the title style was
        // already switched when the toggle changed.
        holder.adapterProvider.hideAll()
    }
}
