/*
 * Drives a quick-comment prompt through a fixed set of states and turns each accepted transition
 * into a call on the listener passed in. WaitState comes first. There, incoming messages only
 * trigger the stored-message callback, until a wait timeout moves the machine to IdleState. From
 * IdleState, the next message opens ShowState. ShowState ends in FinishState on send, show
 * timeout, cancel or destroy, while close and destroy end the two earlier states directly.
 * FinishState has no exits, so one presenter covers a single prompt lifecycle.
 */
package app.chat.throttle

import app.common.util.StateMachine
import app.live.quickcomment.QuickCommentController
import app.live.quickcomment.QuickCommentController.Event2
import app.live.quickcomment.QuickCommentController.QuickCommentAction
import app.live.quickcomment.QuickCommentController.State
import app.live.quickcomment.config.DefaultQuickCommentConfig
import app.live.quickcomment.config.DelayConfig
import message.type.MessageType

class CommentPresenter(@JvmField val controller: QuickCommentController.QuickCommentListener) : QuickCommentController() {
	override val config: DelayConfig = DefaultQuickCommentConfig
	override val source: MessageType = MessageType.QUICK_COMMENT
	override val stateMachine: StateMachine<State, Event2, QuickCommentAction> = StateMachine.create{
		initialState(State.WaitState)
		state(StateMachine.Matcher.any(State.WaitState::class.java)){
			on(StateMachine.Matcher.any(Event2.MessageEvent::class.java)){
				// A message during the wait keeps the machine in WaitState and goes to
				// onMessageShown rather than opening the prompt.
				transitionTo(State.WaitState, QuickCommentAction.ShowStorageMessageAction)
			}
			on(StateMachine.Matcher.any(Event2.WaitTimeOutEvent::class.java)){
				// StartAction maps to onHide, not to a show call, so the prompt only opens on the
				// next message received in IdleState.
				transitionTo(State.IdleState, QuickCommentAction.StartAction)
			}
			on(StateMachine.Matcher.any(Event2.CloseEvent::class.java)){
				transitionTo(State.FinishState, QuickCommentAction.DirectHideAction)
			}
			on(StateMachine.Matcher.any(Event2.DestroyEvent::class.java)){
				transitionTo(State.FinishState, QuickCommentAction.DirectHideAction)
			}
		}
		state(StateMachine.Matcher.any(State.IdleState::class.java)){
			on(StateMachine.Matcher.any(Event2.MessageEvent::class.java)){
				transitionTo(State.ShowState, QuickCommentAction.ShowQuickCommentAction)
			}
			on(StateMachine.Matcher.any(Event2.CloseEvent::class.java)){
				transitionTo(State.FinishState, QuickCommentAction.DirectHideAction)
			}
			on(StateMachine.Matcher.any(Event2.DestroyEvent::class.java)){
				transitionTo(State.FinishState, QuickCommentAction.DirectHideAction)
			}
		}
		state(StateMachine.Matcher.any(State.ShowState::class.java)){
			on(StateMachine.Matcher.any(Event2.SendEvent::class.java)){
				transitionTo(State.FinishState, QuickCommentAction.HideQuickCommentAction)
			}
			on(StateMachine.Matcher.any(Event2.ShowTimeOutEvent::class.java)){
				transitionTo(State.FinishState, QuickCommentAction.HideQuickCommentAction)
			}
			on(StateMachine.Matcher.any(Event2.RefreshEvent::class.java)){
				// A refresh keeps the machine in ShowState and maps to onIdle through
				// ResetDisplayTimeAction.
				transitionTo(State.ShowState, QuickCommentAction.ResetDisplayTimeAction)
			}
			on(StateMachine.Matcher.any(Event2.DestroyEvent::class.java)){
				transitionTo(State.FinishState, QuickCommentAction.HideQuickCommentAction)
			}
			on(StateMachine.Matcher.any(Event2.CancelEvent::class.java)){
				transitionTo(State.FinishState, QuickCommentAction.HideQuickCommentAction)
			}
		}
		// Terminal state: no further transitions
		state(StateMachine.Matcher.any(State.FinishState::class.java)){
		}
		onTransition{ transition ->
			// Only valid transitions forward their side effect to the controller
			val validTransition = transition as? StateMachine.Transition.Valid ?: return@onTransition
			when(validTransition.sideEffect){
				// This action is produced only by a MessageEvent arriving in IdleState, so the
				// event here is the one carrying the message.
				QuickCommentAction.ShowQuickCommentAction -> controller.onMessageAdded(validTransition.event.message!!)
				QuickCommentAction.HideQuickCommentAction -> controller.onFinish()
				QuickCommentAction.DirectHideAction -> controller.onFinish()
				QuickCommentAction.ResetDisplayTimeAction -> controller.onIdle()
				QuickCommentAction.ShowStorageMessageAction -> controller.onMessageShown(validTransition.event.message!!)
				QuickCommentAction.StartAction -> controller.onHide()
			}
			QuickCommentTracer.logTransition(validTransition)
		}
	}

}
