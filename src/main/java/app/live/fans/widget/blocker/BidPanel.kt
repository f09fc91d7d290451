package app.live.fans.widget.blocker

/**
 * The checks that can hold a guide back, in the order they were added; the guide is blocked as
 * soon as one of them reports true.
 */
class BidPanel<T> {
    private val blockers = ArrayList<DrawerEventListener<T>>()

    /** Adds a check; returns this panel so that checks can be chained. */
    fun addBlocker(blocker: DrawerEventListener<T>): BidPanel<T> {
        blockers.add(blocker)
        return this
    }

    /** True as soon as one check reports true for [value]. */
    fun isBlocked(value: T?): Boolean = blockers.any { it.isBlocked(value) }
}
