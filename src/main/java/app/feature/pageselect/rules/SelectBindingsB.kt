/*
 * Registers the handlers for the group selected state, each a lambda whose receiver is the current
 * state. Hide and reset events end the selection in dismiss or idle open state. A group trigger
 * reselects a panel item. Single and group sends start a combo, in dialog-combo or group-combo
 * state, and move to closed mode.
 */
package app.feature.pageselect.rules

import app.common.util.StateMachine
import app.gift.item.ItemBase

internal object SelectBindingsB : (StateMachine.StoreBuilder<GiftPanelState.SelectionState, GiftPanelState.PanelEvent, GiftPanelState.ModeState>.StateScope<GiftPanelState.SelectionState.GroupSelectedState>) -> Unit {
    override operator fun invoke(
        scope: StateMachine.StoreBuilder<
                GiftPanelState.SelectionState,
                GiftPanelState.PanelEvent,
                GiftPanelState.ModeState
                >.StateScope<
                GiftPanelState.SelectionState.GroupSelectedState
                >
    ) {
        scope.on(
            StateMachine.Matcher.any(
                GiftPanelState.PanelEvent.HideDialogEvent::class.java
            )
        ) { evt -> val cur = this
            scope.transition(
                cur,
                GiftPanelState.SelectionState.DismissState(),
                GiftPanelState.ModeState.DefaultModeState
            )
        }

        scope.on(
            StateMachine.Matcher.any(
                GiftPanelState.PanelEvent.ResetDialogEvent::class.java
            )
        ) { evt -> val cur = this
            scope.transition(
                cur,
                GiftPanelState.SelectionState.IdleOpenState(),
                GiftPanelState.ModeState.DefaultModeState
            )
        }

        scope.on(
            StateMachine.Matcher.any(
                GiftPanelState.PanelEvent.TriggerGroupEvent::class.java
            )
        ) { evt -> val cur = this
            // The triggered item is marked NORMAL_SELECTED before the transition, and since the
            // item object itself is changed, the mark stays on it wherever else it is held.
            val item: ItemBase<*> = evt.panel
            item.state = ItemBase.State2.NORMAL_SELECTED
            scope.transition(
                cur,
                GiftPanelState.SelectionState.GroupSelectedState(item),
                GiftPanelState.ModeState.DefaultModeState
            )
        }

        scope.on(
            StateMachine.Matcher.any(
                GiftPanelState.PanelEvent.SendGiftEvent::class.java
            )
        ) { evt -> val cur = this
            // A single send from group selection starts a fresh combo: comboNum comes from the
            // event, sendNum starts at 0 and buffLevel copies the panel's count; for example
            // comboNum 3 with a panel count of 5 gives comboNum 3, sendNum 0, buffLevel 5.
            val ns = GiftPanelState.SelectionState.DialogGiftComboState(
                curPanel = evt.panel,
                comboNum = evt.comboNum,
                sendNum = 0,
                groupInfo = null,  // Pass null for groupInfo
                buffLevel = evt.panel.count
            )
            scope.transition(cur, ns, GiftPanelState.ModeState.ClosedModeState)
        }

        scope.on(
            StateMachine.Matcher.any(
                GiftPanelState.PanelEvent.SendGroupGiftEvent::class.java
            )
        ) { evt -> val cur = this
            // A group send starts its combo with sendNum 1 and mLevel 0, unlike the single send
            // above, which starts sendNum at 0.
            val ns = GiftPanelState.SelectionState.GroupComboState(
                curPanel = evt.panel,
                comboNum = evt.comboNum,
                sendNum = 1,
                mLevel = 0
            )
            scope.transition(cur, ns, GiftPanelState.ModeState.ClosedModeState)
        }
    }
}
