/*
 * Runnable that passes the given playback speed to PlayerController2's shared state machine as a
 * BasicInfoChangedState.
 */
package app.player.flow

class SpeedChangeTask constructor(private val playbackSpeed: Float) : Runnable {
    override fun run() {
        PlayerController2.stateMachine.transit(PlayerState.BasicInfoChangedState(playbackSpeed))
    }
}
