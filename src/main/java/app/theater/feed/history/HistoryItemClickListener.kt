/*
 * Handles a tap on a history row. After the network check and ViewDebouncer's check on the row
 * view both pass, it hands the tapped view and the entry captured at bind time to the holder's
 * item callback.
 */
package app.theater.feed.history

import android.view.View
import app.car.status.ViewDebouncer
import app.theater.history.LongVideoHistory
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.feed.util.checkNetworkOrToast
import com.ss.android.ugc.aweme.R

internal class HistoryItemClickListener(
    private val itemView: View,
    private val callback: HistoryAdapter.HistoryViewHolder,
    private val historyItem: LongVideoHistory
) : View.OnClickListener {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(view: View) {
        if (PatchProxy.proxy(
                arrayOf<Any>(view),
                this,
                changeQuickRedirect,
                false,
                141503
            ).isSupported
        ) {
            return
        }
        val context = view.context
        // Offline, checkNetworkOrToast shows the network_unavailable text and the click stops here.
        if (checkNetworkOrToast(context, context.resources.getString(R.string.network_unavailable))) {
            val itemView2: View = itemView
            // The debounce check is made on the row view held by this listener, not on the clicked
            // view argument.
            if (!ViewDebouncer.isRapidClick(itemView2)) {
                // The entry passed is the one captured when this listener was created in bind.
                callback.onItemClickListener.invoke(view, historyItem)
            }
        }
    }
}
