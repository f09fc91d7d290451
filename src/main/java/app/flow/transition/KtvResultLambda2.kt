package app.flow.transition

import app.common.util.StateMachine.StateEvent

/**
 * Lambda implementation of (event) -> Unit.
 * Same delegation to handleStateEvent.
 */
class KtvResultLambda2(
    private val host: KtvManagerContext,
) : (StateEvent<out SingState, out SingAction, out SingEffect>) -> Unit {

    /**
     * Behaves the same as KtvResultLambda; each event is forwarded unchanged to handleStateEvent
     * with the host's manager.
     */
    override fun invoke(event: StateEvent<out SingState, out SingAction, out SingEffect>) {
        MusicQueueManager.handleStateEvent(host.manager, event)
    }
}
