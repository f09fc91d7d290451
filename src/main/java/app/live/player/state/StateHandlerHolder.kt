package app.live.player.state

import app.live.player.k3.PlayerHost
import com.bytedance.android.livesdk.player.LivePlayerStateMachine

/**
 * Holds the host and state machine shared by the state actions.
 */
class StateHandlerHolder(
    var context: PlayerHost,
    val stateMachine: LivePlayerStateMachine,
    val bindRenderViewHandler: BindRenderViewStateHandler
)
