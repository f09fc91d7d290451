package app.profile.tab

import app.common.activity.BaseFragment

/**
 * A page of the profile pager (works, likes, favorites). The profile page keeps these flags up to
 * date as the user moves between tabs, and the page reads them to decide whether its videos may
 * play and whether it should react to a selection the user made.
 */
abstract class ProfileTab : BaseFragment() {
    /** True while this page is the pager's current page. */
    var isSelected: Boolean = false

    /** True while this page's tab is the one on screen. */
    var isVisibleTab: Boolean = false

    /** True when the last selection of this tab came from the user (a tap or a voice command). */
    var selectedByUser: Boolean = false

    /** Whether the page may play its videos. */
    var playEnabled: Boolean = false

    /** Loads the page's content again from the start. */
    abstract fun refreshContent()
}
