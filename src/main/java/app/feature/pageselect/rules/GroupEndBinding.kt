/*
 * Turns a group combo state plus a reset-dialog event into a transition back to a fresh idle open
 * state in default mode.
 */
package app.feature.pageselect.rules

import app.common.util.StateMachine

/**
 * Holds the group combo scope so each call can build its transition through it; being a function
 * type, it plugs in directly wherever the store takes a handler of this shape.
 */
internal class GroupEndBinding(
    private val scope: StateMachine.StoreBuilder<
            GiftPanelState.SelectionState,
            GiftPanelState.PanelEvent,
            GiftPanelState.ModeState
            >.StateScope<
            GiftPanelState.SelectionState.GroupComboState
            >
) : (GiftPanelState.SelectionState.GroupComboState, GiftPanelState.PanelEvent.ResetDialogEvent) -> StateMachine.Graph.State.TransitionTo<
        GiftPanelState.SelectionState,
        GiftPanelState.ModeState
        > {
    override fun invoke(
        cur: GiftPanelState.SelectionState.GroupComboState,
        evt: GiftPanelState.PanelEvent.ResetDialogEvent
    ): StateMachine.Graph.State.TransitionTo<GiftPanelState.SelectionState, GiftPanelState.ModeState> {
        return scope.transition(
            cur,
            GiftPanelState.SelectionState.IdleOpenState(),
            GiftPanelState.ModeState.DefaultModeState
        )
    }
}
