package app.live.broadcast.toolbar

/**
 * Returns the value of [position], or 0 when there is none
 */
fun positionOf(position: ToolbarValue?): Int =
    position?.getValue() ?: 0
