package app.common.image

/** Page-state checks of the live play page. */
object LivePageUtils {
    /**
     * Whether the special page is active, under which the live play page adds its bottom-left
     * drawer item. Nothing in the app opens that page, so it is never active.
     */
    @JvmStatic
    fun isSpecialPageActive(): Boolean = false

    /**
     * Whether the live drawer may open over this room: not without a room, and not from a page
     * that is itself the drawer's preview ("live_drawer_is_preview" in its arguments).
     */
    @JvmStatic
    fun canOpenDrawer(arguments: android.os.Bundle?, room: com.bytedance.android.livesdkapi.depend.model.live.Room?): Boolean {
        if (room == null) return false
        return arguments?.getBoolean("live_drawer_is_preview", false) != true
    }
}
