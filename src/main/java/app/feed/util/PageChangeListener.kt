/*
 * Adapts ViewPager page changes to one optional callback: only page selection is forwarded, with
 * its position, while scroll and scroll-state events are ignored.
 */
package app.feed.util

import androidx.viewpager.widget.ViewPager

class PageChangeListener : ViewPager.OnPageChangeListener {
    private var _pageSelectedListener: ((position: Int) -> Unit)? = null
    var pageSelectedListener: ((position: Int) -> Unit)?
        set(value) { _pageSelectedListener = value }
        get() = _pageSelectedListener

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
    }

    override fun onPageSelected(position: Int) {
        // Does nothing while no callback is set.
        _pageSelectedListener?.invoke(position)
    }

    override fun onPageScrollStateChanged(state: Int) {
    }
}
