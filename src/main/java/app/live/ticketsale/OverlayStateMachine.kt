/*
 * Drives a ticket-sale overlay through disabled, enabled, shown and waiting states, and turns
 * transition effects into calls on an OverlayCallback. Callers pass events to dispatch, which logs
 * each one and hands it to the StateMachine held in stateMachine. The onTransition handler then
 * maps the effect to enableTicket, disableTicket, showTicketCard or hideTicketCard. Enable events
 * carry card data and show events carry a message, and the handler reads those payloads with
 * non-null assertions. After a card is hidden, only a ShieldTimeOutEvent brings the machine back
 * to enabled, where a card can be shown again.
 */
package app.live.ticketsale

import app.common.util.StateMachine
import app.common.util.StateMachine.Matcher
import app.live.message.RoomTicketMessage

/**
 * The controller is captured by the onTransition lambda and receives every effect call.
 */
class OverlayStateMachine(controller: OverlayCallback) {

    val stateMachine: StateMachine<OverlayState, OverlayEvent, TicketEffect> = StateMachine.create<OverlayState, OverlayEvent, TicketEffect> {
        // The machine starts disabled, so an enable event must arrive before any show event has a
        // listed transition.
        initialState(OverlayState.DisabledState.instance)

        // Both enable events lead to EnabledState with EnableTicketEffect, which passes the
        // event's info to enableTicket.
        state(Matcher.any(OverlayState.DisabledState::class.java)) {
            on(any<OverlayEvent.RoomEnableEvent>()) { _ ->
                transition(this, OverlayState.EnabledState.instance, TicketEffect.EnableTicketEffect.instance)
            }
            on(any<OverlayEvent.MessageEnableEvent>()) { _ ->
                transition(this, OverlayState.EnabledState.instance, TicketEffect.EnableTicketEffect.instance)
            }
        }

        // No enable event is listed here, so a second enable while enabled has no transition in
        // this table.
        state(Matcher.any(OverlayState.EnabledState::class.java)) {
            on(any<OverlayEvent.RoomShowEvent>()) { _ ->
                transition(this, OverlayState.ShownState.instance, TicketEffect.ShowTicketCardEffect.instance)
            }
            on(any<OverlayEvent.MessageShowEvent>()) { _ ->
                transition(this, OverlayState.ShownState.instance, TicketEffect.ShowTicketCardEffect.instance)
            }
            on(any<OverlayEvent.MessageDisableEvent>()) { _ ->
                transition(this, OverlayState.DisabledState.instance, TicketEffect.DisableTicketEffect.instance)
            }
        }

        // Message hide, display timeout and close all take the same path: hide the card and move
        // to WaitState.
        state(Matcher.any(OverlayState.ShownState::class.java)) {
            on(any<OverlayEvent.MessageHideEvent>()) { _ ->
                transition(this, OverlayState.WaitState.instance, TicketEffect.HideTicketCardEffect.instance)
            }
            on(any<OverlayEvent.DisplayTimeOutEvent>()) { _ ->
                transition(this, OverlayState.WaitState.instance, TicketEffect.HideTicketCardEffect.instance)
            }
            on(any<OverlayEvent.CloseEvent>()) { _ ->
                transition(this, OverlayState.WaitState.instance, TicketEffect.HideTicketCardEffect.instance)
            }
            on(any<OverlayEvent.MessageDisableEvent>()) { _ ->
                transition(this, OverlayState.DisabledState.instance, TicketEffect.DisableTicketEffect.instance)
            }
        }

        // Show events are not listed here, so a card cannot reappear until ShieldTimeOutEvent
        // arrives.
        state(Matcher.any(OverlayState.WaitState::class.java)) {
            // NoOperationEffect falls into the else branch of onTransition, so the return to
            // enabled calls no controller method.
            on(any<OverlayEvent.ShieldTimeOutEvent>()) { _ ->
                transition(this, OverlayState.EnabledState.instance, TicketEffect.NoOperationEffect.instance)
            }
            on(any<OverlayEvent.MessageDisableEvent>()) { _ ->
                transition(this, OverlayState.DisabledState.instance, TicketEffect.DisableTicketEffect.instance)
            }
        }

        // Forwards the side effect of each valid transition to the controller and logs the transition
        onTransition { e ->
            val e0 = (e as? StateMachine.StateEvent.PlayerStateChange) ?: return@onTransition
            // The when compares the effect against the shared companion instances, and this
            // matches because every transition in the table passes those same instances.
            when (e0.sideEffect as? TicketEffect) {
                TicketEffect.ShowTicketCardEffect.instance -> {
                    // ShowTicketCardEffect comes only from RoomShowEvent and MessageShowEvent,
                    // whose constructors require a non-null message, so the assertion holds on
                    // those paths.
                    controller.showTicketCard(e0.event.message!!)
                }
                TicketEffect.HideTicketCardEffect.instance -> {
                    controller.hideTicketCard()
                }
                TicketEffect.EnableTicketEffect.instance -> {
                    // EnableTicketEffect comes only from the two enable events, and both
                    // constructors require non-null info.
                    controller.enableTicket(e0.event.info!!)
                }
                TicketEffect.DisableTicketEffect.instance -> {
                    controller.disableTicket()
                }
                else -> {}
            }

            // The effect label is logged as null when the side effect is not a TicketEffect.
            TicketSaleTracer.log("state machine transition: current state is ${e0.fromState.label}, to state is ${e0.toState.label}, event is ${e0.event.label}, effect is ${(e0.sideEffect as? TicketEffect)?.label}")
        }
    }

