/*
 * A closed set of two toolbar events, Busy and Start, that carry no data.
 */
package app.live.broadcast.command

import app.live.broadcast.toolbar.ToolbarEvent

sealed class RecordCommand : ToolbarEvent() {
    object Busy : RecordCommand()

    object Start : RecordCommand()
}
