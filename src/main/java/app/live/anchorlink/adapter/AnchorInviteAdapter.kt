/*
 * Turns AnchorItem entries into LinkInviteViewHolder rows. c inflates the row layout and builds a
 * holder that shares the adapter's listener and dataCenter. a casts the holder and item, then
 * passes the item's room, linkerMap and position to bind. Before doing its own work, each method
 * asks PatchProxy whether a Robust patch handles the call, and skips that work when one does.
 */
package app.live.anchorlink.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import live.interact.invite.InviteEventListener
import app.live.anchorlink.viewholder.LinkInviteViewHolder
import app.pk.model.dto.RivalExtraInfo
import com.bytedance.android.live.renberex.R
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import u.a.a.c

class AnchorInviteAdapter(@JvmField val listener: InviteEventListener, @JvmField var dataCenter: DataCenter) : c<Any, RecyclerView.ViewHolder>() {
    companion object {
        // Robust hot-patch redirect hook
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Holds one row's data. room and linkerMap may be null and are passed to bind unchanged.
     */
    class AnchorItem {
        @JvmField
        var position = 0
        @JvmField
        var linkerMap: HashMap<Long, RivalExtraInfo>? = null
        @JvmField
        var room: Room? = null
    }

    override fun c(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val patchProxyResult = PatchProxy.proxy(arrayOf(inflater, parent), this, changeQuickRedirect, false, 19169)
        // A patched result is cast to LinkInviteViewHolder. Inflating with attach set to false
        // leaves adding the view to parent to RecyclerView.
        return if (patchProxyResult.isSupported) patchProxyResult.result as LinkInviteViewHolder else LinkInviteViewHolder(inflater.inflate(R.layout.garvinia_item_game_live, parent, false), listener, dataCenter)
    }

    override fun a(holder: RecyclerView.ViewHolder, item: Any) {
        // Both casts throw ClassCastException if another holder or item type arrives here.
        val viewHolder = holder as LinkInviteViewHolder
        val anchorItem = item as AnchorItem
        if (!PatchProxy.proxy(arrayOf(viewHolder, anchorItem), this, changeQuickRedirect, false, 19170).isSupported) {
            viewHolder.bind(anchorItem.room, anchorItem.linkerMap, anchorItem.position)
        }
    }

}
