/*
 * Builds and binds history-session rows for a RecyclerView list. c creates the holder type chosen
 * by isAnchor: anchors get HistoryVideoHolder with the anchor layout, and everyone else gets
 * HistoryViewHolder with the audience layout. a then hands each LiveSession to whichever of the
 * two the holder is. roomId, enableHide and the presenter pass unchanged into every holder.
 */
package app.dynamic.history

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bytedance.android.livesdk.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

import app.dorradex.feed.DynamicListPresenter
import app.live.history.HistoryVideoHolder
import app.live.history.HistoryViewHolder
import app.dynamic.model.LiveSession

class HistoryItemDelegate(private val roomId: Long, private var isAnchor: Boolean, private var enableHide: Boolean, private val adapterProvider: DynamicListPresenter) : u.a.a.c<LiveSession, RecyclerView.ViewHolder>() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun a(holder: RecyclerView.ViewHolder, item: LiveSession) {
        if (PatchProxy.proxy(arrayOf<Any?>(holder, item), this, changeQuickRedirect, false, 57485).isSupported) return
        // Holders of any other type are left unbound, and no error is raised.
        if (holder is HistoryVideoHolder) {
            holder.bind(item)
        } else if (holder is HistoryViewHolder) {
            holder.bind(item)
        }
    }

    override fun c(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(inflater, parent), this, changeQuickRedirect, false, 57486)
        if (result.isSupported) return result.result as RecyclerView.ViewHolder
        // isAnchor is read here when the holder is created, so each holder keeps the layout chosen
        // when it was built.
        return if (isAnchor) {
            HistoryVideoHolder(inflater.inflate(R.layout.garvinia_dynamic_item_history_for_anchor_v2, parent, false), adapterProvider, inflater, enableHide, roomId)
        } else {
            HistoryViewHolder(inflater.inflate(R.layout.garvinia_dynamic_item_history_for_audience_v2, parent, false), adapterProvider, inflater, enableHide, roomId)
        }
    }
}
