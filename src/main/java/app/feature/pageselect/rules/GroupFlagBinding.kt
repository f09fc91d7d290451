/*
 * Turns a group combo state plus a combo-finish event into a transition to a group selected state
 * in open mode.
 */
package app.feature.pageselect.rules

import app.common.util.StateMachine

internal class GroupFlagBinding(
    private val scope: StateMachine.StoreBuilder<
            GiftPanelState.SelectionState,
            GiftPanelState.PanelEvent,
            GiftPanelState.ModeState
            >.StateScope<
            GiftPanelState.SelectionState.GroupComboState
            >
) : (GiftPanelState.SelectionState.GroupComboState, GiftPanelState.PanelEvent.ComboFinishEvent) -> StateMachine.Graph.State.TransitionTo<
        GiftPanelState.SelectionState,
        GiftPanelState.ModeState
        > {
    override fun invoke(
        cur: GiftPanelState.SelectionState.GroupComboState,
        evt: GiftPanelState.PanelEvent.ComboFinishEvent
    ): StateMachine.Graph.State.TransitionTo<GiftPanelState.SelectionState, GiftPanelState.ModeState> {
        // The finished combo's panel item is carried into the new selected state, so the same item
        // stays selected once the combo ends; the event's own fields are not read.
        return scope.transition(
            cur,
            GiftPanelState.SelectionState.GroupSelectedState(cur.curPanel),
            GiftPanelState.ModeState.OpenModeState
        )
    }
}
