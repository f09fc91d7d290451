/*
 * A SwitchController carrying a PK request's start time, end time, duration and optional label.
 */
package app.live.interact.pk

import app.live.multiroom.switching.SwitchController
import app.live.multiroom.switching.SwitchListener

class TimedPkRequest(val startTime: Long, val endTime: Long, val duration: Long, val label: String?, listener: SwitchListener) : SwitchController(listener)
