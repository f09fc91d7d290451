/*
 * Returns true only for MIX_MINI_APP and MINI_GAME.
 */
package app.live.broadcast.toolbar

fun ToolbarCategory.isManagerByOpenPlatform() = when (this) {
    ToolbarCategory.MIX_MINI_APP, ToolbarCategory.MINI_GAME -> true
    else -> false
}
