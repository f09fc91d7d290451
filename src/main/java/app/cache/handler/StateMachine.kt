/*
 * Built in two stages. A MachineBuilder gathers the initial state, per-state transition tables and
 * listeners, and build() freezes copies of them into a Graph that the machine only reads. States
 * and events are matched with isInstance, so a subclass hits an entry made for its supertype. Both
 * tables are insertion-ordered, so the first matching entry added wins. handle() chooses and
 * applies a transition under the machine's lock and calls listeners after releasing it. build()
 * throws unless setInitialState ran first.
 */
package app.cache.handler

import java.util.concurrent.atomic.AtomicReference

/**
 * A small state machine: each state (matched by its class) maps event classes to a transition that
 * gives the new state and a callback. [handle] runs the first transition that the current state
 * has for the event; the listeners hear every change, and a disallowed event leaves the state as it is.
 */
class StateMachine<STATE : Any, EVENT : Any, CALLBACK : Any> private constructor(
    private val graph: Graph<STATE, EVENT, CALLBACK>
) {
    /**
     * Written only inside handle's synchronized block; it is an AtomicReference so currentState()
     * can read it from any thread without taking the lock.
     */
    private val stateRef = AtomicReference(graph.initialState)

    fun currentState(): STATE = stateRef.get()

    fun handle(event: EVENT): StateChange<STATE, EVENT, CALLBACK> {
        // Reading the state, running the transition and storing its result happen as one step
        // under the lock, so two events can never both start from the same old state.
        val change = synchronized(this) {
            val from = stateRef.get()
            // Goes through the definitions whose state class matches, in insertion order, and
            // takes the first one that has a transition for the event's class. A matching
            // definition with no such transition is skipped rather than ending the search.
            val transition = graph.stateDefinitions
                .filter { it.key.clazz.isInstance(from) }
                .firstNotNullOfOrNull { definition ->
                    definition.value.transitions.entries.firstOrNull { it.key.isInstance(event) }?.value
                }
            if (transition == null) {
                StateChange.Disallowed(from, event)
            } else {
                val result = transition(from, event)
                stateRef.set(result.newState)
                StateChange.Transitioned(from, event, result.newState, result.notification)
            }
        }
        // Listeners run outside the lock, so slow listeners don't hold up other threads. A
        // listener that throws stops the rest, and the exception reaches the caller after the
        // state has already changed.
        graph.listeners.forEach { it(change) }
        return change
    }

    /** Matches states by class. */
    class StateKey(val clazz: Class<*>) {
        /**
         * Two keys are equal when they wrap the same Class, so registering a class a second time
         * replaces its earlier definition in the builder's map.
         */
        override fun equals(other: Any?): Boolean = other is StateKey && other.clazz == clazz
        override fun hashCode(): Int = clazz.hashCode()
    }

    class Graph<STATE : Any, EVENT : Any, CALLBACK : Any>(
        val initialState: STATE,
        val stateDefinitions: Map<StateKey, StateDefinition<STATE, EVENT, CALLBACK>>,
        val listeners: List<(StateChange<STATE, EVENT, CALLBACK>) -> Unit>
    ) {
        class StateDefinition<STATE : Any, EVENT : Any, CALLBACK : Any> {
            val transitions = LinkedHashMap<Class<*>, (STATE, EVENT) -> TransitionResult<STATE, CALLBACK>>()

            data class TransitionResult<out STATE : Any, out CALLBACK : Any>(
                val newState: STATE,
                val notification: CALLBACK?
            )
        }
    }

    sealed class StateChange<out STATE : Any, out EVENT : Any, out CALLBACK : Any> {
        data class Transitioned<out STATE : Any, out EVENT : Any, out CALLBACK : Any>(
            val fromState: STATE,
            val event: EVENT,
            val toState: STATE,
            val callback: CALLBACK?
        ) : StateChange<STATE, EVENT, CALLBACK>()

        data class Disallowed<out STATE : Any, out EVENT : Any, out CALLBACK : Any>(
            val fromState: STATE,
            val event: EVENT
        ) : StateChange<STATE, EVENT, CALLBACK>()
    }

    class MachineBuilder<STATE : Any, EVENT : Any, CALLBACK : Any> {
        private var initialState: STATE? = null
        private val definitions = LinkedHashMap<StateKey, Graph.StateDefinition<STATE, EVENT, CALLBACK>>()
        private val listeners = ArrayList<(StateChange<STATE, EVENT, CALLBACK>) -> Unit>()

        fun setInitialState(state: STATE) {
            initialState = state
        }

        /**
         * The block's receiver is typed as STATE itself, and the key's class need not be a state
         * type; an equal key added later replaces this definition.
         */
        fun state(key: StateKey, init: StateBuilder<STATE>.() -> Unit) {
            definitions[key] = StateBuilder<STATE>().apply(init).definition
        }

        inline fun <reified S : STATE> addState(noinline config: (StateBuilder<S>) -> Unit) {
            addState(S::class.java, config)
        }

        fun <S : STATE> addState(clazz: Class<S>, config: (StateBuilder<S>) -> Unit) {
            definitions[StateKey(clazz)] = StateBuilder<S>().also(config).definition
        }

        fun onStateChange(listener: (StateChange<STATE, EVENT, CALLBACK>) -> Unit) {
            listeners.add(listener)
        }

        /**
         * The definition map and the listener list are copied, so states or listeners added to the
         * builder afterwards never reach a built machine.
         */
        fun build(): StateMachine<STATE, EVENT, CALLBACK> =
            StateMachine(Graph(requireNotNull(initialState) { "no initial state" }, LinkedHashMap(definitions), ArrayList(listeners)))

        inner class StateBuilder<S : STATE> {
            val definition = Graph.StateDefinition<STATE, EVENT, CALLBACK>()

            @Suppress("UNCHECKED_CAST")
            fun <E : EVENT> on(
                eventType: Class<E>,
                onEvent: (S, E) -> Graph.StateDefinition.TransitionResult<STATE, CALLBACK>
            ) {
                // The typed handler is wrapped in an untyped lambda with unchecked casts. The
                // event cast holds because handle() calls the lambda only after isInstance matched
                // the event's class.
                definition.transitions[eventType] = { state, event -> onEvent(state as S, event as E) }
            }

            inline fun <reified E : EVENT> addTransition(noinline onEvent: (S, E) -> Graph.StateDefinition.TransitionResult<STATE, CALLBACK>) {
                on(E::class.java, onEvent)
            }

            // This only builds the result: nothing changes until handle() stores newState.
            fun S.transitionTo(state: STATE, callback: CALLBACK? = null): Graph.StateDefinition.TransitionResult<STATE, CALLBACK> =
                Graph.StateDefinition.TransitionResult(state, callback)
        }
    }

    companion object {
        fun <STATE : Any, EVENT : Any, CALLBACK : Any> builder(
            init: MachineBuilder<STATE, EVENT, CALLBACK>.() -> Unit
        ): MachineBuilder<STATE, EVENT, CALLBACK> = MachineBuilder<STATE, EVENT, CALLBACK>().apply(init)
    }
}
