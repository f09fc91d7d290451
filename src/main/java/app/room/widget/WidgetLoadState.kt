/*
 * Sequences widget loading for a room in four stages (P0, P1, P2, then other widgets) by feeding
 * actions into a state machine and calling the room callback from its transition listener. Callers
 * invoke prepareP0Widget, prepareP1Widget, prepareP2Widget and prepareOtherWidget, and each builds
 * an action and passes it to stateMachine.transition. The listener maps a valid transition's side
 * effect to a private handler. Each handler calls the callback only when the room context is
 * ready. The needFetchEssential choice made at P0 is carried in FlaggedState, so the P1 step can
 * run the enter-room work that P0 skipped.
 */
package app.room.widget

import com.bytedance.android.livesdkapi.depend.model.live.Room
import app.live.gift.layer.AbsInteractionFragment
import app.common.util.StateMachine
import app.logging.LogUtils
import app.core.trace.TraceLogger
import app.room.widget.listener.RoomCallback

/**
 * widgetLoadStageHandle must also be an AbsInteractionFragment, because every handler casts it to
 * read isRoomContextReady; a callback of another type makes that cast throw.
 */
class WidgetLoadState(val widgetLoadStageHandle: RoomCallback) {
    sealed class LoadAction(
        val tag: String,
        val room: Room,
        val flag: Boolean
    ) {
        class OtherLoadAction(room: Room) : LoadAction("load_other_widget", room, true)
        /**
         * Only this action's flag varies: it is the needFetchEssential argument, and it becomes
         * FlaggedState's prepared value.
         */
        class P0LoadAction(room: Room, needFetchEssential: Boolean) : LoadAction("load_p0_widget", room, needFetchEssential)
        class P1LoadAction(room: Room) : LoadAction("load_p1_widget", room, true)
        class P2LoadAction(room: Room) : LoadAction("load_p2_widget", room, true)
    }

    sealed class LoadSideEffect(val tag: String) {
        object P0WidgetLoadedEffect : LoadSideEffect("onP0WidgetLoad")
        object P1WidgetLoadedEffect : LoadSideEffect("onP1WidgetLoad")
        object P2WidgetLoadedEffect : LoadSideEffect("onP2WidgetLoad")
        object OtherWidgetLoadedEffect : LoadSideEffect("onOtherWidgetLoad")
    }

    sealed class LoadState {
        abstract val prepared: Boolean

        object IdleState : LoadState() {
            override val prepared: Boolean = false
        }

        object P1ReadyState : LoadState() {
            override val prepared: Boolean = true
        }

        object P2ReadyState : LoadState() {
            override val prepared: Boolean = true
        }

        object OtherReadyState : LoadState() {
            override val prepared: Boolean = true
        }

        /**
         * Records whether P0 already ran the enter-room step; the P1 handler reads it through
         * fromState.prepared.
         */
        class FlaggedState(flag: Boolean) : LoadState() {
            override val prepared: Boolean = flag
        }
    }

    val stateMachine: StateMachine<LoadState, LoadAction, LoadSideEffect> = StateMachine.create {
        initialState(LoadState.IdleState)
        // Only the chain Idle, P0, P1, P2, Other is declared, so each action has a handler only in
        // the state left by the previous stage; the listener ignores any transition that is not
        // Valid.
        state<LoadState.IdleState> {
            on<LoadAction.P0LoadAction> { event ->
                transitionTo(LoadState.FlaggedState(event.flag), LoadSideEffect.P0WidgetLoadedEffect)
            }
        }
        state<LoadState.FlaggedState> {
            on<LoadAction.P1LoadAction> {
                transitionTo(LoadState.P1ReadyState, LoadSideEffect.P1WidgetLoadedEffect)
            }
        }
        state<LoadState.P1ReadyState> {
            on<LoadAction.P2LoadAction> {
                transitionTo(LoadState.P2ReadyState, LoadSideEffect.P2WidgetLoadedEffect)
            }
        }
        state<LoadState.P2ReadyState> {
            on<LoadAction.OtherLoadAction> {
                transitionTo(LoadState.OtherReadyState, LoadSideEffect.OtherWidgetLoadedEffect)
            }
        }
        // No actions are declared for this state, so the chain ends once the other widgets load.
        state<LoadState.OtherReadyState> {
        }

        onTransition {
            val validTransition = it as? StateMachine.Transition.Valid<LoadState, LoadAction, LoadSideEffect>
            if (validTransition != null) {
                val event = validTransition.event
                val room = event.room
                LogUtils.info("WidgetLoadState", "WidgetLoadState onTransition, SideEffect: ${validTransition.sideEffect?.tag}")
                when (validTransition.sideEffect) {
                    LoadSideEffect.P0WidgetLoadedEffect -> {
                        onP0Loaded(room, event.flag)
                    }
                    LoadSideEffect.P1WidgetLoadedEffect -> {
                        // fromState here is the FlaggedState left by P0, so this passes the
                        // needFetchEssential value; the room is the P1 action's room, not the one
                        // given at P0.
                        onP1Loaded(room, validTransition.fromState.prepared)
                    }
                    LoadSideEffect.P2WidgetLoadedEffect -> {
                        onP2Loaded(room)
                    }
                    LoadSideEffect.OtherWidgetLoadedEffect -> {
                        onOtherLoaded(room)
                    }
                    null -> {
                    }
                }
            }
        }
    }

