/*
 * Toolbar event that carries one mutable Boolean for receivers to read.
 */
package app.live.model.state

import app.live.broadcast.toolbar.ToolbarEvent

class BooleanCommand(var value: Boolean): ToolbarEvent()
