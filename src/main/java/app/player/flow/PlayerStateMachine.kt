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
