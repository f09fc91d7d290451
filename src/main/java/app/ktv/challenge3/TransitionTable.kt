/*
 * Registers a five-state challenge graph on a StateMachine store builder: Idle, Prepare, Start,
 * Success and Failure. Each handler maps an incoming ChallengeEvent to a target state plus a
 * ChallengeEvent2 side effect, copying fields from the event where the side effect needs them.
 * Close leads back to Idle from every state. The constructor's fallback is attached last, after
 * all state rules.
 */
package app.ktv.challenge3

import app.common.util.StateMachine
import app.common.util.StateMachine.Matcher

// Builds the challenge state graph: initial state, the transitions of each state, then the fallback callback.
class TransitionTable(
    private val fallback: (StateMachine.Transition<ChallengeState, ChallengeEvent, ChallengeEvent2>) -> Unit
) : (StateMachine.StoreBuilder<ChallengeState, ChallengeEvent, ChallengeEvent2>) -> Unit {

    /**
     * Reads only the fallback field and keeps no mutable state, so one instance can configure more
     * than one builder.
     */
    override fun invoke(graph: StateMachine.StoreBuilder<ChallengeState, ChallengeEvent, ChallengeEvent2>) {
        with(graph) {

            // A run begins in Idle, where Prepare, Start, Close and End are accepted.
            initialState(ChallengeState.IdleState)

            state(Matcher.any(ChallengeState.IdleState::class.java)) {
                on(Matcher.any(ChallengeEvent.PrepareEvent::class.java)) { event ->
                    transition(this, ChallengeState.PrepareState, ChallengeEvent2.ResetEvent)
                }

                // Start can skip Prepare. The range is copied from the event, so a StartEvent with
                // startValue 10 and endValue 40 emits RangeEvent(10, 40).
                on(Matcher.any(ChallengeEvent.StartEvent::class.java)) { event ->
                    transition(this, ChallengeState.StartState, ChallengeEvent2.RangeEvent(event.startValue, event.endValue))
                }

                on(Matcher.any(ChallengeEvent.CloseEvent::class.java)) { event ->
                    transition(this, ChallengeState.IdleState, ChallengeEvent2.DismissEvent)
                }

                // End while already idle keeps the state and only emits RefreshEvent.
                on(Matcher.any(ChallengeEvent.EndEvent::class.java)) { event ->
                    transition(this, ChallengeState.IdleState, ChallengeEvent2.RefreshEvent)
                }
            }

            // Prepare registers handlers for Start and Close only; End, Prepare and result events
            // have no handler here.
            state(Matcher.any(ChallengeState.PrepareState::class.java)) {
                on(Matcher.any(ChallengeEvent.StartEvent::class.java)) { event ->
                    transition(this, ChallengeState.StartState, ChallengeEvent2.RangeEvent(event.startValue, event.endValue))
                }

                on(Matcher.any(ChallengeEvent.CloseEvent::class.java)) { event ->
                    transition(this, ChallengeState.IdleState, ChallengeEvent2.DismissEvent)
                }
            }

            // Only Start has Success and Failure handlers, so a result reaches SuccessState or
            // FailureState only from a running challenge.
            state(Matcher.any(ChallengeState.StartState::class.java)) {
                on(Matcher.any(ChallengeEvent.CloseEvent::class.java)) { event ->
                    transition(this, ChallengeState.IdleState, ChallengeEvent2.DismissEvent)
                }

                on(Matcher.any(ChallengeEvent.SuccessEvent::class.java)) { event ->
                    transition(this, ChallengeState.SuccessState, ChallengeEvent2.WindowEvent(event.score, event.timeMillis))
                }

                // The side effect takes reason, retryable and fatal from the event in that order.
                on(Matcher.any(ChallengeEvent.FailureEvent::class.java)) { event ->
                    transition(this, ChallengeState.FailureState, ChallengeEvent2.SongChangeEvent(event.reason, event.retryable, event.fatal))
                }

                // A score update loops back into Start and emits the old and new score, so 5 then
                // 8 gives SpanEvent(5, 8).
                on(Matcher.any(ChallengeEvent.UpdateScoreEvent::class.java)) { event ->
                    transition(this, ChallengeState.StartState, ChallengeEvent2.SpanEvent(event.oldScore, event.newScore))
                }
            }

            // From Success, End or Close returns to Idle, Prepare begins a new round, and a
            // repeated Success stays here.
            state(Matcher.any(ChallengeState.SuccessState::class.java)) {
                on(Matcher.any(ChallengeEvent.CloseEvent::class.java)) { event ->
                    transition(this, ChallengeState.IdleState, ChallengeEvent2.DismissEvent)
                }

                on(Matcher.any(ChallengeEvent.EndEvent::class.java)) { event ->
                    transition(this, ChallengeState.IdleState, ChallengeEvent2.RefreshEvent)
                }

                on(Matcher.any(ChallengeEvent.PrepareEvent::class.java)) { event ->
                    transition(this, ChallengeState.PrepareState, ChallengeEvent2.ResetEvent)
                }

                // Here a repeated success emits SpanEvent from score and timeMillis, unlike the
                // WindowEvent emitted on entry from Start.
                on(Matcher.any(ChallengeEvent.SuccessEvent::class.java)) { event ->
                    transition(this, ChallengeState.SuccessState, ChallengeEvent2.SpanEvent(event.score, event.timeMillis))
                }
            }

            // Failure has no Start or Success handler; it is left only through Close, End or
            // Prepare.
            state(Matcher.any(ChallengeState.FailureState::class.java)) {
                on(Matcher.any(ChallengeEvent.CloseEvent::class.java)) { event ->
                    transition(this, ChallengeState.IdleState, ChallengeEvent2.DismissEvent)
                }

                on(Matcher.any(ChallengeEvent.EndEvent::class.java)) { event ->
                    transition(this, ChallengeState.IdleState, ChallengeEvent2.RefreshEvent)
                }

                on(Matcher.any(ChallengeEvent.PrepareEvent::class.java)) { event ->
                    transition(this, ChallengeState.PrepareState, ChallengeEvent2.ResetEvent)
                }
            }

            // Registered after every state block, so the builder holds all rules before the
            // fallback listener is set.
            onTransition(fallback)
        }
    }

}
