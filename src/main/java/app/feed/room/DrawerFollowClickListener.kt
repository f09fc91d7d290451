/*
 * Click listener that calls DrawerFragment.openLiveRecord on its drawer, ignoring the clicked
 * view.
 */
package app.feed.room

import android.view.View

class DrawerFollowClickListener(private val drawer: DrawerFragment) : View.OnClickListener {
	override fun onClick(view: View?) {
		DrawerFragment.openLiveRecord(drawer)
	}
}
