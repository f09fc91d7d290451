package app.live.player.state

import app.common.util.postToMainThread
import app.live.player.k3.PlayerHost
import app.live.player.k3.PlayerState
import com.bytedance.android.livesdk.player.LivePlayerStateMachine

/**
 * Holds the host and state machine shared by the state actions.
 */
class StateHandlerHolder(
    var context: PlayerHost,
    val stateMachine: LivePlayerStateMachine,
    val bindRenderViewHandler: BindRenderViewStateHandler
) {
    /** A Preparing effect: clear playing/stopped; a reset starts a new pull and hands the request to the engine; a bound view gets its surface; a prepared player takes the mute flag. */
    fun handlePreparing(state: PlayerState.Preparing) {
        postToMainThread(action = PreparingStateAction(this))
        if (state.reset) postToMainThread(action = ActiveFlagAction(this))
        if (state.reset) postToMainThread(action = StreamStartAction(this))
        if (state.renderViewBound && !state.surfaceReady) bindRenderViewHandler.handle(state)
        if (state.playerPrepared) postToMainThread(action = LiveStateSyncAction(this))
    }
}