    private fun onP0Loaded(room: Room, flag: Boolean) {
        // The state has already advanced before this check runs, so if the room context is not
        // ready, this stage's callback work is skipped and is not retried here.
        if ((widgetLoadStageHandle as AbsInteractionFragment).isRoomContextReady) {
            if (flag) {
                LogUtils.info("WidgetLoadState", "onEnterRoomPrepared")
                widgetLoadStageHandle.onEnterRoomPrepared(room)
            }
            LogUtils.info("WidgetLoadState", "prepareP0WidgetWithRoom")
            widgetLoadStageHandle.prepareP0(room, flag)
        }
    }

    /**
     * Example: prepareP0Widget(room, false) makes onP0Loaded skip onEnterRoomPrepared and call
     * prepareP0(room, false); a later prepareP1Widget then sees prepared false, so it calls
     * onEnterRoomPrepared, then updateP0WidgetWithEnterRoom, then prepareP1.
     */
    private fun onP1Loaded(room: Room, prepared: Boolean) {
        if ((widgetLoadStageHandle as AbsInteractionFragment).isRoomContextReady) {
            // P0 was loaded without the enter-room step, so run it now
            if (!prepared) {
                LogUtils.info("WidgetLoadState", "onEnterRoomPrepared")
                widgetLoadStageHandle.onEnterRoomPrepared(room)
                LogUtils.info("WidgetLoadState", "updateP0WidgetWithEnterRoom")
                widgetLoadStageHandle.updateP0WidgetWithEnterRoom(room)
            }
            LogUtils.info("WidgetLoadState", "prepareP1WidgetWithEnterRoom")
            widgetLoadStageHandle.prepareP1(room)
        }
    }

    private fun onP2Loaded(room: Room) {
        if ((widgetLoadStageHandle as AbsInteractionFragment).isRoomContextReady) {
            LogUtils.info("WidgetLoadState", "prepareP2WidgetWithEnterRoom")
            widgetLoadStageHandle.prepareP2(room)
        }
    }

    private fun onOtherLoaded(room: Room) {
        if ((widgetLoadStageHandle as AbsInteractionFragment).isRoomContextReady) {
            LogUtils.info("WidgetLoadState", "prepareOtherWidgetWithEnterRoom")
            widgetLoadStageHandle.prepareOther(room)
        }
    }

    /**
     * Its transition is declared only from IdleState, so this must come first; needFetchEssential
     * true runs the enter-room step here instead of at P1.
     */
    fun prepareP0Widget(room: Room, needFetchEssential: Boolean) {
        TraceLogger.trace("WidgetLoadState prepareP0Widget")
        stateMachine.transition(LoadAction.P0LoadAction(room, needFetchEssential))
    }

    fun prepareP1Widget(room: Room) {
        TraceLogger.trace("WidgetLoadState prepareP1Widget")
        stateMachine.transition(LoadAction.P1LoadAction(room))
    }

    fun prepareP2Widget(room: Room) {
        TraceLogger.trace("WidgetLoadState prepareP2Widget")
        stateMachine.transition(LoadAction.P2LoadAction(room))
    }

    /**
     * This is the last stage; its transition is declared only from P2ReadyState, which is reached
     * after prepareP2Widget.
     */
    fun prepareOtherWidget(room: Room) {
        TraceLogger.trace("WidgetLoadState prepareOtherWidget")
        stateMachine.transition(LoadAction.OtherLoadAction(room))
    }
}
