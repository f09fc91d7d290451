/*
 * Runnable that tells PlayerController2's state machine whether buffering began or ended, as
 * picked by the flag.
 */
package app.player.flow

import app.video.stats.VideoInfoRecorder

class StateChangeTask constructor(private val buffering: Boolean) : Runnable {
    override fun run() {
        if (buffering) {
            // The count rises before the transition, once for each run with buffering true.
            VideoInfoRecorder.bufferingCount++
            PlayerController2.stateMachine.transit(PlayerState.EnterBufferState)
        } else {
            PlayerController2.stateMachine.transit(PlayerState.LeaveBufferState)
        }
    }
}
