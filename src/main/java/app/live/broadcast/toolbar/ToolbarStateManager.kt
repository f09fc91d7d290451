/*
 * Holds VisibilityChange, which pairs a toolbar item with a dimmed flag.
 */
package app.live.broadcast.toolbar

object ToolbarStateManager {
    data class VisibilityChange(val key: ToolbarItem2, val isDimmed: Boolean)
}
