/*
 * Turns LiveSession items into one of two row holders, chosen by whether the viewer is the anchor.
 * Creating a holder reads isAnchor and isReplayEnabled at that moment and passes roomId into the
 * holder. The anchor variant also receives the presenter and the inflater. Binding then dispatches
 * on the holder's runtime type, so rows created before a flag changes keep the holder type and the
 * values they were built with.
 */
package app.live.dynamic

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bytedance.android.livesdk.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import app.dynamic.model.LiveSession
import app.dorradex.feed.DynamicListPresenter
import app.live.history.timeline.HistoryVideoViewHolder
import app.live.history.timeline.TimelineViewHolder

class DynamicListAdapter(
    val roomId: Long,
    isAnchor: Boolean,
    isReplayEnabled:Boolean,
    val dynamicAdapterProvider: DynamicListPresenter
) : u.a.a.c<Any, RecyclerView.ViewHolder>() {

    /**
     * This property is mutable so the caller can switch variants. The setter only stores the value
     * and does not rebuild holders that already exist.
     */
    var isAnchor = isAnchor
        set(value) {
            field = value
        }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
    var isReplayEnabled = isReplayEnabled
        set(value) {
            field = value
        }

    /**
     * The item is cast to LiveSession before the PatchProxy check, so any other item type throws
     * ClassCastException. A holder of neither known type is left unbound.
     */
    override fun a(holder: RecyclerView.ViewHolder, o: Any) {
        val item = o as LiveSession
        if (PatchProxy.proxy(arrayOf(holder, item), this, changeQuickRedirect, false, 57570).isSupported) {
            return
        }
        if (holder is HistoryVideoViewHolder) {
            holder.bind(item)
        } else if (holder is TimelineViewHolder) {
            holder.bind(item)
        }
    }

    override fun c(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val proxy = PatchProxy.proxy(
            arrayOf(inflater, parent),
            this,
            changeQuickRedirect,
            false,
            57571)
        if (proxy.isSupported) {
            return proxy.result as RecyclerView.ViewHolder
        }

        // For example, with isAnchor true the anchor layout is inflated and HistoryVideoViewHolder
        // also receives dynamicAdapterProvider. With isAnchor false the plain history layout goes
        // to TimelineViewHolder, which gets no presenter.
        return if (isAnchor) {
            val itemView: View = inflater.inflate(R.layout.garvinia_dynamic_item_history_for_anchor, parent, false)

            HistoryVideoViewHolder(itemView ,dynamicAdapterProvider ,inflater,isReplayEnabled,roomId)
        } else {
            val itemView: View = inflater.inflate(R.layout.garvinia_dynamic_item_history, parent, false)

            TimelineViewHolder(itemView, inflater,isReplayEnabled,roomId)
        }
    }


}
