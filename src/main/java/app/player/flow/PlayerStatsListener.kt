package app.player.flow

import app.player.retry.RetryState
import app.video.stats.PlayerEventDispatcher

/**
 * Counts plays for the stats: a first frame is a play that succeeded (and ends a run of retries),
 * an error one that failed (and one more retry).
 */
class PlayerStatsListener : Listener {
    override fun onResult(transition: PlayerTransition.Transition.PlaybackTransition<PlayerState2, PlayerState, PlayerEvent>) {
        when (transition.event) {
            is PlayerEvent.FirstFrameRenderedEvent -> {
                RetryState.count = 0
                PlayerEventDispatcher.onPlaySucceeded(PlayerController2.playerType)
            }
            is PlayerEvent.ErrorHappenEvent -> {
                RetryState.count++
                PlayerEventDispatcher.onPlayFailed(PlayerController2.playerType)
            }
            else -> {}
        }
    }
}
