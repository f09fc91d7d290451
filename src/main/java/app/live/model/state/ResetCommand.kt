/*
 * Toolbar event with no data: its class alone is the signal.
 */
package app.live.model.state

import app.live.broadcast.toolbar.ToolbarEvent

class ResetCommand : ToolbarEvent()
