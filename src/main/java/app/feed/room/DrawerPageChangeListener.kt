/*
 * Handles page changes in the drawer's view pager. It tracks whether the current scroll began with
 * a drag, and on each valid selection it acts on the item type: a location permission prompt for
 * type 3, a feed refresh and appointment log for type 5. It then reports the change as "draw" or
 * "click", stores the position on the drawer and sends loading and live state back to it.
 */
package app.feed.room

import androidx.viewpager.widget.ViewPager
import com.bytedance.android.livehostapi.platform.IHostAction
import com.bytedance.android.livesdk.chatroom.reserve.IAppointmentService
import app.core.ServiceLocator
import lib.ui.dialog.PermissionCallback
import app.live.room3.LiveServiceProvider

class DrawerPageChangeListener(private val drawer: DrawerFragment) : ViewPager.OnPageChangeListener {

	/**
	 * Set to true by dragging (1) and false only at idle (0); settling (2) keeps its value, so a
	 * dragged page that settles still counts as a drag.
	 */
	private var userScrolling = false

	override fun onPageScrollStateChanged(state: Int) {
		when (state) {
			0 -> userScrolling = false
			1 -> userScrolling = true
		}
	}

	override fun onPageSelected(position: Int) {
		val items = drawer.pagerAdapter?.items
		// Ignores positions outside the pager's item list, including when the adapter is null.
		if (items == null || items.size <= position) {
			return
		}
		val item = items[position]
		if (item.type == 3) {
			ServiceLocator.getService(IHostAction::class.java)
					.showLocationPermissionDialog(drawer.activity, object : PermissionCallback {})
		}
		drawer.roomContext?.setOrientation(item.type)
		if (item.type == 5) {
			val expandableFragment: DrawerFeedFragment? = drawer
					.pagerAdapter?.getItem(position) as? DrawerFeedFragment
			expandableFragment?.triggerRefresh()
			ServiceLocator.getService(IAppointmentService::class.java)?.logAppointmentPageShow(null, "drawer_chosen_tab")
		}
		// A page changed from idle, as by a tab tap, leaves the flag false and is reported as a
		// click.
		if (userScrolling) {
			DrawerReporter.reportDrawerEvent(LiveServiceProvider.getLiveService()
					?.liveOntologyRecord?.enterFrom ?: "drawer_null", item.reqFrom ?: "", "drawer_over", "draw")
			DrawerTimingTracker.stats.setTabType(DrawerTimingTracker.stats.typeDraw)
		} else {
			DrawerReporter.reportDrawerEvent(LiveServiceProvider.getLiveService()
					?.liveOntologyRecord?.enterFrom ?: "drawer_null", item.reqFrom ?: "", "drawer_over", "click")
			DrawerTimingTracker.stats.setTabType(DrawerTimingTracker.stats.typeClick)
		}
		drawer.currentPosition = position
		// Pages that are not a DrawerFeedFragment report loading as true.
		drawer.onLoadingChanged((drawer.pagerAdapter?.getItem(position) as? DrawerFeedFragment)?.isLoginViewShown()
				?: true)
		val expandableFragment: Boolean? = (drawer
				.pagerAdapter?.getItem(position) as? DrawerFeedFragment)?.isLoginViewShown()
		// Only feed pages reach onPositionSelected: a live item without the login view gives 1,
		// otherwise 0.
		if (expandableFragment != null) {
			drawer.onPositionSelected((if (DrawerFragment.isLiveAvailable(item) && !expandableFragment) 1 else 0))
		}
	}

	override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

	}
}
