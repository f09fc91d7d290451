/*
 * Reports ViewPager page selections to ChallengeManager as tab changes with scene "slide"; the
 * scroll callbacks do nothing.
 */
package app.lynx.tabs

import androidx.viewpager.widget.ViewPager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class PageSelectListener(private val host: ChallengeManager) : ViewPager.OnPageChangeListener {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageSelected(position: Int) {
        // When a patch handles this call, isSupported is true and the body below is skipped; the
        // same guard opens the handlers in the listeners below.
        if (PatchProxy.proxy(arrayOf<Any?>(position), this, changeQuickRedirect, false, 112587).isSupported) {
            return
        }
        // Reports only while tracking and when the tab bar has no mTabLayout, passing an empty tag
        // and the page position as the index.
        if (host.isPerformanceTracking && ChallengeManager.tabBarOf(host).mTabLayout == null) {
            ChallengeManager.reportTabChange(host, "", position, "slide")
        }
    }

    override fun onPageScrollStateChanged(state: Int) {}
}
