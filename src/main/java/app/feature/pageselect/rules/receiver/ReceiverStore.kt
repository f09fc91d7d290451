/*
 * Creates a state machine over list sources, panel events and mode states, built by an
 * OwnerFlowBuilder that passes its transitions to the given listener.
 */
package app.feature.pageselect.rules.receiver

import app.common.util.StateMachine
import app.feature.pageselect.rules.GiftPanelState.ModeState
import app.feature.pageselect.rules.GiftPanelState.PanelEvent
import app.live.gift.sort.GiftListSource
import app.live.gift.sort.OwnerFlowBuilder

fun createReceiverStore(
    listener: (StateMachine.StateEvent<GiftListSource, PanelEvent, ModeState>) -> Unit
): StateMachine<GiftListSource, PanelEvent, ModeState> =
    StateMachine.create(OwnerFlowBuilder { onTransition(listener) })
