/*
 * Defines the contract for a quick-comment flow run by a state machine: a subclass supplies a
 * delay config, a message source type and a StateMachine over State, Event2 and
 * QuickCommentAction. Callers push events through dispatchEvent, which hands them to that machine,
 * so the subclass's machine holds the behaviour. The nested states, events and actions are the
 * terms that machine works in.
 */
package app.live.quickcomment

import app.common.util.StateMachine
import app.live.quickcomment.config.DelayConfig
import com.meituan.robust.ChangeQuickRedirect
import message.type.MessageType

abstract class QuickCommentController {

    abstract val config: DelayConfig
    abstract val source: MessageType
    abstract val stateMachine: StateMachine<State, Event2, QuickCommentAction>

    /**
     * Forwards every event unfiltered; the resulting state change depends only on the subclass's
     * stateMachine.
     */
    fun dispatchEvent(event: Event2) {
        stateMachine.transition(event)
    }

    /**
     * Reports false unless a subclass overrides it.
     */
    open val isReady: Boolean
        get() = false

    interface QuickCommentHandler {
        fun canHandle(): Boolean
        fun accept(message: MessageBatch): Boolean
        fun handle(message: MessageBatch)
    }

    /**
     * Each state is a singleton object, so states can be compared by identity; name is only a
     * label.
     */
    abstract class State(val name: String) {
        object HideState : State("Hide")
        object IdleState : State("Idle")
        object WaitState : State("Wait")
        object ShowState : State("Show")
        object FinishState : State("Finish")
    }

    /**
     * Events are classes, so each dispatch needs a new instance; only MessageEvent sets message
     * and only SendEvent sets content, the rest leave both null.
     */
    abstract class Event2(val name: String, val message: MessageBatch? = null, val content: String? = null) {
        class MessageEvent(message: MessageBatch) : Event2("Message", message)
        class SendEvent(content: String) : Event2("Send", content = content)
        class ShowTimeOutEvent : Event2("ShowTimeOut")
        class WaitTimeOutEvent : Event2("WaitTimeOut")
        class ShowHotMsgEvent : Event2("ShowHotMsg")
        class ShowCommentPanelEvent : Event2("ShowCommentPanel")
        class SendCommentEvent : Event2("SendComment")
        class LoginEvent : Event2("Login")
        class FinishEvent : Event2("Finish")
        class KeyboardOpenEvent : Event2("KeyboardOpen")
        class HotMessageShowEvent : Event2("HotMessageShow")
        class CloseEvent : Event2("Close")
        class DestroyEvent : Event2("Destroy")
        class RefreshEvent : Event2("Refresh")
        class CancelEvent : Event2("Cancel")
    }

    /**
     * Actions, like states, are singleton objects distinguished by name.
     */
    abstract class QuickCommentAction(val name: String) {
        object ShowQuickCommentAction : QuickCommentAction("ShowQuickComment")
        object HideQuickCommentAction : QuickCommentAction("HideQuickComment")
        object ResetDisplayTimeAction : QuickCommentAction("ResetDisplayTime")
        object DirectHideAction : QuickCommentAction("DirectHide")
        object StorageMessageAction : QuickCommentAction("StorageMessage")
        object ShowStorageMessageAction : QuickCommentAction("ShowStorageMessage")
        object FinishQuickCommentAction : QuickCommentAction("FinishQuickComment")
        object StartAction : QuickCommentAction("Start")
    }

    interface QuickCommentListener {
        fun onShowStart()
        fun onMessageAdded(message: MessageBatch)
        fun onMessageShown(message: MessageBatch)
        fun onIdle()
        fun onWait()
        fun onHide()
        fun onFinish()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
