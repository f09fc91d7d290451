/*
 * Drives one lottery through its lifecycle using a generic state machine. Callers send actions
 * through dispatch. Each state's binder registers which actions that state handles and which state
 * each one leads to. The onTransition callback reports every event it receives to
 * RoomParamsReporter, but only state changes are pushed to subscribers of events. The current
 * value is always read live from the machine through state.
 */
package app.lottery.state

import app.common.util.StateMachine
import app.common.util.identityHashHex
import app.live.stats.RoomParamsReporter
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class  LotteryStore(initialState: LotteryState) : Stateful {

    /**
     * A PublishSubject only delivers changes that happen after a subscriber attaches and does not
     * replay anything, so a new subscriber should read state for the current value.
     */
    private val stateSubject = PublishSubject.create<StateChangeEvent>()
    /**
     * This is exposed as a plain Observable so outside code can observe changes but cannot call
     * onNext.
     */
    val events: Observable<StateChangeEvent> = stateSubject

    /**
     * The identity hash lets log lines from several stores that exist at once be told apart. The
     * same tag also prefixes toString.
     */
    val tag = "Lottery@${identityHashHex(this)}"

    /**
     * The Unit type argument means transitions carry no side-effect payload. Every TransitionTo
     * built below uses Unit.
     */
    private val store: StateMachine<LotteryState, LotteryAction, Unit> = StateMachine.create {
        initialState(initialState)
        // Each state class is paired with exactly one binder. The machine calls that binder with
        // the scope for that state, and the scope.on calls inside it define which actions that
        // state accepts.
        state<LotteryState.Initial>(LotteryReducers.StartEventBinder)
        state<LotteryState.Waiting>(LotteryReducers.ResetEventBinder)
        state<LotteryState.Drawing>(LotteryReducers.StopEventBinder)
        state<LotteryState.Finished>(LotteryReducers.AcceptEventBinder)
        state<LotteryState.Rejected>(LotteryReducers.DrawEventBinder)
        state<LotteryState.Ended>(LotteryReducers.CloseEventBinder)

        // Every event passed here is reported, including ones that are not state changes, so the
        // report log can show more entries than subscribers receive.
        onTransition { event ->
            RoomParamsReporter.getInstance().reportInfo("garvinia_lottery", "$tag transition=$event")
            if (event is StateMachine.StateEvent.PlayerStateChange) {
                // A PublishSubject calls its subscribers synchronously inside onNext, so their
                // work runs within this callback on the thread that dispatched the action.
                stateSubject.onNext(StateChangeEvent(event.fromState, event.event, event.toState))
            }
        }
    }

    /**
     * Returns true only when transition yields a PlayerStateChange; any other event kind gives
     * false. For example, Approve dispatched in Initial moves to Waiting and returns true.
     */
    fun dispatch(action: LotteryAction): Boolean {
        return store.transition(action) is StateMachine.StateEvent.PlayerStateChange
    }

    override val state: LotteryState
        get() = store.state

    /**
     * Produces, for example, the tag followed by the current state in parentheses, such as
     * Lottery@<hex>(Waiting(...)).
     */
    override fun toString(): String {
        return "$tag($state)"
    }

    /**
     * Holds the full graph. From Initial, Approve goes to Waiting, Reject goes to Rejected, and
     * Dismissed goes to Ended. From Waiting, Idle goes to Drawing. From Drawing, Finish goes to
     * Finished. Dismissed from Waiting or Drawing also goes to Ended.
     */
    object LotteryReducers {
        /**
         * Transitions out of [LotteryState.Initial].
         */
        object StartEventBinder : (StateMachine.StoreBuilder<LotteryState, LotteryAction, Unit>.StateScope<LotteryState.Initial>) -> Unit {
            override fun invoke(scope: StateMachine.StoreBuilder<LotteryState, LotteryAction, Unit>.StateScope<LotteryState.Initial>) {
                // Each reducer is given this scope so it can build its TransitionTo through
                // scope.transition.
                scope.on<LotteryAction.Approve>(StartTicketReducer(scope))
                scope.on<LotteryAction.Reject>(StartRewardReducer(scope))
                scope.on<LotteryAction.Dismissed>(StartCancelReducer(scope))
            }

            class StartTicketReducer(private val scope: StateMachine.StoreBuilder<LotteryState, LotteryAction, Unit>.StateScope<LotteryState.Initial>) : (LotteryState.Initial, LotteryAction.Approve) -> StateMachine.Graph.State.TransitionTo<LotteryState, Unit> {
                override fun invoke(state: LotteryState.Initial, action: LotteryAction.Approve): StateMachine.Graph.State.TransitionTo<LotteryState, Unit> {
                    // The info carried by Approve is stored in Waiting and is passed along
                    // unchanged through Drawing into Finished.
                    return scope.transition(state, LotteryState.Waiting(action.info))
                }
            }
            class StartRewardReducer(private val scope: StateMachine.StoreBuilder<LotteryState, LotteryAction, Unit>.StateScope<LotteryState.Initial>) : (LotteryState.Initial, LotteryAction.Reject) -> StateMachine.Graph.State.TransitionTo<LotteryState, Unit> {
                override fun invoke(state: LotteryState.Initial, action: LotteryAction.Reject): StateMachine.Graph.State.TransitionTo<LotteryState, Unit> {
                    // Rejected keeps only the action's rejectInfo. The lottery never reaches
                    // Waiting, so there is no info to carry.
                    return scope.transition(state, LotteryState.Rejected(action.rejectInfo))
                }
            }
            class StartCancelReducer(private val scope: StateMachine.StoreBuilder<LotteryState, LotteryAction, Unit>.StateScope<LotteryState.Initial>) : (LotteryState.Initial, LotteryAction.Dismissed) -> StateMachine.Graph.State.TransitionTo<LotteryState, Unit> {
                override fun invoke(state: LotteryState.Initial, action: LotteryAction.Dismissed): StateMachine.Graph.State.TransitionTo<LotteryState, Unit> {
                    // Ended holds no data, so dismissing at any stage drops whatever info the
                    // current state held.
                    return scope.transition(state, LotteryState.Ended)
                }
            }
        }

        /**
         * Transitions out of [LotteryState.Waiting].
         */
        object ResetEventBinder : (StateMachine.StoreBuilder<LotteryState, LotteryAction, Unit>.StateScope<LotteryState.Waiting>) -> Unit {
            override fun invoke(scope: StateMachine.StoreBuilder<LotteryState, LotteryAction, Unit>.StateScope<LotteryState.Waiting>) {
                scope.on<LotteryAction.Idle>(ResetTicketReducer(scope))
                scope.on<LotteryAction.Dismissed>(ResetCancelReducer(scope))
            }

            class ResetTicketReducer(private val scope: StateMachine.StoreBuilder<LotteryState, LotteryAction, Unit>.StateScope<LotteryState.Waiting>) : (LotteryState.Waiting, LotteryAction.Idle) -> StateMachine.Graph.State.TransitionTo<LotteryState, Unit> {
                override fun invoke(state: LotteryState.Waiting, action: LotteryAction.Idle): StateMachine.Graph.State.TransitionTo<LotteryState, Unit> {
                    // Idle contributes no data. Drawing simply copies info from the Waiting state.
                    return scope.transition(state, LotteryState.Drawing(state.info))
                }
            }
            class ResetCancelReducer(private val scope: StateMachine.StoreBuilder<LotteryState, LotteryAction, Unit>.StateScope<LotteryState.Waiting>) : (LotteryState.Waiting, LotteryAction.Dismissed) -> StateMachine.Graph.State.TransitionTo<LotteryState, Unit> {
                override fun invoke(state: LotteryState.Waiting, action: LotteryAction.Dismissed): StateMachine.Graph.State.TransitionTo<LotteryState, Unit> {
                    return scope.transition(state, LotteryState.Ended)
                }
            }
        }

        /**
         * Transitions out of [LotteryState.Drawing].
         */
        object StopEventBinder : (StateMachine.StoreBuilder<LotteryState, LotteryAction, Unit>.StateScope<LotteryState.Drawing>) -> Unit {
            override fun invoke(scope: StateMachine.StoreBuilder<LotteryState, LotteryAction, Unit>.StateScope<LotteryState.Drawing>) {
                scope.on<LotteryAction.Finish>(StopRewardReducer(scope))
                scope.on<LotteryAction.Dismissed>(StopCancelReducer(scope))
            }

            class StopRewardReducer(private val scope: StateMachine.StoreBuilder<LotteryState, LotteryAction, Unit>.StateScope<LotteryState.Drawing>) : (LotteryState.Drawing, LotteryAction.Finish) -> StateMachine.Graph.State.TransitionTo<LotteryState, Unit> {
                override fun invoke(state: LotteryState.Drawing, action: LotteryAction.Finish): StateMachine.Graph.State.TransitionTo<LotteryState, Unit> {
                    // Finished merges the info carried since Approve with the finishInfo from this
                    // action. It is the only state that holds both.
                    return scope.transition(state, LotteryState.Finished(state.info, action.finishInfo))
                }
            }
            class StopCancelReducer(private val scope: StateMachine.StoreBuilder<LotteryState, LotteryAction, Unit>.StateScope<LotteryState.Drawing>) : (LotteryState.Drawing, LotteryAction.Dismissed) -> StateMachine.Graph.State.TransitionTo<LotteryState, Unit> {
                override fun invoke(state: LotteryState.Drawing, action: LotteryAction.Dismissed): StateMachine.Graph.State.TransitionTo<LotteryState, Unit> {
                    // This is the last point at which Dismissed is accepted. Once the lottery
                    // reaches Finished, dismissing leads nowhere.
                    return scope.transition(state, LotteryState.Ended)
                }
            }
        }

        /**
         * [LotteryState.Finished] has no outgoing transitions.
         */
        object AcceptEventBinder : (StateMachine.StoreBuilder<LotteryState, LotteryAction, Unit>.StateScope<LotteryState.Finished>) -> Unit {
            /**
             * To add an exit from Finished, register a scope.on handler here, following the
             * pattern of the binders above.
             */
            override fun invoke(scope: StateMachine.StoreBuilder<LotteryState, LotteryAction, Unit>.StateScope<LotteryState.Finished>) {

            }
        }

        /**
         * [LotteryState.Rejected] has no outgoing transitions.
         */
        object DrawEventBinder : (StateMachine.StoreBuilder<LotteryState, LotteryAction, Unit>.StateScope<LotteryState.Rejected>) -> Unit {
            /**
             * Because this body is empty, a Dismissed action sent after a rejection does not lead
             * to Ended.
             */
            override fun invoke(scope: StateMachine.StoreBuilder<LotteryState, LotteryAction, Unit>.StateScope<LotteryState.Rejected>) {
            }
        }

        /**
         * [LotteryState.Ended] has no outgoing transitions.
         */
        object CloseEventBinder : (StateMachine.StoreBuilder<LotteryState, LotteryAction, Unit>.StateScope<LotteryState.Ended>) -> Unit {
            /**
             * With no handlers registered, Ended is the final state for both cancellation paths.
             */
            override fun invoke(scope: StateMachine.StoreBuilder<LotteryState, LotteryAction, Unit>.StateScope<LotteryState.Ended>) {

            }
        }
    }
}
