package app.theater.feed.history

import android.view.View
import app.car.status.ViewDebouncer
import app.theater.history.LongVideoHistory
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import live.util2.LiveUtils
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

    /**
     * The click reaches the callback only when the network check passes and the item view was not
     * clicked too soon after a previous click.
     */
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
        val resources = context.resources
        val associate = "context.resources.getStr\u2026ring.network_unavailable)"
        val networkUnavailable = R.string.network_unavailable
        // Fed the network_unavailable string id and that label, checkNetworkOrToast decides
        // whether to go on; a false result stops the click here.
        if (LiveUtils.checkNetworkOrToast(
                resources,
                networkUnavailable,
                associate,
                context
            )
        ) {
            val itemView2: View = itemView
            if (!ViewDebouncer.isRapidClick(itemView2)) {
                callback.onItemClickListener.invoke(view, historyItem)
            }
        }
    }
}
