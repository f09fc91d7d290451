package app.feature.pageselect.rules

import app.common.util.StateMachine

/**
 * Transitions while a dialog gift combo is running; hide and reset leave the combo and restore the
 * default mode.
 */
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
            StateMachine.Matcher2.Matcher.any(
                GiftPanelState.PanelEvent.HideDialogEvent::class.java
            )
        ) { cur, evt ->
            scope.transition(
                cur,
                GiftPanelState.SelectionState.DismissState(),
                GiftPanelState.ModeState.DefaultModeState.instance
            )
        }

        // Return to initial open state
        scope.on(
            StateMachine.Matcher2.Matcher.any(
                GiftPanelState.PanelEvent.ResetDialogEvent::class.java
            )
        ) { cur, evt ->
            scope.transition(
                cur,
                GiftPanelState.SelectionState.IdleOpenState(),
                GiftPanelState.ModeState.DefaultModeState.instance
            )
        }

        // Repeated sends accumulate: with a combo of 3 and an event count of 2 the new combo is 5,
        // while send count and group info carry over unchanged.
        scope.on(
            StateMachine.Matcher2.Matcher.any(
                GiftPanelState.PanelEvent.SendGiftEvent::class.java
            )
        ) { cur, evt ->
            // Add the sent count to the running combo, keeping send count and group info
            val ns = GiftPanelState.SelectionState.DialogGiftComboState(
                item = evt.item,
                comboNum = cur.comboNum + evt.count,
                sendNum = cur.sendNum,
                groupInfo = cur.groupInfo,
                buffLevel = evt.buffLevel
            )
            // The mode returns to default here, whereas the first send from group selection closed
            // it.
            scope.transition(cur, ns, GiftPanelState.ModeState.DefaultModeState.instance)
        }

        // When the combo finishes, selection returns to the gift held by the combo state and the
        // panel reopens.
        scope.on(
            StateMachine.Matcher2.Matcher.any(
                GiftPanelState.PanelEvent.ComboFinishEvent::class.java
            )
        ) { cur, evt ->
            scope.transition(
                cur,
                GiftPanelState.SelectionState.GiftSelectedState(cur.panel),
                GiftPanelState.ModeState.OpenModeState.instance
            )
        }

        // Choosing another gift mid-combo abandons the combo and selects the event's item.
        scope.on(
            StateMachine.Matcher2.Matcher.any(
                GiftPanelState.PanelEvent.SelectGiftEvent::class.java
            )
        ) { cur, evt ->
            evt.item.state = evt.state
            // The event's state is copied onto the item before the transition so the selected
            // state reflects it.
            scope.transition(
                cur,
                GiftPanelState.SelectionState.GiftSelectedState(evt.item),
                GiftPanelState.ModeState.OpenModeState.instance
            )
        }
    }
}
