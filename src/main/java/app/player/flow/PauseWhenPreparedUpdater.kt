/*
 * Listens to each transition of the player graph and keeps
 * PlayerController2.instance.isPendingStart in step with it. Only playback transitions that leave
 * the play, idle, buffer or pause state can change the flag. A pause sets it, while play and
 * resume clear it. Prepared, first-frame and buffer states leave it as it was, and any other state
 * clears it.
 */
package app.player.flow

import com.bytedance.common.utility.Logger

object PauseWhenPreparedUpdater :
    (PlayerTransition.Transition<out PlayerState2, out PlayerState, out PlayerEvent>) -> Unit {

    override fun invoke(transition: PlayerTransition.Transition<out PlayerState2, out PlayerState, out PlayerEvent>) {
        // toState and event are read only after the smart cast to PlaybackTransition, so any other
        // transition is just logged and the flag stays untouched.
        if (transition !is PlayerTransition.Transition.PlaybackTransition<*, *, *>) {
            Logger.i(
                "VideoPlayFlow",
                "transition is invalid, from state: ${transition.fromState}, with event ${transition.state}"
            )
            return
        }
        Logger.i(
            "VideoPlayFlow",
            "state: ${transition.fromState} -> ${transition.toState}, by event: ${transition.event}"
        )

        // Transitions leaving the prepare or release state skip the whole update, so the flag
        // keeps its value across them.
        if (transition.fromState == PlayerState2.EnterPlayState ||
            transition.fromState == PlayerState2.EnterIdleState ||
            transition.fromState == PlayerState2.EnterBufferState ||
            transition.fromState == PlayerState2.EnterPauseState
        ) {
            // Example: a PauseState arriving while in EnterPlayState sets the flag to true, and a
            // later ResumeState from EnterPauseState sets it back to false.
            when (transition.state) {
                is PlayerState.PauseState -> {
                    PlayerController2.instance.isPendingStart = true
                }

                is PlayerState.PlayState,
                is PlayerState.ResumeState -> {
                    PlayerController2.instance.isPendingStart = false
                }

                is PlayerState.FirstFrameRenderedState,
                PlayerState.PlayerPreparedState -> {
                    // keeps the current value
                }

                PlayerState.EnterBufferState,
                PlayerState.LeaveBufferState -> {
                    // keeps the current value
                }

                else -> {
                    // Any PlayerState not matched above clears the pending start.
                    PlayerController2.instance.isPendingStart = false
                }
            }
            Logger.i("VideoPlayFlow", "pauseWhenPrepared: ${PlayerController2.instance.isPendingStart}")
        }

    }
}
