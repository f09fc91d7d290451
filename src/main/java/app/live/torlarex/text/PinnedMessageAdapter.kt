/*
 * Adapter for a RecyclerView of pinned chat cards, where each card's badgeType serves as the view
 * type. View type 0 gets one layout with PrimaryPinnedProvider, and type 2 gets another layout
 * with SecondaryPinnedProvider. Any other type gets the type-2 layout with TertiaryPinnedProvider,
 * or an exception during local tests. Item views come from the AsyncLayoutManager pool first, so
 * inflater is only needed when that pool has none. Each bind hands the holder the card, its
 * position, listener and the weak RecyclerView reference taken on attach.
 */
package app.live.torlarex.text

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import app.async.layout.AsyncLayoutManager
import app.card.CardBase
import app.chat.spanholder.PinnedMessageViewHolder
import app.common.util.LocalTestUtils
import app.error.ErrorReporter
import app.live.list.holder.BaseHolder
import app.live.list.holder.TextConfig
import app.live.stats.RoomParamsReporter
import com.bytedance.android.live.interactivity.R
import com.bytedance.common.utility.Logger
import valvodor.model.ValvoDorInfo
import java.lang.ref.WeakReference

class PinnedMessageAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var items: List<CardBase<*>>? = null
    var listener: TextConfig? = null
    var pinnedSource: ValvoDorInfo? = null
    var isFirstBind = true
    var recyclerRef: WeakReference<RecyclerView>? = null
    var inflater: LayoutInflater? = null

    override fun getItemCount(): Int {
        // Null items count as empty, so RecyclerView asks for no type or bind and the later
        // force-unwraps are not reached.
        return if (items == null) 0 else items!!.size
    }

    override fun getItemViewType(position: Int): Int {
        return items!![position].badgeType
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Kept weakly so this adapter does not hold the RecyclerView reachable; every bind copies
        // the reference into the holder.
        recyclerRef = WeakReference(recyclerView)
    }

    fun ensureLayoutParams(view: View?) {
        // Only a view without params gets new ones, so params already set, as on a pooled view,
        // are kept.
        if (view != null && view.layoutParams == null) {
            // RecyclerView 需要 RecyclerView.LayoutParams
            view.layoutParams = RecyclerView.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
        }
    }

    fun inflateItemView(@LayoutRes layoutId: Int, parent: ViewGroup): View {
        // The pool may return null; the fallback inflates with attachToRoot false so the view is
        // not added to the parent, and it throws if inflater was never set.
        var itemView = AsyncLayoutManager.pollView(layoutId, parent)
        if (itemView == null) {
            itemView = inflater!!.inflate(layoutId, parent, false)
        }
        return itemView!!
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: BaseHolder
        when (viewType) {
            0 -> {
                val view = inflateItemView(R.layout.garvinia_item_chat_room_message_v2_vs, viewGroup)
                ensureLayoutParams(view)
                holder = PinnedMessageViewHolder(view, PrimaryPinnedProvider(this))
            }
            2 -> {
                val view = inflateItemView(R.layout.garvinia_item_chat_room_message_v2, viewGroup)
                ensureLayoutParams(view)
                holder = PinnedMessageViewHolder(view, SecondaryPinnedProvider(this))
            }
            else -> {
                // Unknown types fail fast in local tests; elsewhere they fall back to the type-2
                // layout.
                if (LocalTestUtils.isLocalTest()) {
                    throw IllegalArgumentException("unknown message view type $viewType")
                }
                val view = inflateItemView(R.layout.garvinia_item_chat_room_message_v2, viewGroup)
                ensureLayoutParams(view)
                holder = PinnedMessageViewHolder(view, TertiaryPinnedProvider(this))
            }
        }
        // 记录 findViewHolderCrash 的现场
        try {
            // A newly created holder's itemView is expected to have no parent, so a parent here is
            // logged and reported together with the holder, parent and view type.
            holder.itemView.parent?.let {
                val msg = "onCreateViewHolder getParent() != null crash hook," +
                        " holder " + holder.javaClass.name +
                        " parent " + viewGroup.javaClass.name +
                        " viewType " + viewType
                Logger.w("findViewHolderCrash", msg)
                ErrorReporter.report(msg)
            } ?: run {
                Logger.w("findViewHolderCrash", "itemView parent is null")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as BaseHolder
        val card = items!![position]
        holder.recyclerView = recyclerRef
        holder.bind(card, position, listener)
        // The flag is cleared before reporting, so only the first bind of this adapter sends
        // ON_FIRST_MSG_SHOW with the message id and its ws method.
        if (isFirstBind) {
            isFirstBind = false
            val map = hashMapOf<String, Any?>("event_name" to "ON_FIRST_MSG_SHOW")
            val message = card.message
            map.put("msg_id", message.messageId)
            map.put("method", card.message.messageType.wsMethod)
            RoomParamsReporter.getInstance().reportDebugMap("garvinia_msg", map)
        }
    }

    /**
     * Attach and detach are forwarded to the holder's onRecycled and onUnbind, so every holder
     * here must be a BaseHolder.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        (holder as BaseHolder).onRecycled()
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        (holder as BaseHolder).onUnbind()
    }
}
