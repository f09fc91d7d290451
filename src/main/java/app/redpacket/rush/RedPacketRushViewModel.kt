/*
 * Turns red-packet state changes into rush results and drives the rush button through a
 * press/release state machine. A result that arrives while the button is mid-gesture is held until
 * the machine returns to Idle, then published on resultStream. Each Pressing or Releasing state
 * also yields a 200 ms animator paired with its completing action, which is fed back through
 * actionSender to advance the machine. openRedPacketSheet opens the panel for the current live
 * room.
 */
package app.redpacket.rush

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import app.live.room.LiveRoomViewModel
import app.redpacket.RedPacketStateSource
import app.redpacket.StateChangeEvent
import app.state.rx.Stream2
import com.bytedance.android.live.profit.redpacket.RedPacketRushResult
import com.bytedance.android.live.profit.redpacket.RedPacketState
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Function
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

/**
 * Long-lived subscriptions are held in the disposables container; the one-shot take(1) subscription
 * ignores its returned Disposable.
 */
@SuppressLint("CheckResult")
class RedPacketRushViewModel(
    val redPacket: RedPacketStateSource,
    val hasMorePackets: Stream2<Boolean>,
    val canRush: Boolean
) {

    /**
     * Normal cycle is Idle, Pressing, Pressed, Releasing, Idle; a press during Releasing jumps
     * back to Pressing.
     */
    enum class RushState {
        Idle,
        Pressing,
        Pressed,
        Releasing
    }

    /**
     * The Start actions come from the button; the Complete actions are sent once the matching
     * stack animation ends.
     */
    enum class RushButtonAction {
        PressStart,
        PressComplete,
        ReleaseStart,
        ReleaseComplete
    }

    val disposables = CompositeDisposable()
    val clickSubject = PublishSubject.create<Unit>()
    val releaseSubject = PublishSubject.create<Unit>()
    val booleanSubject = PublishSubject.create<Boolean>()
    val completeSubject = PublishSubject.create<Unit>()

    init {
        // Only events whose target state is Rushed pass, and each one's result feeds
        // rushResultSubject.
        disposables.add(redPacket.observeState()
            .map(StateExtractor)
            .ofType(RedPacketState.Rushed::class.java)
            .subscribe { rushed ->
                rushResultSubject.onNext(rushed.result)
            })
    }

    /**
     * Kept private, so outside code can only send actions through actionSender and cannot set
     * states directly.
     */
    private val stateMachine = RushStateMachine()
    private val currentState = stateMachine.currentState
    private val stateChanges = stateMachine.stateObservable
    val actionSender = stateMachine::dispatchAction

    private val rushResultSubject = BehaviorSubject.create<RedPacketRushResult>()
    /**
     * A BehaviorSubject, so a late subscriber to resultStream still receives the last released
     * result.
     */
    private val resultSubject = BehaviorSubject.create<RedPacketRushResult>()
    val resultStream: Observable<RedPacketRushResult> = resultSubject

    var wasPressed = false

    init {
        // A result is published right away when the button is idle, otherwise once it returns to idle.
        disposables.add(rushResultSubject.subscribe { result ->
            if (stateMachine.currentState == RushState.Idle) {
                resultSubject.onNext(result)
            } else {
                // stateChanges replays the current non-idle state first, and the filter drops it,
                // so this waits for the next Idle. For example, a result arriving while Pressed is
                // emitted after Releasing and then Idle. Each held result gets its own one-shot
                // waiter.
                stateChanges
                    .filter(IdlePredicate)
                    .take(1)
                    .subscribe {
                        resultSubject.onNext(result)
                    }
            }
        })
    }

    val rushPanel = ToolbarBase()

    /**
     * The card's press and release phases, for the dialog to play on its card stack: each pairs a
     * 200 ms animator with the action it sends when it ends (the dialog sends it through
     * [actionSender]), so the button's state moves on once its scale animation has run.
     */
    val stackAnimations: Observable<Pair<Animator, RushButtonAction>> = stateChanges
        .filter { it == RushState.Pressing || it == RushState.Releasing }
        .map { state ->
            val action = if (state == RushState.Pressing) RushButtonAction.PressComplete else RushButtonAction.ReleaseComplete
            // A new animator is built for each state change and is not started here.
            Pair<Animator, RushButtonAction>(ValueAnimator.ofFloat(0f, 1f).setDuration(200L), action)
        }

    fun openRedPacketSheet() {
        // If there is no room view model or no current room, nothing opens.
        val room = LiveRoomViewModel.getOrCreate()?.getCurrentRoom()
        room?.value?.let { currentRoom ->
            rushPanel.open(currentRoom, redPacket.state.info)
        }
    }

    private class RushStateMachine {

        var currentState = RushState.Idle
            private set

        /**
         * Seeded with Idle, so new subscribers get the current state at once.
         */
        private val stateSubject = BehaviorSubject.createDefault(currentState)
        val stateObservable: Observable<RushState> = stateSubject

        // Set when a release arrives while still pressing; replayed once the press completes.
        private var isPendingRelease = false

        /**
         * Actions that do not fit the current state are dropped. Trace: PressStart moves Idle to
         * Pressing. ReleaseStart while Pressing only sets the pending flag. PressComplete then
         * moves to Pressed, which replays ReleaseStart and moves on to Releasing.
         */
        fun dispatchAction(action: RushButtonAction) {
            when (currentState) {
                RushState.Idle -> {
                    if (action == RushButtonAction.PressStart) {
                        setState(RushState.Pressing)
                    }
                }
                RushState.Pressing -> {
                    when (action) {
                        RushButtonAction.PressComplete -> {
                            setState(RushState.Pressed)
                        }
                        RushButtonAction.ReleaseStart -> {
                            isPendingRelease = true
                        }
                        else -> {}
                    }
                }
                RushState.Pressed -> {
                    if (action == RushButtonAction.ReleaseStart) {
                        setState(RushState.Releasing)
                    }
                }
                RushState.Releasing -> {
                    when (action) {
                        // A new press restarts Pressing without waiting for ReleaseComplete.
                        RushButtonAction.PressStart -> {
                            setState(RushState.Pressing)
                        }
                        RushButtonAction.ReleaseComplete -> {
                            setState(RushState.Idle)
                        }
                        else -> {}
                    }
                }
            }
        }

        /**
         * currentState is updated before emitting, so subscribers that read it see the new state.
         * Follow-up actions run after emitting, so Pressed is observed before Releasing.
         */
        private fun setState(state: RushState) {
            currentState = state
            stateSubject.onNext(state)
            onStateChanged(state)
        }

        private fun onStateChanged(state: RushState) {
            when (state) {
                RushState.Pressed -> {
                    if (isPendingRelease) {
                        isPendingRelease = false
                        // This reenters dispatchAction while still inside setState for Pressed.
                        dispatchAction(RushButtonAction.ReleaseStart)
                    }
                }
                RushState.Releasing -> {
                    // Clears the flag whenever a release starts, so an old ReleaseStart is never
                    // replayed.
                    isPendingRelease = false
                }
                else -> {}
            }
        }
    }

    /**
     * Maps each change event to the state it moved to.
     */
    private object StateExtractor : Function<StateChangeEvent, RedPacketState> {
        override fun apply(it: StateChangeEvent): RedPacketState {
            return it.to
        }
    }
}
