package app.feed.style

/**
 * Style switches of the drawer feed. With spacing on, the grid gets a GridSpacingDecoration
 * instead of the plain DrawerItemDecoration; it is off unless set.
 */
object FeedStyleSettings {
    @JvmField
    var spacingDecoration: Boolean = false

    @JvmStatic
    fun useSpacingDecoration(): Boolean = spacingDecoration
}
