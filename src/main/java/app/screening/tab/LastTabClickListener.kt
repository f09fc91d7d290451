/*
 * Handles clicks on the anchor view by moving the theater feed's pager to its last page without a
 * scroll animation. If that page is already showing, its onTabSelected is called first. Rapid
 * repeat clicks on the anchor are ignored, and a supported PatchProxy call skips the whole body.
 */
package app.screening.tab

import android.view.View
import app.car.status.ViewDebouncer
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class LastTabClickListener(private val anchorView: View, private val theaterFeed: TheaterFeedFragment) : View.OnClickListener {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(view: View) {
        if (!PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 141304).isSupported) {
            if (!ViewDebouncer.isRapidClick(anchorView)) {
                // The last position is the adapter's count minus one, so an adapter holding 5
                // pages gives position 4.
                val lastTabPosition = TheaterFeedFragment.fragmentStateAdapterOf(theaterFeed).getCount() - 1
                if (TheaterFeedFragment.viewPagerOf(theaterFeed).getCurrentItem() == lastTabPosition) {
                    val page: TabFragment? = TheaterFeedFragment.fragmentStateAdapterOf(theaterFeed).getFragmentAt(lastTabPosition)
                    if (page != null) {
                        page.onTabSelected()
                    }
                }
                TheaterFeedFragment.viewPagerOf(theaterFeed).setCurrentItem(lastTabPosition, false)
            }
        }
    }
}
