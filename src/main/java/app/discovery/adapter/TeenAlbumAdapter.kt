/*
 * Lists album cards in a load-more list, creating an album card holder for every view type and
 * binding each card's album info. It keeps the holders that are attached to the window and passes
 * page visibility changes to them, so an attached card can report a show. Attach and detach events
 * also go to each holder's lifecycle callbacks, which record whether the holder is attached.
 */
package app.discovery.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.feed.adapter.LoadMoreAdapter
import app.feed.util.getGlobalColor
import app.teen.discovery.holder.AbstractAlbumHolder
import app.teen.discovery.holder.AlbumCardHolder
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.discovery.dataclass.GeneralCard
import discovery.learning.callback.LifecycleListener
import discovery.learning.callback.Minifiable

class TeenAlbumAdapter(
    private val fragmentContext: Minifiable,
    private val enterFrom: String?
) : LoadMoreAdapter() {
    private val items = mutableListOf<Any>()
    /**
     * Holds album holders attached right now. The contains checks keep each holder listed at most
     * once.
     */
    private val attachedHolders = arrayListOf<AbstractAlbumHolder>()
    private var userVisible = false
    override fun getBasicItemCount(): Int {
        return items.size
    }

    override fun onBindBasicViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder !is AlbumCardHolder) return
        // Items only ever hold non-null GeneralCards from updateItems. A card without album info
        // leaves the holder's earlier binding in place.
        val generalCard = items[position] as GeneralCard
        generalCard.albumCard?.albumInfo?.let(holder::bind)
    }

    override fun onCreateBasicViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return AlbumCardHolder(
            getItemView(parent, R.layout.item_teen_discovery),
            fragmentContext,
            enterFrom,
        )
    }

    private fun getItemView(parent: ViewGroup, layoutId: Int): View {
        return LayoutInflater.from(parent.context).inflate(layoutId, null, false)
    }

    /**
     * Shows [list]; insertedCount is the number of cards the last page appended at its end (0
     * after a refresh, which redraws the whole list).
     */
    fun updateItems(list: List<GeneralCard?>, insertedCount: Int) {
        items.clear()
        items.addAll(list.filterNotNull())
        // Example: 25 cards after a page of 5 notifies an insert of 5 at position 20. When the
        // count is 0 or covers the whole list, as on a first page, everything is redrawn. Null
        // cards are dropped before counting.
        if (insertedCount > 0 && items.size > insertedCount) {
            notifyItemRangeInserted(items.size - insertedCount, insertedCount)
        } else {
            notifyDataSetChanged()
        }
    }

    override fun getBasicItemViewType(position: Int): Int {
        // Non-card items get -1, and onCreateBasicViewHolder ignores the type anyway.
        return (items[position] as? GeneralCard)?.cardType ?: -1
    }

    /**
     * Attaching calls the holder's onStop, which marks an album holder attached and may report a
     * show at once.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (holder is AbstractAlbumHolder) {
            if (!attachedHolders.contains(holder)) {
                attachedHolders.add(holder)
            }
        }
        (holder as? LifecycleListener)?.onStop()
    }

    /**
     * Detaching calls onStart, which clears the holder's attached flag.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        if (holder is AbstractAlbumHolder) {
            if (attachedHolders.contains(holder)) {
                attachedHolders.remove(holder)
            }
        }
        (holder as? LifecycleListener)?.onStart()
    }

    fun setUserVisible(userVisible: Boolean) {
        // A repeated value does nothing. A change reaches only the holders attached at that
        // moment.
        if (this.userVisible == userVisible) return
        this.userVisible = userVisible
        attachedHolders.forEach {
            it.setUserVisible(userVisible)
        }
    }

    init {
        setNoMoreText(R.string.cur_no_more)
        noMoreTextColor = getGlobalColor(R.color.cur_no_more_hint)
    }


}
