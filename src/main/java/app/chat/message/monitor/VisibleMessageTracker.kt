/*
 * Tracks which exposed message cards are on screen in a LiveMessageRecyclerView, calling start()
 * on cards that newly appear and refresh() on cards that leave. Scroll events reach
 * updateVisibleMessages through VisibleScrollListener, which diffs the current visible set against
 * the set stored by the previous call.
 */
package app.chat.message.monitor

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.card.CardBase
import app.live.list.holder.BaseHolder
import com.bytedance.android.livesdk.chatroom.widget.LiveMessageRecyclerView

/**
 * 可见消息监测类。
 */
class VisibleMessageTracker : LiveMessageRecyclerView.OnVisibilityChangedListener {
    /**
     * While null, updateVisibleMessages does nothing.
     */
    var recyclerView: LiveMessageRecyclerView? = null
    /**
     * Snapshot from the previous update; LinkedHashSet keeps cards in screen order.
     */
    private val visibleMessages = LinkedHashSet<CardBase<*>>()
    private val scrollListener = VisibleScrollListener(this)

    override fun onVisibilityChanged2(visibility: Int) {
    }

    fun updateVisibleMessages() {
        recyclerView?.let {
            // Only a LinearLayoutManager gives first and last visible positions, so other layouts
            // leave the snapshot untouched.
            val manager = it.layoutManager as? LinearLayoutManager ?: return
            val result = LinkedHashSet<CardBase<*>>()
            val firstVisibleItemPosition = manager.findFirstVisibleItemPosition()
            val lastVisibleItemPosition = manager.findLastVisibleItemPosition()
            for (i in firstVisibleItemPosition..lastVisibleItemPosition) {
                // Rows whose holder is not a BaseHolder, has no item, or whose item is not exposed
                // are skipped.
                val vh = it.findViewHolderForAdapterPosition(i) as? BaseHolder
                vh?.item?.let { item ->
                    if (item.isExposed()) result.add(item)
                }
            }
 
            // 之前没命中，现在命中了，判定为真实公屏命中
            for (message in result) {
                if (!visibleMessages.contains(message)) {
                    message.start()
                }
            }
 
            // 之前命中了，现在没命中了，刷新
            for (message in visibleMessages) {
                if (!result.contains(message)) {
                    message.refresh()
                }
            }
 
            // Example: previous {A, B}, current {B, C}: C got start(), A got refresh(), B got
            // nothing, and the snapshot becomes {B, C}.
            visibleMessages.clear()
            visibleMessages.addAll(result)
        }
    }

    class VisibleScrollListener(private val vt: VisibleMessageTracker) :
        RecyclerView.OnScrollListener() {
        /**
         * State changes and every scroll delta both trigger a full recompute.
         */
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            vt.updateVisibleMessages()
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            vt.updateVisibleMessages()
        }
    }
}
