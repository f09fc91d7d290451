/*
 * Runs a quick comment through a state machine, from WaitState to ReadyState to ShowingState and
 * then to the terminal EndState. Each valid transition's side effect is passed on to the listener
 * given to the constructor. Config, state machine and source type are exposed through overrides of
 * QuickCommentController.
 */
package app.chat.throttle

import app.common.util.StateMachine
import app.live.quickcomment.QuickCommentController
import app.live.quickcomment.QuickCommentController.Event2
import app.live.quickcomment.QuickCommentController.QuickCommentAction
import app.live.quickcomment.QuickCommentController.State2
import app.live.quickcomment.config.DefaultQuickCommentConfig
import app.live.quickcomment.config.DelayConfig
import message.type.MessageType

class CommentPresenter(@JvmField val controller: QuickCommentController.QuickCommentListener) : QuickCommentController() {
	/**
	 * Shared default delay settings, returned unchanged by getConfig.
	 */
	@JvmField val config: DelayConfig = DefaultQuickCommentConfig.instance
	@JvmField val mode: MessageType = MessageType.QUICK_COMMENT
	/**
	 * Built once per presenter. The transitions declared here, together with the onTransition
	 * handler, decide which listener call each event produces.
	 */
	@JvmField val stateMachine: StateMachine<State2, Event2, QuickCommentAction> = StateMachine.EventStreamFactory.create{
		initialState(State2.WaitState)
		state(StateMachine.Matcher.any(State2.WaitState::class.java)){
			on(StateMachine.Matcher.any(Event2.MessageEvent::class.java)){
				// Before start, a message leaves the state unchanged and goes to the storage view,
				// not to the comment display.
				transitionTo(State2.WaitState, QuickCommentAction.ShowStorageMessageAction)
			}
			on(StateMachine.Matcher.any(Event2.StartEvent::class.java)){
				transitionTo(State2.ReadyState, QuickCommentAction.StartAction)
			}
			on(StateMachine.Matcher.any(Event2.CloseEvent::class.java)){
				transitionTo(State2.EndState, QuickCommentAction.CloseAction)
			}
			on(StateMachine.Matcher.any(Event2.DestroyEvent::class.java)){
				transitionTo(State2.EndState, QuickCommentAction.CloseAction)
			}
		}
		state(StateMachine.Matcher.any(State2.ReadyState::class.java)){
			on(StateMachine.Matcher.any(Event2.MessageEvent::class.java)){
				// Only this transition opens the comment display. A message that arrives in
				// WaitState is routed to storage instead.
				transitionTo(State2.ShowingState, QuickCommentAction.ShowCommentAction)
			}
			on(StateMachine.Matcher.any(Event2.CloseEvent::class.java)){
				transitionTo(State2.EndState, QuickCommentAction.CloseAction)
			}
			on(StateMachine.Matcher.any(Event2.DestroyEvent::class.java)){
				transitionTo(State2.EndState, QuickCommentAction.CloseAction)
			}
		}
		state(StateMachine.Matcher.any(State2.ShowingState::class.java)){
			on(StateMachine.Matcher.any(Event2.ClickEvent::class.java)){
				transitionTo(State2.EndState, QuickCommentAction.HideCommentAction)
			}
			on(StateMachine.Matcher.any(Event2.TimeoutEvent::class.java)){
				transitionTo(State2.EndState, QuickCommentAction.HideCommentAction)
			}
			on(StateMachine.Matcher.any(Event2.RefreshEvent::class.java)){
				// A refresh keeps the comment showing, so later click, timeout, cancel or destroy
				// events still hide it.
				transitionTo(State2.ShowingState, QuickCommentAction.RefreshAction)
			}
			on(StateMachine.Matcher.any(Event2.DestroyEvent::class.java)){
				// Destroy while a comment is showing hides it instead of closing, unlike destroy
				// in the earlier states.
				transitionTo(State2.EndState, QuickCommentAction.HideCommentAction)
			}
			on(StateMachine.Matcher.any(Event2.CancelEvent::class.java)){
				transitionTo(State2.EndState, QuickCommentAction.HideCommentAction)
			}
		}
		// Terminal state: no further transitions
		state(StateMachine.Matcher.any(State2.EndState::class.java)){
		}
		onTransition{ transition ->
			// Only valid transitions forward their side effect to the controller
			val validTransition = transition as? StateMachine.Transition.Valid ?: return@onTransition
			when(validTransition.sideEffect){
				// The event model must be non-null. Otherwise the non-null assertion throws before
				// the listener is called and before the transition is reported.
				QuickCommentAction.ShowCommentAction -> controller.showComment(validTransition.event.model!!)
				QuickCommentAction.HideCommentAction -> controller.hideComment()
				QuickCommentAction.CloseAction -> controller.close()
				QuickCommentAction.RefreshAction -> controller.refreshComment()
				QuickCommentAction.ShowStorageMessageAction -> controller.showStorageMessage(validTransition.event.model!!)
				QuickCommentAction.StartAction -> controller.start()
			}
			// Runs after the listener call, so an exception thrown by the listener skips the
			// report.
			TransitionReporter.report(validTransition)
		}
	}

	override fun getConfig(): DelayConfig{
		return this.config
	}

	override fun getStateMachine(): StateMachine<State2, Event2, QuickCommentAction>{
		return this.stateMachine
	}

	override fun getSource(): MessageType{
		return this.mode
	}
}
