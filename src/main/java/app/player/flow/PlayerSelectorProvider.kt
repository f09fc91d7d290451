package app.player.flow

import app.player.error.PlayerException

/**
 * Turns the player's callbacks into inputs of the state machine, on the main thread: ready,
 * first frame, end of the video (reported as onStart), buffering (onStop), speed, errors.
 */
object PlayerEventCallback : Player2.PlayerListener {

    override fun onPrepared() {
        MainThreadDispatcher.execute { PlayerController2.stateMachine.transit(PlayerState.PlayerPreparedState) }
    }

    /** The players report the first rendered frame through onSeek. */
    override fun onSeek(position: Int, hasUser: Boolean) {
        MainThreadDispatcher.execute { PlayerController2.stateMachine.transit(PlayerState.FirstFrameRenderedState(true)) }
    }

    /** The players report the end of the video through onStart. */
    override fun onStart() {
        MainThreadDispatcher.execute { PlayerController2.stateMachine.transit(PlayerState.CompleteState) }
    }

    /** The players report buffering through onStop: true when it starts, false when it ends. */
    override fun onStop(force: Boolean) {
        MainThreadDispatcher.execute(StateChangeTask(force))
    }

    override fun onProgress(current: Int, duration: Int, playablePosition: Float) {
    }

    override fun onSpeedChanged(newSpeed: Float) {
        MainThreadDispatcher.execute(SpeedChangeTask(newSpeed))
    }

    override fun onError(error: PlayerException?) {
        val reason = error ?: PlayerException("player error")
        MainThreadDispatcher.execute { PlayerController2.stateMachine.transit(PlayerState.ErrorState(reason)) }
    }
}

/** The one player selector of the app, whose players report to [PlayerEventCallback]. */
@JvmField
val PlayerSelectorProvider: PlayerSelector = PlayerSelector(PlayerEventCallback)
