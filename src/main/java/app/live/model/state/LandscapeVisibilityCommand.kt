/*
 * Data-class toolbar event holding an Int visibility, so commands with the same value compare
 * equal.
 */
package app.live.model.state

import app.live.broadcast.toolbar.ToolbarEvent

data class LandscapeVisibilityCommand(val visibility: Int) : ToolbarEvent() {
    override fun toString(): String {
        return "LandscapeVisibilityCommand(visibility=$visibility)"
    }
}
