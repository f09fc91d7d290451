package app.common.image

/** Page-state checks of the live play page. */
object LivePageUtils {
    /**
     * Whether the special page is active, under which the live play page adds its bottom-left
     * drawer item. Nothing in the app opens that page, so it is never active.
     */
    @JvmStatic
    fun isSpecialPageActive(): Boolean = false
}
