/*
 * Registers the handlers for the dialog gift combo state. Hide and reset leave the combo. Further
 * sends stay in the same state type and add to the running comboNum. A combo-finish or a gift
 * selection returns to gift selected state in open mode. Each lambda reads the current combo
 * through its receiver.
 */
package app.feature.pageselect.rules

import app.common.util.StateMachine

internal object SelectBindingsC : (StateMachine.StoreBuilder<GiftPanelState.SelectionState, GiftPanelState.PanelEvent, GiftPanelState.ModeState>.StateScope<GiftPanelState.SelectionState.DialogGiftComboState>) -> Unit {
    override operator fun invoke(
        scope: StateMachine.StoreBuilder<
                GiftPanelState.SelectionState,
                GiftPanelState.PanelEvent,
                GiftPanelState.ModeState
                >.StateScope<
                GiftPanelState.SelectionState.DialogGiftComboState
                >
    ) {
        // Return to dismiss state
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

        // Return to initial open state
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
                GiftPanelState.PanelEvent.SendGiftEvent::class.java
            )
        ) { evt -> val cur = this
            // Add the sent count to the running combo, keeping send count and group info
            val ns = GiftPanelState.SelectionState.DialogGiftComboState(
                curPanel = evt.panel,
                comboNum = cur.comboNum + evt.comboNum,
                sendNum = cur.sendNum,
                groupInfo = cur.groupInfo,
                buffLevel = evt.panel.count
            )
            // Unlike the send from group selection, which moves to closed mode, a repeat send
            // keeps default mode; for example a running comboNum of 2 plus an event comboNum of 3
            // yields 5, with buffLevel taken from the event's panel, not the old one.
            scope.transition(cur, ns, GiftPanelState.ModeState.DefaultModeState)
        }

        scope.on(
            StateMachine.Matcher.any(
                GiftPanelState.PanelEvent.ComboFinishEvent::class.java
            )
        ) { evt -> val cur = this
            // The panel item from the running combo is the one selected, so the event's content is
            // not read.
            scope.transition(
                cur,
                GiftPanelState.SelectionState.GiftSelectedState(cur.curPanel),
                GiftPanelState.ModeState.OpenModeState
            )
        }

        scope.on(
            StateMachine.Matcher.any(
                GiftPanelState.PanelEvent.SelectGiftEvent::class.java
            )
        ) { evt -> val cur = this
            // The event's selectType is written onto the item before the transition, so the new
            // gift selected state holds an item already carrying that state.
            evt.panel.state = evt.selectType
            scope.transition(
                cur,
                GiftPanelState.SelectionState.GiftSelectedState(evt.panel),
                GiftPanelState.ModeState.OpenModeState
            )
        }
    }
}
