/*
 * Runs the lifecycle of a guest battle as a state machine. Callers pass BattleAction objects to
 * dispatch. The store looks up a handler for the current BattleState and the action's type. That
 * handler picks the next state and a BattleEvent, and the transition is forwarded to the listener
 * given to the constructor. Every state except NoneState carries the GuestBattleInfo of the action
 * that produced it, and the state property exposes the store's current state. For GetInfoAction
 * and UpdateMsgAction, battleInfo.status, and in FinishedState the battleId, further decide the
 * result.
 */
package app.battle.flow

import app.common.util.StateMachine
import app.interact.model.GuestBattleInfo

/**
 * listener receives the StateEvent of each transition that the store reports through the
 * onTransition hook at the end of the builder.
 */
class BattleFlow(
    private val listener : (StateMachine.StateEvent<BattleState, BattleAction, BattleEvent>) -> Unit
) {

    /**
     * value is a fixed label returned by toString, so a state prints as its name rather than as an
     * object reference. NoneState is a singleton holding a default-constructed GuestBattleInfo,
     * because no battle is known before the first action.
     */
    sealed class BattleState(val battleInfo: GuestBattleInfo, private val value: String) {
        object NoneState: BattleState(GuestBattleInfo(), "None")
        class OnGoingState(battleInfo: GuestBattleInfo): BattleState(battleInfo, "OnGoing")
        class ShowResultState(battleInfo: GuestBattleInfo): BattleState(battleInfo, "ShowResult")
        class FinishedState(battleInfo: GuestBattleInfo): BattleState(battleInfo, "Finished")
        class OnPausingState(battleInfo: GuestBattleInfo): BattleState(battleInfo, "OnPausing")

        /**
         * True for OnGoingState, ShowResultState and OnPausingState; false only for NoneState and
         * FinishedState.
         */
        val isActive : Boolean
            get() = this is OnGoingState || this is ShowResultState || this is OnPausingState

        override fun toString(): String {
            return value
        }
    }

    /**
     * Every action except ShowResultTimeoutAction carries a GuestBattleInfo, which becomes the
     * payload of the state it leads to. The timeout is a payload-less object, so its handler must
     * reuse the current state's info instead.
     */
    sealed class BattleAction(private val value: String) {
        class GetInfoAction(val battleInfo: GuestBattleInfo): BattleAction("GetInfo")
        class StartApiAction(val battleInfo: GuestBattleInfo): BattleAction("StartApi")
        class FinishApiAction(val battleInfo: GuestBattleInfo): BattleAction("FinishApi")
        class CreateMsgAction(val battleInfo: GuestBattleInfo): BattleAction("CreateMsg")
        class UpdateMsgAction(val battleInfo: GuestBattleInfo): BattleAction("UpdateMsg")
        class ShowResultMsgAction(val battleInfo: GuestBattleInfo): BattleAction("ShowResultMsg")
        class FinishMsgAction(val battleInfo: GuestBattleInfo): BattleAction("FinishMsg")
        class RefreshInfoAction(val battleInfo: GuestBattleInfo): BattleAction("RefreshInfo")
        object ShowResultTimeoutAction: BattleAction("ShowResultTimeout")
        class ForceCloseAction(val battleInfo: GuestBattleInfo): BattleAction("ForceClose")
        class PauseMsgAction(val battleInfo: GuestBattleInfo): BattleAction("PauseMsg")
        class ResumeMsgAction(val battleInfo: GuestBattleInfo): BattleAction("ResumeMsg")

        override fun toString(): String {
            return value
        }
    }

    /**
     * Events tell the listener what to do about a transition. NoneEvent marks a change that only
     * replaces the stored payload or keeps the state as it is.
     */
    sealed class BattleEvent(private val value: String) {
        object NoneEvent: BattleEvent("None")
        object ShowBattleEvent: BattleEvent("ShowBattle")
        object UpdateBattleEvent: BattleEvent("UpdateBattle")
        object RestartBattleEvent: BattleEvent("RestartBattle")
        object ShowResultEvent: BattleEvent("ShowResult")
        object ResetEvent: BattleEvent("Reset")
        /**
         * The flag is true only when an UpdateMsgAction caused the pause or resume. PauseMsgAction
         * and ResumeMsgAction pass false, and GetInfoAction takes the default, which is also
         * false.
         */
        class PauseBattleEvent(val paused: Boolean = false): BattleEvent("PauseBattle")
        class ResumeBattleEvent(val resumed: Boolean = false): BattleEvent("ResumeBattle")
        object ShowBattleFromPauseEvent: BattleEvent("ShowBattleFromPause")

        override fun toString(): String {
            return value
        }
    }

    /**
     * The machine starts in NoneState. Each state block below lists the only actions handled in
     * that state.
     */
    private val store = StateMachine.create<BattleState, BattleAction, BattleEvent> {
        initialState(BattleState.NoneState)
        // From NoneState, every handled action except a GetInfoAction with an unmatched status
        // enters a battle, announced with ShowBattleEvent or ShowBattleFromPauseEvent.
        state<BattleState.NoneState> {
            on<BattleAction.StartApiAction> { action ->
                transitionTo(BattleState.OnGoingState(action.battleInfo), BattleEvent.ShowBattleEvent)
            }
            on<BattleAction.GetInfoAction> { action ->
                // The reported battle status selects the next state
                when (action.battleInfo.status) {
                    // Example: GetInfo with status 2 jumps straight to ShowResultState with
                    // ShowResultEvent. Status 3 enters FinishedState with NoneEvent, not
                    // ResetEvent, and any status outside 1–4 stays in NoneState.
                    1 -> transitionTo(BattleState.OnGoingState(action.battleInfo), BattleEvent.ShowBattleEvent)
                    2 -> transitionTo(BattleState.ShowResultState(action.battleInfo), BattleEvent.ShowResultEvent)
                    3 -> transitionTo(BattleState.FinishedState(action.battleInfo), BattleEvent.NoneEvent)
                    4 -> transitionTo(BattleState.OnPausingState(action.battleInfo), BattleEvent.ShowBattleFromPauseEvent)
                    else -> transitionTo(BattleState.NoneState, BattleEvent.NoneEvent)
                }
            }
            on<BattleAction.CreateMsgAction> { action ->
                transitionTo(BattleState.OnGoingState(action.battleInfo), BattleEvent.ShowBattleEvent)
            }
            on<BattleAction.UpdateMsgAction> { action ->
                if (action.battleInfo.status == 4) {
                    // Only status 4 is checked here. Any other status in an UpdateMsgAction,
                    // including 2 or 3, enters OnGoingState.
                    transitionTo(BattleState.OnPausingState(action.battleInfo), BattleEvent.ShowBattleFromPauseEvent)
                } else {
                    transitionTo(BattleState.OnGoingState(action.battleInfo), BattleEvent.ShowBattleEvent)
                }
            }
            on<BattleAction.PauseMsgAction> { action ->
                transitionTo(BattleState.OnPausingState(action.battleInfo), BattleEvent.ShowBattleFromPauseEvent)
            }
            on<BattleAction.ResumeMsgAction> { action ->
                transitionTo(BattleState.OnGoingState(action.battleInfo), BattleEvent.ShowBattleEvent)
            }
        }

        // While ongoing, finishing, force-closing and a status-3 GetInfo all lead to FinishedState
        // with ResetEvent.
        state<BattleState.OnGoingState> {
            on<BattleAction.FinishApiAction> { action ->
                transitionTo(BattleState.FinishedState(action.battleInfo), BattleEvent.ResetEvent)
            }
            on<BattleAction.GetInfoAction> { action ->
                when (action.battleInfo.status) {
                    // A repeated status 1 rebuilds OnGoingState with the new info but emits
                    // NoneEvent, so the battle is not shown again.
                    1 -> transitionTo(BattleState.OnGoingState(action.battleInfo), BattleEvent.NoneEvent)
                    2 -> transitionTo(BattleState.ShowResultState(action.battleInfo), BattleEvent.ShowResultEvent)
                    3 -> transitionTo(BattleState.FinishedState(action.battleInfo), BattleEvent.ResetEvent)
                    4 -> transitionTo(BattleState.OnPausingState(action.battleInfo), BattleEvent.PauseBattleEvent())
                    else -> transitionTo(state, BattleEvent.NoneEvent)
                }
            }
            on<BattleAction.UpdateMsgAction> { action ->
                if (action.battleInfo.status == 4) {
                    // The pause event carries true here, marking an update-driven pause, whereas
                    // PauseMsgAction below passes false.
                    transitionTo(BattleState.OnPausingState(action.battleInfo), BattleEvent.PauseBattleEvent(true))
                } else {
                    // Any non-4 status keeps the battle ongoing with UpdateBattleEvent. Moving to
                    // the result screen from here needs ShowResultMsgAction or a status-2
                    // GetInfoAction.
                    transitionTo(BattleState.OnGoingState(action.battleInfo), BattleEvent.UpdateBattleEvent)
                }
            }
            on<BattleAction.ShowResultMsgAction> { action ->
                transitionTo(BattleState.ShowResultState(action.battleInfo), BattleEvent.ShowResultEvent)
            }
            on<BattleAction.FinishMsgAction> { action ->
                transitionTo(BattleState.FinishedState(action.battleInfo), BattleEvent.ResetEvent)
            }
            on<BattleAction.RefreshInfoAction> { action ->
                transitionTo(BattleState.OnGoingState(action.battleInfo), BattleEvent.NoneEvent)
            }
            on<BattleAction.ForceCloseAction> { action ->
                transitionTo(BattleState.FinishedState(action.battleInfo), BattleEvent.ResetEvent)
            }
            on<BattleAction.PauseMsgAction> { action ->
                transitionTo(BattleState.OnPausingState(action.battleInfo), BattleEvent.PauseBattleEvent(false))
            }
            on<BattleAction.ResumeMsgAction> { action ->
                transitionTo(BattleState.OnGoingState(action.battleInfo), BattleEvent.ResumeBattleEvent(false))
            }
        }
        // This block has no GetInfoAction or UpdateMsgAction handler. StartApiAction and
        // CreateMsgAction leave the result screen with RestartBattleEvent rather than
        // ShowBattleEvent.
        state<BattleState.ShowResultState> {
            on<BattleAction.StartApiAction> { action ->
                transitionTo(BattleState.OnGoingState(action.battleInfo), BattleEvent.RestartBattleEvent)
            }
            on<BattleAction.FinishApiAction> { action ->
                transitionTo(BattleState.FinishedState(action.battleInfo), BattleEvent.ResetEvent)
            }
            on<BattleAction.CreateMsgAction> { action ->
                transitionTo(BattleState.OnGoingState(action.battleInfo), BattleEvent.RestartBattleEvent)
            }
            on<BattleAction.FinishMsgAction> { action ->
                transitionTo(BattleState.FinishedState(action.battleInfo), BattleEvent.ResetEvent)
            }
            on<BattleAction.ShowResultTimeoutAction> {
                // The timeout has no payload, so FinishedState keeps the battleInfo already held
                // by the current ShowResultState.
                transitionTo(BattleState.FinishedState(state.battleInfo), BattleEvent.ResetEvent)
            }
            on<BattleAction.RefreshInfoAction> { action ->
                transitionTo(BattleState.ShowResultState(action.battleInfo), BattleEvent.NoneEvent)
            }
            on<BattleAction.ForceCloseAction> { action ->
                transitionTo(BattleState.FinishedState(action.battleInfo), BattleEvent.ResetEvent)
            }
        }
        // After a finish, StartApiAction and CreateMsgAction begin a new battle with
        // ShowBattleEvent, and UpdateMsgAction compares battleIds to decide.
        state<BattleState.FinishedState> {
            on<BattleAction.StartApiAction> { action ->
                transitionTo(BattleState.OnGoingState(action.battleInfo), BattleEvent.ShowBattleEvent)
            }
            on<BattleAction.CreateMsgAction> { action ->
                transitionTo(BattleState.OnGoingState(action.battleInfo), BattleEvent.ShowBattleEvent)
            }
            on<BattleAction.UpdateMsgAction> { action ->
                if (action.battleInfo.battleId != state.battleInfo.battleId) {
                    // A different battleId means a new battle has begun after the previous one
                    // finished, so it is shown as ongoing, or as paused for status 4; the same id
                    // is only a late update to the finished battle and stays finished.
                    if (action.battleInfo.status == 4) {
                        transitionTo(BattleState.OnPausingState(action.battleInfo), BattleEvent.ShowBattleFromPauseEvent)
                    } else {
                        transitionTo(BattleState.OnGoingState(action.battleInfo), BattleEvent.ShowBattleEvent)
                    }
                } else {
                    // The state stays finished but its payload is replaced by the late update's
                    // info, with no event.
                    transitionTo(BattleState.FinishedState(action.battleInfo), BattleEvent.NoneEvent)
                }
            }
        }
        // A paused battle can finish, show its result, be force-closed or resume. Unlike
        // OnGoingState, it has no PauseMsgAction handler.
        state<BattleState.OnPausingState> {
            on<BattleAction.FinishApiAction> { action ->
                transitionTo(BattleState.FinishedState(action.battleInfo), BattleEvent.ResetEvent)
            }
            on<BattleAction.GetInfoAction> { action ->
                when (action.battleInfo.status) {
                    // Status 1 resumes with ResumeBattleEvent() whose flag defaults to false.
                    // Status 4 has no branch here, so it falls to else and keeps the current
                    // paused state object with its old battleInfo.
                    1 -> transitionTo(BattleState.OnGoingState(action.battleInfo), BattleEvent.ResumeBattleEvent())
                    2 -> transitionTo(BattleState.ShowResultState(action.battleInfo), BattleEvent.ShowResultEvent)
                    3 -> transitionTo(BattleState.FinishedState(action.battleInfo), BattleEvent.ResetEvent)
                    else -> transitionTo(state, BattleEvent.NoneEvent)
                }
            }
            on<BattleAction.UpdateMsgAction> { action ->
                if (action.battleInfo.status == 4) {
                    // A further status-4 update keeps the battle paused but replaces its info and
                    // emits UpdateBattleEvent.
                    transitionTo(BattleState.OnPausingState(action.battleInfo), BattleEvent.UpdateBattleEvent)
                } else {
                    // Any other status resumes the battle, with true marking an update-driven
                    // resume. ResumeMsgAction below passes false.
                    transitionTo(BattleState.OnGoingState(action.battleInfo), BattleEvent.ResumeBattleEvent(true))
                }
            }
            on<BattleAction.ShowResultMsgAction> { action ->
                transitionTo(BattleState.ShowResultState(action.battleInfo), BattleEvent.ShowResultEvent)
            }
            on<BattleAction.FinishMsgAction> { action ->
                transitionTo(BattleState.FinishedState(action.battleInfo), BattleEvent.ResetEvent)
            }
            on<BattleAction.RefreshInfoAction> { action ->
                transitionTo(BattleState.OnPausingState(action.battleInfo), BattleEvent.NoneEvent)
            }
            on<BattleAction.ForceCloseAction> { action ->
                transitionTo(BattleState.FinishedState(action.battleInfo), BattleEvent.ResetEvent)
            }
            on<BattleAction.ResumeMsgAction> { action ->
                transitionTo(BattleState.OnGoingState(action.battleInfo), BattleEvent.ResumeBattleEvent(false))
            }
        }

        // Every transition the store reports is handed to listener unchanged.
        onTransition { listener(it) }
    }

    /**
     * This reads the store on each access, so it reflects the last transition the store applied.
     */
    val state: BattleState
        get() = store.state

    /**
     * The result depends on the state at the time of the call. For example, StartApiAction moves
     * NoneState, ShowResultState and FinishedState to OnGoingState, but OnGoingState and
     * OnPausingState define no handler for it.
     */
    fun dispatch(action: BattleAction) {
        store.transition(action)
    }

}
