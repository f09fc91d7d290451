/*
 * Runnable that scrolls the owner fragment's list to a position and offset, then stores the offset
 * and position on the fragment. It does nothing once the activity is gone or finishing.
 */
package app.feed.room

import app.live.layout4.LayoutManagerUtils

class DrawerScrollTask(
    private val owner: DrawerFragmentScroller,
    private val position: Int,
    private val offset: Int,
) : Runnable {

    override fun run() {
        val activity = owner.fragment.activity
        if (activity != null && !activity.isFinishing) {
            LayoutManagerUtils.scrollToPosition(owner.fragment.getRecyclerView().layoutManager,
                position,
                offset)
            owner.fragment.lastScrollOffset = offset
            owner.fragment.lastVisibleCount = position
        }
    }
}
