/*
 * Handles taps on the car-screen tab strip. Each tap records the tapped tab's def and ORs bit 2
 * into defaultFlags. When needRefresh is set, it asks the page at that position to refresh if that
 * page is a BaseFeedFragment. It always returns false.
 */
package app.carplay.feedchange

import com.bytedance.common.utility.Logger
import com.ss.android.ugc.aweme.common.widget.CarplayTabLayout
import app.clicks.feed.HomepageEnterEvents
import app.feed.skylight.handler.BaseFeedFragment

/**
 * Feed分页指示器点击事件
 */
internal class TabClickInterceptor(private val feedFragment: CarPlayFeedChangeFragment) :
    CarplayTabLayout.OnTabClickListener {

    override fun onInterceptClick(position: Int, needRefresh: Boolean): Boolean {
        EnterFromHolder.instance.setTabType(CarPlayFeedChangeFragment.getTabDefOf(feedFragment, position))
        Logger.d("devtag", "CarplayTabLayout onInterceptClick position: $position needRefresh: $needRefresh")
        HomepageEnterEvents.defaultFlags = HomepageEnterEvents.defaultFlags or 2
        if (needRefresh) {
            val size = feedFragment.fragments.size
            // Positions outside the fragments list are ignored; with 3 pages, position 3 refreshes
            // nothing.
            if (position in 0..<size) {
                val fragment = feedFragment.fragments[position]
                if (fragment is BaseFeedFragment) {
                    fragment.refresh()
                }
            }
        }
        return false
    }
}
