/*
 * Keeps the mix bar list in step with the ViewPager2 page: each page selection scrolls the bar to
 * the new position and moves the playing icon from the previously marked item to the new one.
 * panel.mixLastPosition holds the marked item, with -1 meaning none yet. panel.isLoadingMore
 * suppresses the scroll until the pager's scroll state next changes.
 */
package app.feed.mixbar

import androidx.viewpager2.widget.ViewPager2
import app.mix.bar.MixBarAdapter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class MixPageChangeListener(val panel: MixBarPanel) : ViewPager2.OnPageChangeCallback() {

    companion object {

        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null

    }

    override fun onPageScrollStateChanged(state: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(state), this, changeQuickRedirect, false, 136433).isSupported) {
            return
        }
        panel.isLoadingMore = false
    }

    override fun onPageSelected(position: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(position), this, changeQuickRedirect, false, 136434).isSupported) {
            return
        }
        if (panel.mixLastPosition != -1) {
            // Both lookups are posted so they run after the scroll is laid out. Because they are
            // posted in this order, the hide reads mixLastPosition before the show below
            // overwrites it.
            MixBarPanel.getBarRecyclerView(panel).post(object : Runnable {
                override fun run() {
                    if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 136431).isSupported) {
                        return
                    }
                    val viewHolder = MixBarPanel.getBarRecyclerView(panel).findViewHolderForLayoutPosition(panel.mixLastPosition)
                    (viewHolder as? MixBarAdapter.MixBarViewHolder)?.hidePlayingIcon()
                }
            })
        }
        if (!panel.isLoadingMore) {
            MixBarPanel.getBarRecyclerView(panel).scrollToPosition(position)
        }
        MixBarPanel.getBarRecyclerView(panel).post(object : Runnable {
            override fun run() {
                if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 136432).isSupported) {
                    return
                }
                val viewHolder = MixBarPanel.getBarRecyclerView(panel).findViewHolderForAdapterPosition(position)
                // If the holder isn't laid out, neither the icon nor mixLastPosition changes.
                if (viewHolder != null) {
                    (viewHolder as? MixBarAdapter.MixBarViewHolder)?.showPlayingIcon()
                    panel.mixLastPosition = position
                }
            }

        })
    }

}
