package app.live.player.k3

import com.bytedance.android.livesdk.player.State

/** Hears each real state change of the live player's state machine (LivePlayerStateMachine.stateListener). */
interface StateListener {
    fun onStateChanged(state: State)
}
