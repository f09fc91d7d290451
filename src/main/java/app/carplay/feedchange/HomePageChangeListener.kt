/*
 * Reacts to page changes of the home pager. On each selection it records the tab and reports a
 * page-enter event for feed pages. It also turns off redirecting on the other feed fragments,
 * scrolls the selected one to the top and remembers its index. It shares
 * HomepageEnterEvents.defaultFlags with the reporting code: a selection sets the 4 bit and a feed
 * selection clears the flags afterwards. The tab must be stored in EnterFromHolder before
 * getEnterFrom is read.
 */
package app.carplay.feedchange

import androidx.fragment.app.Fragment
import app.clicks.feed.HomepageEnterEvents
import app.ui.lazypager.SwipeViewPager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.feed.skylight.handler.BaseFeedFragment

class HomePageChangeListener(private val homeFragment: CarPlayFeedChangeFragment) :
    SwipeViewPager.PageChangeListener {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) = Unit

    override fun onPageScrollStateChanged(state: Int) {
        if (PatchProxy.proxy(arrayOf<Any>(state), this, changeQuickRedirect, false, 129790).isSupported) {
            return
        }
        // Clearing the flags when the state reaches 0 means bits set during a swipe do not last
        // beyond it.
        if (state == 0) {
            HomepageEnterEvents.defaultFlags = 0
        }
    }

    override fun onPageSelected(position: Int) {
        if (PatchProxy.proxy(arrayOf<Any>(position), this, changeQuickRedirect, false, 129791).isSupported) {
            return
        }
        // This must run before getEnterFrom below, which reads the tab stored here.
        EnterFromHolder.instance.setTabType(CarPlayFeedChangeFragment.getTabDefOf(homeFragment,position))

        // Sets the 4 bit and keeps the others; for example, flags of 1 become 5.
        HomepageEnterEvents.defaultFlags = HomepageEnterEvents.defaultFlags or 4
        // Only feed fragments are reported, scrolled and remembered. Any other page leaves the 4
        // bit set until the scroll state returns to 0.
        if (homeFragment.fragments[position] is BaseFeedFragment) {
            HomepageEnterEvents.instance.reportPageEnterEvent(
                CarPlayFeedChangeFragment.getTabDefOf(homeFragment,position),
                EnterFromHolder.instance.getEnterFrom(),
                homeFragment.tabStrip.isLiveNotifyShown()
            )
            // every feed page other than the selected one stops redirecting
            if (!PatchProxy.proxy(
                    arrayOf<Any>(position),
                    homeFragment,
                    CarPlayFeedChangeFragment.changeQuickRedirect,
                    false,
                    129811
                ).isSupported
            ) {
                // This block runs only when no patch on the fragment takes over. The size check
                // guards the lookup, and any exception in the loop is caught so that the scroll
                // and resets below still run.
                try {
                    if (homeFragment.fragments.size > position) {
                        val selectFragment: Fragment = homeFragment.fragments[position]
                        // Filtering by inequality reaches every other page. With three feed pages
                        // and position 1, pages 0 and 2 get shouldRedirect false, and page 1 keeps
                        // its value.
                        homeFragment.fragments.filter { it != selectFragment }.forEach {
                            if (it is BaseFeedFragment) {
                                it.shouldRedirect = false
                            }
                        }
                    }
                } catch (e: Exception) {
                }
            }

            (homeFragment.fragments[position] as BaseFeedFragment).scrollToTop()

            homeFragment.hasLoggedInOnce = false
            // The flags are cleared only after the report, so the 4 bit covers just this
            // selection.
            HomepageEnterEvents.defaultFlags = 0
            homeFragment.defaultTabIndex = position
        }
    }

}
