/*
 * Toolbar event holding any value, possibly null, which receivers must cast themselves.
 */
package app.live.model.state

import app.live.broadcast.toolbar.ToolbarEvent

class ObjectCommand(val value: Any?): ToolbarEvent()
