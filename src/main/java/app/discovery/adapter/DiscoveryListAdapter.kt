/*
 * Backs a RecyclerView list of Aweme cards on top of LoadMoreAdapter. updateItems replaces the
 * whole items list and then picks either a ranged insert or a full refresh. The create and bind
 * overrides inflate item_discovery into AwemeCardHolder rows and bind each one by position. The
 * attach and detach callbacks keep attachedHolders in step with the cards on screen whose mix
 * entry was visible when they attached, and setUserVisible walks that list to report compilation
 * shows again. Each override first calls PatchProxy, and when that call reports isSupported its
 * result is used instead of the method's own work.
 */
package app.discovery.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.feed.model.Aweme
import app.feed.adapter.LoadMoreAdapter
import app.feed.util.getGlobalColor
import app.challenge.AwemeActionListener
import app.teen.discovery.holder.AwemeCardHolder

class DiscoveryListAdapter(
    callback: AwemeActionListener?,
    channelId: String?
) : LoadMoreAdapter() {
    val items: MutableList<Aweme> = mutableListOf()
    val feedCallback: AwemeActionListener? = callback
    val channelId = channelId
    /**
     * Holds only cards attached while isMixEntryVisible was true. The contains checks keep each
     * holder in the list at most once, and detaching removes it.
     */
    val attachedHolders = ArrayList<AwemeCardHolder>()
    @JvmField
    var isUserVisible = false

    init {
        setNoMoreText(R.string.cur_no_more)
        noMoreTextColor = getGlobalColor(R.color.cur_no_more_hint)
    }

    override fun getBasicItemCount(): Int {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 132584)
        if (result.isSupported) {
            return result.result as Int
        }
        return items.size
    }

    override fun onBindBasicViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        if (!PatchProxy.proxy(arrayOf<Any?>(holder, position), this,
                changeQuickRedirect, false, 132583).isSupported
        ) {
            if (holder !is AwemeCardHolder) {
                return
            }
            // Rows that are not AwemeCardHolder are skipped above. The position indexes items
            // directly, so it must lie within items.
            holder.bind(items[position])
        }
    }

    override fun onCreateBasicViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder? {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(parent, viewType),
            this,
            changeQuickRedirect,
            false,
            132587
        )
        if (result.isSupported) {
            return result.result as RecyclerView.ViewHolder
        }
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_discovery, parent, false)
        // Every basic view type gets the same layout. Because attachToRoot is false, RecyclerView
        // adds the view to parent itself, and every holder shares the adapter's callback and
        // channelId.
        return AwemeCardHolder(view, feedCallback, channelId)
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        if (!PatchProxy.proxy(arrayOf<Any?>(holder), this, changeQuickRedirect, false, 132589)
                .isSupported
        ) {
            super.onViewAttachedToWindow(holder)
            if (holder is AwemeCardHolder) {
                if (holder.isMixEntryVisible()) {
                    // The show is reported on every qualifying attach, whatever isUserVisible
                    // holds.
                    holder.reportCompilationShow()
                    if (!attachedHolders.contains(holder)) {
                        attachedHolders.add(holder)
                    }
                }
            }
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        if (!PatchProxy.proxy(arrayOf<Any?>(holder), this, changeQuickRedirect, false, 132588)
                .isSupported
        ) {
            super.onViewDetachedFromWindow(holder)
            if (holder is AwemeCardHolder) {
                if (attachedHolders.contains(holder)) {
                    attachedHolders.remove(holder)
                }
            }
        }
    }

    fun setUserVisible(visible: Boolean) {
        if (!PatchProxy.proxy(arrayOf<Any?>(if (visible) 1.toByte() else 0.toByte()), this,
                changeQuickRedirect, false, 132585).isSupported
        ) {
            // Passing the current value does nothing. Turning invisible only stores the flag,
            // while turning visible reports again for each holder still in attachedHolders.
            if (this.isUserVisible == visible) {
                return
            }
            this.isUserVisible = visible
            if (visible) {
                for (holder in attachedHolders) {
                    holder.reportCompilationShow()
                }
            }
        }
    }

    fun updateItems(list: List<Aweme>, insertedCount: Int) {
        if (!PatchProxy.proxy(arrayOf<Any?>(list, insertedCount), this,
                changeQuickRedirect, false, 132586).isSupported
        ) {
            items.clear()
            items.addAll(list)
            // The last insertedCount items are treated as newly appended. For example, a list of
            // 30 with insertedCount 10 notifies an insert of 10 items at 20. A list of 10 with
            // insertedCount 10, or any insertedCount of 0, falls through to a full refresh.
            if (insertedCount > 0 && items.size > insertedCount) {
                notifyItemRangeInserted(
                    items.size - insertedCount, insertedCount
                )
            } else {
                notifyDataSetChanged()
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
