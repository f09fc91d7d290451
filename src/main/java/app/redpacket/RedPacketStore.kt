/*
 * Models one red packet's lifecycle as a state machine that is driven by actions passed to accepts
 * and reported to observers as state-change events. accepts asks the reducer to transition, and
 * the onTransition callback logs every attempt. Only accepted transitions are pushed to the
 * subject, which completes once the new state reports itself terminal.
 */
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
     * A PublishSubject gives subscribers only the events after they subscribe, so a late observer
     * should read state for the current value; after completion, new subscribers receive only the
     * completion.
     */
    val subject = PublishSubject.create<StateChangeEvent>()
    val stateChanges: Observable<StateChangeEvent> = subject

    /**
     * The identity hash separates log lines from different store instances.
     */
    val tag: String = "RedPacket@${identityHashHex(this)}"
    val reducer = StateMachine.create<RedPacketState, RedPacketAction, Unit> {
        initialState(initialState)
        state<RedPacketState.Waiting> {
            on<RedPacketAction.Ready> {
                transition(this, RedPacketState.Available(info))
            }
            on<RedPacketAction.MarkEmpty> {
                transition(this, RedPacketState.Empty(info))
            }
            on<RedPacketAction.MarkExpired> {
                transition(this, RedPacketState.Expired(info))
            }
            on<RedPacketAction.Dispose> {
                transition(this, RedPacketState.Disposed(info))
            }
        }
        state<RedPacketState.Available> {
            on<RedPacketAction.Rush> {
                transition(this, RedPacketState.Rushing(info))
            }
            on<RedPacketAction.MarkEmpty> {
                transition(this, RedPacketState.Empty(info))
            }
            on<RedPacketAction.MarkExpired> {
                transition(this, RedPacketState.Expired(info))
            }
            on<RedPacketAction.Dispose> {
                transition(this, RedPacketState.Disposed(info))
            }
        }
        // Rushing can fall back to Available on Ready, and MarkRushed is the only way into Rushed,
        // which keeps the action's result next to info.
        state<RedPacketState.Rushing> {
            on<RedPacketAction.Ready> {
                transition(this, RedPacketState.Available(info))
            }
            on<RedPacketAction.MarkRushed> {
                transition(this, RedPacketState.Rushed(info, it.result))
            }
            on<RedPacketAction.MarkEmpty> {
                transition(this, RedPacketState.Empty(info))
            }
            on<RedPacketAction.MarkExpired> {
                transition(this, RedPacketState.Expired(info))
            }
            on<RedPacketAction.Dispose> {
                transition(this, RedPacketState.Disposed(info))
            }
        }
        // Rushed, Empty, Expired and Disposed register no handlers, so no action moves the machine
        // out of them.
        state<RedPacketState.Rushed> {
        }
        state<RedPacketState.Empty> {
        }
        state<RedPacketState.Expired> {
        }
        state<RedPacketState.Disposed> {
        }
        onTransition {
            RoomParamsReporter.getInstance().reportDebug(
                "garvinia_red_packet", "$tag transition: ${it.describe()}"
            )
            // Rejected attempts are only logged and never reach observers.
            if (it is StateMachine.StateEvent.PlayerStateChange) {
                subject.onNext(StateChangeEvent(it.fromState, it.event, it.toState))
                // Completion ends every subscriber's stream, and any later onNext on the subject
                // is dropped.
                if (it.toState.isTerminalState()) {
                    subject.onComplete()
                }
            }
        }
    }

    // Accepted transitions read "From + Action -> To", rejected ones "From + Action <> ".
    private fun StateMachine.StateEvent<out RedPacketState, out RedPacketAction, Unit>.describe(): String =
        when (this) {
            is StateMachine.StateEvent.PlayerStateChange ->
                "${fromState.javaClass.simpleName} + ${event.javaClass.simpleName} -> ${toState.javaClass.simpleName}"
            else ->
                "${fromState.javaClass.simpleName} + ${event.javaClass.simpleName} <> "
        }

    override fun accepts(action: RedPacketAction): Boolean {
        // Returns true only when the reducer produced a state change. For example, Rush while
        // Waiting has no handler, so it returns false and the state does not change.
        val accepted = reducer.transition(action) is StateMachine.StateEvent.PlayerStateChange
        return accepted
    }

    override fun observeState(): Observable<StateChangeEvent> {
        return stateChanges
    }

    /**
     * Read live from the reducer, so it reflects the latest accepted transition.
     */
    override val state: RedPacketState
        get() = reducer.state

    override fun toString() = "$tag($state)"
}
