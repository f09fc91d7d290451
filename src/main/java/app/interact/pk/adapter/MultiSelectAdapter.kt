/*
 * Supplies a list-item delegate that inflates a multi-select PK row and binds an item's anchors
 * into its PkSwitchMultiSelectPkView. onCreateViewHolder builds a MultiSelectViewHolder carrying
 * the constructor's listener, and onBindViewHolder casts the holder and item, puts that listener
 * on the view, then passes in the anchors with the live room's DataCenter. Each method first asks
 * PatchProxy whether the call is handled elsewhere, and returns early if so.
 */
package app.interact.pk.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.common.adapter.ItemViewDelegate
import app.live.room.LiveRoomViewModel
import com.bytedance.android.live.renberex.R
import com.bytedance.android.live.renberex.multianchor.pk.PkSwitchMultiSelectPkView
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class MultiSelectAdapter(
    val listener: PkSwitchMultiSelectPkView.OnSelectedAnchorChangedListener
) : ItemViewDelegate<Any, RecyclerView.ViewHolder>() {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any){
        if(PatchProxy.proxy(
                arrayOf(
                    holder,
                    item
                ), this, changeQuickRedirect, false, 15392
            ).isSupported
        )return
        // These casts throw ClassCastException if this delegate is handed any other holder or item
        // type.
        holder as MultiSelectViewHolder
        item as SelfFirstAnchorList
        if (PatchProxy.proxy(
                arrayOf(item),
                holder,
                MultiSelectViewHolder.changeQuickRedirect,
                false,
                15394
            ).isSupported
        ) {
            return
        }
        // The listener comes from the holder, which got it from this adapter's constructor in
        // onCreateViewHolder.
        holder.itemView.findViewById<PkSwitchMultiSelectPkView>(R.id.anchor_view).onSelectedAnchorChangedListener = holder.listener
        // The DataCenter argument is null when the view model or its value is missing.
        holder.itemView.findViewById<PkSwitchMultiSelectPkView>(R.id.anchor_view).setAnchors(
            item.anchors,
            LiveRoomViewModel.getOrCreate()?.dataCenter?.value as DataCenter?
        )
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): RecyclerView.ViewHolder{
        val patch = PatchProxy.proxy(arrayOf<Any>(inflater, parent), this, changeQuickRedirect, false, 15393)
        if (patch.isSupported) return patch.result as MultiSelectViewHolder
        return MultiSelectViewHolder(
                run {
                    val changeQuickRedirect = MultiSelectViewHolder.changeQuickRedirect
                    // attachToRoot is false because the RecyclerView attaches each row itself.
                    inflater.inflate(
                        R.layout.garvinia_item_switch_pk_multi,
                        parent,
                        false
                    )
                }, listener)
    }

    companion object {
        /**
         * One field shared by every instance, passed to PatchProxy together with each method's own
         * number.
         */
        @JvmStatic
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
