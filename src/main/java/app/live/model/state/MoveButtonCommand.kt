/*
 * Data-class toolbar event holding a fold flag, so equality is by value.
 */
package app.live.model.state

import app.live.broadcast.toolbar.ToolbarEvent

data class MoveButtonCommand(val fold: Boolean): ToolbarEvent() {
    override fun toString(): String = "MoveButtonCommand(fold=$fold)"
}
