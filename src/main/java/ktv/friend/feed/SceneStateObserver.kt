/*
 * Receives player state-change events carrying sing states, actions and effects, and hands each
 * one unchanged to the main scene view.
 */
package ktv.friend.feed

import app.common.util.StateMachine
import app.flow.transition.FlowContract.SingAction
import app.flow.transition.FlowContract.SingEffect
import app.flow.transition.FlowContract.SingState
import com.bytedance.android.livesdk.ktvimpl.friendktv.feed.MimeTorFeedMainSceneView
import k.o.y_2

/**
 * 将状态流转转发给主场景视图。
 */
class SceneStateObserver<T>(
    private val view: MimeTorFeedMainSceneView
) : y_2<StateMachine.StateEvent.PlayerStateChange<out SingState, out SingAction, out SingEffect>> {

    /**
     * Nothing is filtered or copied here, so every event reaches the view.
     */
    override fun onChanged(event: StateMachine.StateEvent.PlayerStateChange<out SingState, out SingAction, out SingEffect>) {
        // The view alone decides the reaction.
        this.view.handleState(event)
    }
}
