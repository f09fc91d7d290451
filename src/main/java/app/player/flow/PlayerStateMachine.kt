package app.player.flow

import java.util.concurrent.Executor

/**
 * The player flow's state machine as the controller uses it: [transit] feeds an input
 * ([PlayerState]) into the graph of TransitionGraphBuilder on the controller's thread, and
 * [state] is where the flow stands.
 */
class PlayerStateMachine private constructor(
    private val accessor: () -> PlayerProvider,
    private val controller: Executor?
) {
    private val machine: PlayerTransition<PlayerState2, PlayerState, PlayerEvent> =
        PlayerTransition.create { TransitionGraphBuilder(this) }

    val state: PlayerState2
        get() = machine.state

    /** The player the transitions act on. */
    val playerProvider: PlayerProvider
        get() = accessor()

    /**
     * Applies [input]; called off the controller's thread, the input is handed to it and applied
     * there, in order.
     */
    fun transit(input: PlayerState) {
        val executor = controller
        if (executor == null) {
            machine.transition(input)
        } else {
            executor.execute { machine.transition(input) }
        }
    }

    /**
     * Applies a request or report in the event form of PlayerController2.kt's runnables: each goes
     * in as the graph's input for it. The graph takes no seek and no pause-or-stop input, so those
     * leave it where it is, as an input that no state declares does.
     */
    fun transition(event: PlayerEvent) {
        val input = when (event) {
            is PlayerEvent.StartPlayEvent -> PlayerState.PlayState(event.playAddr, event.startPosition, event.speed)
            is PlayerEvent.ResumeEvent ->
                PlayerState.ResumeState(event.needSurface, event.duration.toInt(), event.position, event.speed)
            is PlayerEvent.PreparedEvent -> PlayerState.PlayerPreparedState
            is PlayerEvent.RenderStartEvent -> PlayerState.FirstFrameRenderedState(true)
            is PlayerEvent.BufferingEvent ->
                if (event.buffering) PlayerState.EnterBufferState else PlayerState.LeaveBufferState
            is PlayerEvent.CompletionEvent -> PlayerState.CompleteState
            is PlayerEvent.ErrorEvent -> PlayerState.ErrorState(event.error)
            is PlayerEvent.StopEvent -> PlayerState.StopState()
            is PlayerEvent.ReleaseEvent -> PlayerState.ReleaseState
            else -> return
        }
        transit(input)
    }

    class Builder {
        private var accessor: (() -> PlayerProvider)? = null
        private var controller: Executor? = null

        /** Where the machine finds the player. */
        fun accessor(block: () -> PlayerProvider) {
            accessor = block
        }

        /** The thread the transitions run on. */
        fun controller(executor: Executor) {
            controller = executor
        }

        fun build(): PlayerStateMachine =
            PlayerStateMachine(requireNotNull(accessor) { "no player accessor" }, controller)
    }

    companion object {
        fun create(init: Builder.() -> Unit): PlayerStateMachine = Builder().apply(init).build()
    }
}
