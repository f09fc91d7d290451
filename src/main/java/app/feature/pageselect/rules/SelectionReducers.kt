package app.feature.pageselect.rules

import app.common.util.StateMachine
import app.feature.pageselect.rules.GiftPanelState.ModeState
import app.feature.pageselect.rules.GiftPanelState.PanelEvent
import app.feature.pageselect.rules.GiftPanelState.SelectionState

/**
 * The gift panel's selection machine: the graph of [FlowContract] (starting dismissed), with the
 * caller's listener called on every transition. GiftPanelViewModel feeds it the panel events.
 */
object SelectionReducers {

    @JvmStatic
    fun create(
        listener: (StateMachine.Transition<SelectionState, PanelEvent, ModeState>) -> Unit
    ): StateMachine<SelectionState, PanelEvent, ModeState> =
        StateMachine.create(FlowContract { it.onTransition(listener) })
}
