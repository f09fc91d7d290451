/*
 * Drives the hot-message gather quick comment through a three-state machine: hidden, showing and
 * finished. Each state's branch object maps incoming events to a target state and an action. The
 * transition callback then turns that action into a listener call, sending shown messages through
 * the throttle first. The throttle is shared state: the callback calls accept and handle on it,
 * and isReady reads canHandle from it.
 */
package app.chat.throttle

import app.common.util.StateMachine
import app.live.quickcomment.QuickCommentController
import app.live.quickcomment.QuickCommentController.QuickCommentAction.FinishQuickCommentAction
import app.live.quickcomment.QuickCommentController.QuickCommentAction.HideQuickCommentAction
import app.live.quickcomment.QuickCommentController.QuickCommentAction.ResetDisplayTimeAction
import app.live.quickcomment.QuickCommentController.QuickCommentAction.ShowQuickCommentAction
import app.live.quickcomment.QuickCommentController.QuickCommentListener
import app.live.quickcomment.config.DelayConfig
import app.live.quickcomment.config.HotMessageConfig
import message.type.MessageType

class HotGatherPresenter(private val controller: QuickCommentListener) : QuickCommentController() {

    private val layoutConfig: DelayConfig = HotMessageConfig
    private val messageType = MessageType.HOT_MSG_GATHER_MESSAGE
    /**
     * One throttle per presenter. accept decides whether a message may be shown, and handle
     * records it once it has been delivered.
     */
    private var messageFilter: QuickCommentHandler = HotMsgThrottle()
    override val stateMachine = StateMachine.create<State, Event2, QuickCommentAction> {
        initialState(State.HideState)
        state(StateMachine.Matcher.any(State.HideState::class.java), MessageEventBranch)
        state(StateMachine.Matcher.any(State.ShowState::class.java), ActionEventBranch)
        state(StateMachine.Matcher.any(State.FinishState::class.java), EmptyEventBranch)
        // Runs the side effect of every valid transition on the controller
        onTransition {
            // Only PlayerStateChange transitions are acted on and logged. Any other kind of state
            // event passes through this callback untouched.
            if (it is StateMachine.StateEvent.PlayerStateChange) {
                val action = it.sideEffect
                if (action == ShowQuickCommentAction) {
                    // Show actions come only from MessageEvent handlers in the branches below, so
                    // the event carries a message here. If it were null, the !! would throw.
                    val message = it.event.message!!
                    // Delivery happens first and handle is called second, so the throttle counts
                    // only messages it let through. A rejected message still leaves the machine in
                    // ShowState.
                    if (messageFilter.accept(message)) {
                        controller.onMessageAdded(message)
                        messageFilter.handle(message)
                    }
                } else if (action == HideQuickCommentAction) {
                    // Hide and finish both end up in onFinish on the listener. The target state is
                    // the only thing that tells them apart.
                    controller.onFinish()
                } else if (action == ResetDisplayTimeAction) {
                    controller.onIdle()
                } else if (action == FinishQuickCommentAction) {
                    controller.onFinish()
                }

                // Every acted-on transition is logged, including a show whose message the throttle
                // rejected.
                QuickCommentTracer.logTransition(it)
            }
        }
    }

    override val config: DelayConfig get() {
        return layoutConfig
    }

    override val source: MessageType get() {
        return messageType
    }

    /**
     * Readiness depends only on the throttle, not on the current state.
     */
    override val isReady: Boolean get() {
        return messageFilter.canHandle()
    }

    /**
     * In HideState, opening the comment panel keeps the state hidden but still fires the hide
     * action, which calls onFinish. A FinishEvent moves the machine to the terminal state.
     */
    object MessageEventBranch : (StateMachine.StoreBuilder<State, Event2, QuickCommentAction>.StateScope<State.HideState>) -> Unit {
        override fun invoke(ss: StateMachine.StoreBuilder<State, Event2, QuickCommentAction>.StateScope<State.HideState>) {
            ss.on(StateMachine.Matcher.any(Event2.MessageEvent::class.java)) {
                with(ss) { transitionTo(State.ShowState, ShowQuickCommentAction) }
            }
            ss.on(StateMachine.Matcher.any(Event2.ShowCommentPanelEvent::class.java)) {
                with(ss) { transitionTo(State.HideState, HideQuickCommentAction) }
            }
            ss.on(StateMachine.Matcher.any(Event2.FinishEvent::class.java)) {
                with(ss) { transitionTo(State.FinishState, FinishQuickCommentAction) }
            }
        }
    }

    /**
     * In ShowState, each new message re-enters ShowState and runs the show path again. Send, show
     * timeout and send-comment all return to HideState. No FinishEvent handler is registered in
     * this state.
     */
    object ActionEventBranch : (StateMachine.StoreBuilder<State, Event2, QuickCommentAction>.StateScope<State.ShowState>) -> Unit {
        override fun invoke(ss: StateMachine.StoreBuilder<State, Event2, QuickCommentAction>.StateScope<State.ShowState>) {
            ss.on(StateMachine.Matcher.any(Event2.MessageEvent::class.java)) {
                with(ss) { transitionTo(State.ShowState, ShowQuickCommentAction) }
            }
            ss.on(StateMachine.Matcher.any(Event2.SendEvent::class.java)) {
                with(ss) { transitionTo(State.HideState, HideQuickCommentAction) }
            }
            ss.on(StateMachine.Matcher.any(Event2.ShowTimeOutEvent::class.java)) {
                with(ss) { transitionTo(State.HideState, HideQuickCommentAction) }
            }
            ss.on(StateMachine.Matcher.any(Event2.SendCommentEvent::class.java)) {
                with(ss) { transitionTo(State.HideState, HideQuickCommentAction) }
            }
        }
    }

    /**
     * Registers no events, so FinishState has no outgoing transitions.
     */
    object EmptyEventBranch : (StateMachine.StoreBuilder<State, Event2, QuickCommentAction>.StateScope<State.FinishState>) -> Unit {
        override fun invoke(ss: StateMachine.StoreBuilder<State, Event2, QuickCommentAction>.StateScope<State.FinishState>) {
        }
    }
}
