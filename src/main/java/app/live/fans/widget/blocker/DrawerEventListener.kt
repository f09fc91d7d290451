package app.live.fans.widget.blocker

/**
 * One check that can hold a guide back: [isBlocked] answers true while the guide must not show.
 */
interface DrawerEventListener<T> {
    fun isBlocked(it: T?): Boolean
}
