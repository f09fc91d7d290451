package app.redpacket

import app.live.stats.RoomParamsReporter
import app.common.util.identityHashHex
import app.common.util.StateMachine
import com.bytedance.android.live.profit.redpacket.RedPacketAction
import com.bytedance.android.live.profit.redpacket.RedPacketState
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * State machine for [RedPacketState].
 */
class RedPacketStore(
    initialState: RedPacketState
) : RedPacketStateSource {

    /**
     * PublishSubject does not replay, so a subscriber only sees changes made after it subscribes;
     * read getState() for the current one.
     */
    val subject = PublishSubject.create<StateChangeEvent>()
    val stateChanges: Observable<StateChangeEvent> = subject

    val tag: String = "RedPacket@${identityHashHex(this)}"
    val reducer = StateMachine.create<RedPacketState, RedPacketAction, Unit> {
        initialState(initialState)
        state<RedPacketState.Waiting> {
            // Waiting cannot go straight to Rushing; Ready must come first.
            on<RedPacketAction.Ready> { waiting, _ ->
                transition(waiting, RedPacketState.Available(waiting.info))
            }
            on<RedPacketAction.MarkEmpty> { waiting, _ ->
                transition(waiting, RedPacketState.Empty(waiting.info))
            }
            on<RedPacketAction.MarkExpired> { waiting, _ ->
                transition(waiting, RedPacketState.Expired(waiting.info))
            }
            on<RedPacketAction.Dispose> { waiting, _ ->
                transition(waiting, RedPacketState.Disposed(waiting.info))
            }
        }
        state<RedPacketState.Available> {
            on<RedPacketAction.Rush> { available, _ ->
                transition(available, RedPacketState.Rushing(available.info))
            }
            on<RedPacketAction.MarkEmpty> { available, _ ->
                transition(available, RedPacketState.Empty(available.info))
            }
            on<RedPacketAction.MarkExpired> { available, _ ->
                transition(available, RedPacketState.Expired(available.info))
            }
            on<RedPacketAction.Dispose> { available, _ ->
                transition(available, RedPacketState.Disposed(available.info))
            }
        }
        state<RedPacketState.Rushing> {
            // Ready moves a rush back to Available, so the user can rush again.
            on<RedPacketAction.Ready> { rushing, _ ->
                transition(rushing, RedPacketState.Available(rushing.info))
            }
            on<RedPacketAction.MarkRushed> { rushing, it ->
                transition(rushing, RedPacketState.Rushed(rushing.info, it.result))
            }
            on<RedPacketAction.MarkEmpty> { rushing, _ ->
                transition(rushing, RedPacketState.Empty(rushing.info))
            }
            on<RedPacketAction.MarkExpired> { rushing, _ ->
                transition(rushing, RedPacketState.Expired(rushing.info))
            }
            on<RedPacketAction.Dispose> { rushing, _ ->
                transition(rushing, RedPacketState.Disposed(rushing.info))
            }
        }
        // Rushed, Empty, Expired and Disposed register no actions, so every later dispatch is
        // rejected and the state is final.
        state<RedPacketState.Rushed> {
        }
        state<RedPacketState.Empty> {
        }
        state<RedPacketState.Expired> {
        }
        state<RedPacketState.Disposed> {
        }
        onTransition {
            // Every dispatch is logged here, including rejected ones, tagged with this store's
            // identity hash to tell instances apart.
            RoomParamsReporter.getInstance().reportDebug(
                "garvinia_red_packet", "$tag transition: ${it.describe()}"
            )
            // Only accepted transitions reach subscribers; rejected actions are logged above but
            // never emitted.
            if (it is StateMachine.StateEvent.PlayerStateChange) {
                subject.onNext(StateChangeEvent(it.fromState, it.event, it.toState))
                // A terminal state ends the stream, so observers get onComplete after the final
                // change event and nothing after it.
                if (RedPacketStates.isTerminalState(it.to)) {
                    subject.onComplete()
                }
            }
        }
    }

    // Accepted transitions read "From + Action -> To", rejected ones "From + Action <> ".
    private fun StateMachine.StateEvent<out RedPacketState, out RedPacketAction, Unit>.describe(): String =
        when (this) {
            is StateMachine.StateEvent.PlayerStateChange ->
                "${from.javaClass.simpleName} + ${action.javaClass.simpleName} -> ${to.javaClass.simpleName}"
            is StateMachine.StateEvent.Invalid ->
                "${from.javaClass.simpleName} + ${action.javaClass.simpleName} <> "
        }

    override fun accepts(action: RedPacketAction): Boolean {
        // Despite its name, this dispatches the action and may change state; it returns true only
        // when a transition happened.
        val accepted = reducer.transition(action) is StateMachine.StateEvent.PlayerStateChange
        return accepted
    }

    override fun observeState(): Observable<StateChangeEvent> {
        return stateChanges
    }

    override fun getState(): RedPacketState {
        return reducer.state
    }

    override fun toString() = "$tag(${getState()})"
}
