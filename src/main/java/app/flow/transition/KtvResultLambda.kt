package app.flow.transition

import app.common.util.StateMachine.StateEvent

/**
 * Lambda implementation of (event) -> Unit.
 * Delegates to MusicQueueManager.handleStateEvent(host, event).
 */
class KtvResultLambda(
    private val host: KtvManagerContext,
) : (StateEvent<out SingState, out SingAction, out SingEffect>) -> Unit {

    /**
     * Passes host.manager rather than host itself, so the handler receives the manager held by the
     * context, not the context.
     */
    override fun invoke(event: StateEvent<out SingState, out SingAction, out SingEffect>) {
        MusicQueueManager.handleStateEvent(host.manager, event)
    }
}
