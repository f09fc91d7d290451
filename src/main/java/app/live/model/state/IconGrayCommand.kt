/*
 * Data-class toolbar event, so two commands with the same gray flag are equal.
 */
package app.live.model.state

import app.live.broadcast.toolbar.ToolbarEvent

data class IconGrayCommand(val gray: Boolean) : ToolbarEvent() {
    override fun toString(): String {
        return "IconGrayCommand(gray=$gray)"
    }
}
