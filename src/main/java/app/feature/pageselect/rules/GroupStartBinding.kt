/*
 * Turns a group combo state plus a hide-dialog event into a transition to a fresh dismiss state in
 * default mode.
 */
package app.feature.pageselect.rules

import app.common.util.StateMachine

/**
 * Keeps the group combo scope so each invoke call builds the transition through it; neither the
 * current state's fields nor the event's are read.
 */
internal class GroupStartBinding(
    private val scope: StateMachine.StoreBuilder<
            GiftPanelState.SelectionState,
            GiftPanelState.PanelEvent,
            GiftPanelState.ModeState
            >.StateScope<
            GiftPanelState.SelectionState.GroupComboState
            >
) : (GiftPanelState.SelectionState.GroupComboState, GiftPanelState.PanelEvent.HideDialogEvent) -> StateMachine.Graph.State.TransitionTo<
        GiftPanelState.SelectionState,
        GiftPanelState.ModeState
        > {
    override fun invoke(
        cur: GiftPanelState.SelectionState.GroupComboState,
        evt: GiftPanelState.PanelEvent.HideDialogEvent
    ): StateMachine.Graph.State.TransitionTo<GiftPanelState.SelectionState, GiftPanelState.ModeState> {
        return scope.transition(
            cur,
            GiftPanelState.SelectionState.DismissState(),
            GiftPanelState.ModeState.DefaultModeState
        )
    }
}
