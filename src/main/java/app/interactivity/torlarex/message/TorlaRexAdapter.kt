/*
 * Extends the message list adapter so that CompatTextMessageItem entries are created and bound by
 * per-view-type delegates from the view model's binder store, while all other cards use the base
 * adapter. getItemViewType reports the view type of the wrapped item's own adapter.
 * onCreateViewHolder asks findDelegate for that type. onBindViewHolder hands the wrapped BaseItem
 * to the same delegate together with the adapter's text config.
 */
package app.interactivity.torlarex.message

import android.view.ViewGroup
import app.card.CardBase
import app.live.adapter.MessageAdapter
import app.live.list.holder.BaseHolder
import app.torlarex.widget.BinderStore
import app.torlarex.widget.LiveMessageViewModel
import app.room.item.BaseItem
import app.room.item.ItemAdapter
import app.room.item.TextViewHolder
import app.room.item.TextViewType
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

internal class TorlaRexAdapter(torlaRexContext: LiveMessageViewModel) :
    MessageAdapter() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun getItemViewType(position: Int): Int {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(position), this, changeQuickRedirect, false, 70330)
        if (proxyResult.isSupported) {
            return proxyResult.result as Int
        }
        // A compat item's type comes from its model's adapter, so it only reaches a delegate if
        // TextViewType.findTextViewType can map it back; otherwise creation falls back to the base
        // adapter.
        return when (items[position]) {
            is CompatTextMessageItem -> {
                (items[position] as CompatTextMessageItem).messageModel.getAdapter().viewType.viewType
            }
            else -> {
                super.getItemViewType(position)
            }
        }
    }

    /**
     * Read once at construction, so a later replacement of viewBinderStore's value is not picked
     * up. The value must be a BinderStore, or the cast throws.
     */
    val delegates: Map<TextViewType, ItemAdapter<out BaseItem, out TextViewHolder>> =
            (torlaRexContext.viewBinderStore.value as BinderStore).binders as Map<TextViewType, ItemAdapter<out BaseItem, out TextViewHolder>>

    override fun onBindViewHolder(holder: BaseHolder, item: CardBase<*>, position: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(holder, item, position), this, changeQuickRedirect, false, 70331).isSupported) {
            return
        }
        // Compat text messages are bound by the delegate registered for their view type
        if (holder is TextViewHolder && item is CompatTextMessageItem && findDelegate(holder.itemViewType) != null) {
            // This path needs a TextViewHolder, a compat item and a registered delegate. A compat
            // item in a non-text holder, or any other card, is bound by the base adapter.
            @Suppress("UNCHECKED_CAST")
            (findDelegate(holder.itemViewType) as ItemAdapter<BaseItem, TextViewHolder>?)?.onBind(holder, item.messageModel, position, textConfig)
        } else {
            super.onBindViewHolder(holder, item, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseHolder {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(parent, viewType), this, changeQuickRedirect, false, 70332)
        if (proxyResult.isSupported) {
            return proxyResult.result as BaseHolder
        }
        // With a delegate, the holder is inflated through the delegate using the adapter's
        // inflater; without one, the base adapter creates it.
        return if (findDelegate(viewType) == null) {
            super.onCreateViewHolder(parent, viewType)
        } else {
            findDelegate(viewType)!!.createViewHolder(inflater, parent)
        }
    }

    fun findDelegate(viewType: Int): ItemAdapter<out BaseItem, out TextViewHolder>? {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(viewType), this, changeQuickRedirect, false, 70333)
        if (proxyResult.isSupported) {
            @Suppress("UNCHECKED_CAST")
            return proxyResult.result as ItemAdapter<out BaseItem, out TextViewHolder>?
        }
        // An unknown view type gives null from findTextViewType, and a known type with no
        // registered binder gives null from the map. Either way, callers fall back to the base
        // adapter.
        return TextViewType.findTextViewType(viewType)?.let { delegates[it] }
    }
}
