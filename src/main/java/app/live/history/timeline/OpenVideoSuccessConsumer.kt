/*
 * On a successful open-video response, clears the session's hidden flag and passes the session to
 * the owning holder's DynamicListPresenter through updateHistory; the response itself is not read.
 */
package app.live.history.timeline

import app.dynamic.model.LiveSession
import com.bytedance.android.live.network.response.ApiResponse
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class OpenVideoSuccessConsumer(val owner: HistoryVideoViewHolder, val item: LiveSession) : Consumer<ApiResponse<Unit>> {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun accept(t: ApiResponse<Unit>) {
        if (PatchProxy.proxy(arrayOf(t), this, changeQuickRedirect, false, 57603).isSupported) {
            return
        }

        // Cleared before updateHistory so the presenter receives the session with the updated
        // flag.
        item.hidden = false

        owner.dynamicAdapterProvider.updateHistory(item)
    }
}