    /**
     * The event is logged before it is handed to the machine, so the log also shows events that
     * the current state has no transition for.
     */
    fun dispatch(event: OverlayEvent) {
        TicketSaleTracer.log("receive event: ${event.label}")
        stateMachine.transition(event)
    }

    /**
     * States are matched by class through Matcher.any, while transitions target the single shared
     * instance of each class.
     */
    sealed class OverlayState(val label: String) {
        class DisabledState: OverlayState("Disable") {
            companion object {
                val instance = DisabledState()
            }
        }
        class EnabledState: OverlayState("Enable") {
            companion object {
                val instance = EnabledState()
            }
        }
        class ShownState: OverlayState("Show") {
            companion object {
                val instance = ShownState()
            }
        }
        class WaitState: OverlayState("Wait") {
            companion object {
                val instance = WaitState()
            }
        }
    }

    /**
     * The message and info fields default to null: only the show events set message, and only the
     * enable events set info.
     */
    sealed class OverlayEvent(val label: String, val message: RoomTicketMessage? = null, val info: TicketSaleCardData? = null) {
        class RoomEnableEvent(info: TicketSaleCardData): OverlayEvent("RoomEnable", info = info)
        class MessageEnableEvent(info: TicketSaleCardData): OverlayEvent("MessageEnable", info = info)
        class MessageDisableEvent: OverlayEvent("MessageDisable")
        class RoomShowEvent(message: RoomTicketMessage): OverlayEvent("RoomShow", message = message)
        class MessageShowEvent(message: RoomTicketMessage): OverlayEvent("MessageShow", message = message)
        class MessageHideEvent: OverlayEvent("MessageHide")
        class DisplayTimeOutEvent: OverlayEvent("DisplayTimeOut")
        class ShieldTimeOutEvent: OverlayEvent("ShieldTimeOut")
        class CloseEvent: OverlayEvent("Close")
    }

    /**
     * Each effect is a singleton, so onTransition can pick a branch by comparing it against the
     * companion instance.
     */
    sealed class TicketEffect(val label: String) {
        class ShowTicketCardEffect: TicketEffect("ShowTicketCard") {
            companion object {
                val instance = ShowTicketCardEffect()
            }
        }
        class HideTicketCardEffect: TicketEffect("HideTicketCard") {
            companion object {
                val instance = HideTicketCardEffect()
            }
        }
        class EnableTicketEffect: TicketEffect("EnableTicket") {
            companion object {
                val instance = EnableTicketEffect()
            }
        }
        class DisableTicketEffect: TicketEffect("DisableTicket") {
            companion object {
                val instance = DisableTicketEffect()
            }
        }
        class NoOperationEffect: TicketEffect("NoOperation") {
            companion object {
                val instance = NoOperationEffect()
            }
        }
    }

    interface OverlayCallback {
        fun enableTicket(info: TicketSaleCardData)

        fun disableTicket()

        fun showTicketCard(message: RoomTicketMessage)

        fun hideTicketCard()
    }
}
