package app.feed.room

import com.bytedance.dux.tabs.DuxTabLayout

class DrawerTabSelectedListener(private val drawer: DrawerFragment) : DuxTabLayout.c {
	override fun a(tab: DuxTabLayout.g) {
		val pos: Int = tab.d
		// Guards against a tab index beyond the pager's item list; with no adapter the size
		// counts as 0 and every selection is ignored.
		if (pos >= (drawer.pagerAdapter?.items?.size ?: 0)) {
			return
		}
		// Re-selecting the current tab refreshes it and re-sends the live-availability flag as 1
		// or 0.
		if (drawer.currentPosition == pos) {
			// re-selecting the current tab refreshes its page
			val expandableFragment: DrawerFeedFragment? = drawer
					.pagerAdapter?.getItem(pos) as? DrawerFeedFragment
			expandableFragment?.triggerRefresh()
			drawer.onPositionSelected(if (DrawerFragment
					.isLiveAvailable(drawer.pagerAdapter?.items?.get(pos))) 1 else 0)
		} else {
			drawer.currentPosition = pos
		}
		// Called on every selection that passes the bounds check, whether or not the position
		// changed.
		tab.a()
	}
}
