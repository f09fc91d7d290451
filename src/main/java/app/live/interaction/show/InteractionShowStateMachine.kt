/*
 * Turns hide, partial-show and complete-show requests into moves between three display states, and
 * each move calls the matching PkModel method. Callers use only dispatchEvent, which logs the
 * event name and passes it to a StateMachine built once with this instance. The onTransition
 * callback reads the side effect of each PlayerStateChange and calls the controller with the room
 * carried by the event. Each state lists the events it accepts, so the same request can lead to
 * different controller calls depending on the current state.
 */
package app.live.interaction.show

import com.bytedance.android.livesdkapi.depend.model.live.Room
import app.interaction.landscape.PkModel
import app.common.util.StateMachine
import app.live.interaction.show.InteractionShowStateMachine.InteractionEvent.CompleteShowEvent
import app.live.interaction.show.InteractionShowStateMachine.InteractionEvent.HideEvent
import app.live.interaction.show.InteractionShowStateMachine.InteractionEvent.PartlyShowEvent
import app.live.interaction.show.InteractionShowStateMachine.InteractionState.CompleteShownState
import app.live.interaction.show.InteractionShowStateMachine.InteractionState.IdleState
import app.live.interaction.show.InteractionShowStateMachine.InteractionState.PartlyShownState
import app.live.interaction.show.InteractionShowStateMachine.SideEffect.ContinueShowSideEffect
import app.live.interaction.show.InteractionShowStateMachine.SideEffect.DirectCompleteShowSideEffect
import app.live.interaction.show.InteractionShowStateMachine.SideEffect.HideSideEffect
import app.live.interaction.show.InteractionShowStateMachine.SideEffect.PartlyShowSideEffect
import live.preload.interaction.InteractionOpt

/**
 * 互动展示状态机
 * 根据事件切换展示状态，并通过showController执行对应的展示操作
 */
class InteractionShowStateMachine(private val showController: PkModel) {
    /**
     * 互动展示的状态
     * 分别有三种状态 {空闲，部分显示，完整显示}
     */
    sealed class InteractionState {
        object IdleState: InteractionState()
        object PartlyShownState: InteractionState()
        object CompleteShownState: InteractionState()
    }
    /**
     * 驱动状态切换的事件
     * 分别有三种事件 {隐藏，部分显示，完整显示}
     */
    sealed class InteractionEvent(val name: String, val room : Room?) {
        /**
         * Hide has no room to pass; the only side effect any HideEvent rule produces is
         * HideSideEffect, which never reads the room.
         */
        class HideEvent : InteractionEvent("Hide", null)
        /**
         * Both show events require a non-null Room, which the non-null assertions in the
         * transition callback rely on.
         */
        class PartlyShowEvent(room: Room) : InteractionEvent("ShowPartly", room)
        class CompleteShowEvent(room: Room) : InteractionEvent("ShowComplete", room)
    }
    /**
     * 状态切换时执行的副作用
     * 分别有四种 {隐藏，部分显示，直接完整显示，继续显示}
     */
    sealed class SideEffect(val label: String) {
        object HideSideEffect : SideEffect("Hide")
        object PartlyShowSideEffect : SideEffect("ShowPartly")
        object DirectCompleteShowSideEffect : SideEffect("DirectShowComplete")
        object ContinueShowSideEffect : SideEffect("ContinueShow")
    }


    private val stateMachine =
        StateMachine.create<InteractionState, InteractionEvent, SideEffect> {
            initialState(IdleState)
            state<IdleState> {
                // From Idle a complete request skips the partial state, so the controller gets
                // directShowComplete rather than continueShow; Idle has no rule for HideEvent.
                on<CompleteShowEvent> {
                    transitionTo(
                        CompleteShownState,
                        DirectCompleteShowSideEffect
                    )
                }
                on<PartlyShowEvent> {
                    transitionTo(
                        PartlyShownState,
                        PartlyShowSideEffect
                    )
                }


            }
            // A partial show can be upgraded (continueShow) or hidden; no rule is given here for a
            // second PartlyShowEvent.
            state<PartlyShownState>{
                on<CompleteShowEvent> {
                    transitionTo(
                        CompleteShownState,
                        ContinueShowSideEffect
                    )
                }
                on<HideEvent> {
                    transitionTo(
                        IdleState,
                        HideSideEffect
                    )
                }

            }
            // Only HideEvent is listed here, so after Idle, then partial, then complete, a later
            // PartlyShowEvent has no rule to move the view back to partial.
            state<CompleteShownState>{
                on<HideEvent> {
                    transitionTo(
                        IdleState,
                        HideSideEffect
                    )
                }
            }
            onTransition { transition ->
                if (transition is StateMachine.StateEvent.PlayerStateChange<InteractionState, InteractionEvent, SideEffect>) {
                    // Null when the event is a HideEvent.
                    val currentRoom = transition.event.room
                    InteractionOpt.logInfo ("InteractionShowStateMachine onTransition, SideEffect: ${transition.sideEffect?.label}")
                    // The subject is a sealed type, so this when covers all four effects plus
                    // null, and a new SideEffect subclass would require a new branch here.
                    when (transition.sideEffect) {
                        HideSideEffect -> {
                            showController.hideInteractionView()
                        }
                        PartlyShowSideEffect -> {
                            showController.showPartly(currentRoom!!)
                        }
                        DirectCompleteShowSideEffect -> {
                            showController.directShowComplete(currentRoom!!)
                        }
                        ContinueShowSideEffect -> {
                            showController.continueShow(currentRoom!!)
                        }
                        // A transition with no side effect leads to no controller call.
                        null -> {}
                    }
                }
            }
        }

    /**
     * 分发事件，驱动状态机切换状态
     * @param event 要处理的事件
     * */
    fun dispatchEvent(event: InteractionEvent) {
        InteractionOpt.logInfo ("InteractionShowStateMachine Event: ${event.name}")
        stateMachine.transition(event)
    }
}
