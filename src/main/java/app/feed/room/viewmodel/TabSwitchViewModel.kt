package app.feed.room.viewmodel

import androidx.lifecycle.ViewModel

/**
 * Holds the drawer tab's selected index; -1 while the tab's feed is hidden.
 */
class TabSwitchViewModel : ViewModel() {
    @JvmField
    var selectedIndex: Int = -1
}
