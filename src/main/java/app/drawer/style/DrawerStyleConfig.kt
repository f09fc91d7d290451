package app.drawer.style

/**
 * The drawer feed's list style. The feed is a 3-span grid; the staggered (waterfall) style is
 * used only when it is turned on, and no setting in the app turns it on.
 */
object DrawerStyleConfig {
    @JvmField
    var staggered: Boolean = false

    @JvmStatic
    fun isStaggered(): Boolean = staggered
}
