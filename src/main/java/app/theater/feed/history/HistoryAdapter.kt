/*
 * Renders the user's long-video watch history and reports when an item's update badge is seen. The
 * adapter creates and binds HistoryViewHolder rows, and each row routes clicks through
 * HistoryItemClickListener to the callback given to the constructor. attachedHolders tracks
 * attached rows whose item has an update, so switching highlightEnabled from false to true can
 * report every visible badge again. Each override first lets a Robust patch take over through
 * PatchProxy.
 */
package app.theater.feed.history

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.feed.adapter.BaseListAdapter
import app.feed.types.ImageLoader
import app.feed.util.getGlobalColor
import app.theater.history.LongVideoHistory
import feed.analytics.FilterEventTracker
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.ui.RemoteImageView

class HistoryAdapter(private val onItemClickListener: (View, LongVideoHistory) -> Unit) :
    BaseListAdapter<LongVideoHistory>() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Holds rows that had an update when attached. They are added in onViewAttachedToWindow and
     * removed on detach, and the contains check keeps each holder in the list only once.
     */
    private val attachedHolders = mutableListOf<HistoryViewHolder>()

    /**
     * Starts true, so only a later false-to-true change triggers re-reporting.
     */
    private var highlightEnabled = true

    init {
        setNoMoreText(R.string.cur_no_more)
        noMoreTextColor = getGlobalColor(R.color.cur_no_more_hint)
    }

    override fun onBindBasicViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (PatchProxy.proxy(
                arrayOf<Any>(
                    holder,
                    Integer.valueOf(position)
                ), this, changeQuickRedirect, false, 141509
            ).isSupported
        ) {
            return
        }
        // Holders of other types are not bound here.
        if (holder is HistoryViewHolder) {
            // position indexes items directly, so it must be a valid index into items.
            holder.bind(items[position])
        }
    }

    fun setHighlightEnabled(enabled: Boolean) {
        if (PatchProxy.proxy(
                arrayOf<Any>(
                    java.lang.Byte.valueOf(if (enabled) 1.toByte() else 0.toByte())
                ), this, changeQuickRedirect, false, 141510
            ).isSupported
        ) {
            return
        }
        // Reports only on the false-to-true transition. Setting false, or setting true when
        // already true, sends nothing. For example, false then true with two badge rows attached
        // sends two exposure events.
        if (highlightEnabled != enabled && enabled) {
            attachedHolders.forEach {
                it.reportUpdateBadgeShown()
            }
        }
        highlightEnabled = enabled
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        if (PatchProxy.proxy(
                arrayOf<Any>(holder),
                this,
                changeQuickRedirect,
                false,
                141515
            ).isSupported
        ) {
            return
        }
        super.onViewAttachedToWindow(holder)
        if (holder is HistoryViewHolder) {
            // reportUpdateBadgeShown runs first, so the badge is reported on every attach whatever
            // highlightEnabled is, even for a holder already tracked.
            if (holder.reportUpdateBadgeShown() && !attachedHolders.contains(holder)) {
                attachedHolders.add(holder)
            }
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        if (PatchProxy.proxy(
                arrayOf<Any>(holder),
                this,
                changeQuickRedirect,
                false,
                141513
            ).isSupported
        ) {
            return
        }
        super.onViewDetachedFromWindow(holder)
        if (holder is HistoryViewHolder) {
            // remove on a holder that was never tracked leaves the list unchanged.
            attachedHolders.remove(holder)
        }
    }

    override fun onCreateBasicViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val patchProxy = PatchProxy.proxy(
            arrayOf<Any>(parent, Integer.valueOf(viewType)),
            this,
            changeQuickRedirect,
            false,
            141512
        )
        if (patchProxy.isSupported) {
            return patchProxy.result as RecyclerView.ViewHolder
        }
        return HistoryViewHolder.create(parent, onItemClickListener)
    }

    /**
     * Row for one history entry. item keeps the last bound entry so reportUpdateBadgeShown can
     * check it later.
     */
    class HistoryViewHolder(view: View, val onItemClickListener: (View, LongVideoHistory) -> Unit) : RecyclerView.ViewHolder(view) {

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null

            fun create(parent: ViewGroup, onItemClickListener: (View, LongVideoHistory) -> Unit): HistoryViewHolder {
                val inflate = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_theater_history, parent, false)
                return HistoryViewHolder(inflate, onItemClickListener)
            }
        }

        var item: LongVideoHistory? = null

        fun bind(history: LongVideoHistory) {
            if (PatchProxy.proxy(
                    arrayOf<Any>(history),
                    this,
                    changeQuickRedirect,
                    false,
                    141507
                ).isSupported
            ) {
                return
            }
            item = history
            // A fresh listener capturing this entry is set on each bind, so a recycled row never
            // clicks through to its previous entry.
            itemView.setOnClickListener(HistoryItemClickListener(itemView, this, history))
            val view = itemView
            ImageLoader.loadUrl(view.findViewById<RemoteImageView>(R.id.cover), history.coverUrl)
            view.findViewById<AppCompatTextView>(R.id.update_text)
                .text = history.updateEpisode
            view.findViewById<AppCompatTextView>(R.id.content).text = history.episodeLookAt
            // Show only the part of the title before the first space.
            val spaceIndex = history.title.indexOf(" ")
            // A title with no space is kept whole, and "Show S2" becomes "Show". A leading space
            // yields an empty title.
            val titleEnd =
                if (spaceIndex < 0 || history.title.length <= spaceIndex) history.title.length else spaceIndex
            view.findViewById<AppCompatTextView>(R.id.title).text =
                history.title.subSequence(0, titleEnd)
            view.findViewById<ProgressBar>(R.id.progress_bar).progress = history.progress
            view.findViewById<View>(R.id.label).visibility =
                if (history.hasUpdate) View.VISIBLE else View.GONE
        }

        fun reportUpdateBadgeShown(): Boolean {
            val updateResult = PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                141508
            )
            if (updateResult.isSupported) {
                return updateResult.result as Boolean
            }
            val history = item
            // Returns true and sends one exposure event only when a bound item has hasUpdate. A
            // holder that was never bound has a null item and returns false.
            return if (history?.hasUpdate == true) {
                FilterEventTracker.reportHistoryUpdateBadgeExposed("homepage_screening", "history")
                true
            } else {
                false
            }
        }
    }
}
