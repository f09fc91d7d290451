package app.ui

import app.ui.lazypager.SwipeViewPager
import com.ss.android.ugc.aweme.common.widget.CarplayTabLayout

/** Keeps the tab strip's selected tab in step with the pager's page. */
class TabLayoutPageListener(private val tabStrip: CarplayTabLayout) : SwipeViewPager.PageChangeListener {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageSelected(position: Int) {
        tabStrip.updateTabs()
    }

    override fun onPageScrollStateChanged(state: Int) {}
}
