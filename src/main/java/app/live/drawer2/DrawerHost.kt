package app.live.drawer2

import android.app.Activity

/**
 * Contract for a host that hosts a drawer and tracks its offset and open state.
 */
interface DrawerHost {
    fun attachToActivity(activity: Activity)
    fun setDrawerScrollable(scrollable: Boolean)
    fun setDrawerOffset(slideOffset: Float)
    fun onDrawerDismissed()
    fun isDrawerOpen(): Boolean
    /** Closes the drawer; true when it was open and is now closing. */
    fun closeDrawer(): Boolean
}
