package app.feature.pageselect.rules

import app.common.util.StateMachine
import app.gift.item.ItemBase

/**
 * Transitions out of the group-selected state; every handler here returns a transition built
 * through the scope, not a state set directly.
 */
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

        // Re-triggering a group stays in the group-selected state but replaces the selected item
        // with the one carried by the event.
        scope.on(
            StateMachine.Matcher2.Matcher.any(
                GiftPanelState.PanelEvent.TriggerGroupEvent::class.java
            )
        ) { cur, evt ->
            val item: ItemBase<*> = evt.item
            // The item is marked selected before the transition so the new state already holds an
            // item in its selected state.
            item.state = ItemBase.State2.NORMAL_SELECTED
            scope.transition(
                cur,
                GiftPanelState.SelectionState.GroupSelectedState(item),
                GiftPanelState.ModeState.DefaultModeState.instance
            )
        }

        // A single gift sent from a group starts a fresh combo: the combo count comes from the
        // event, the send count starts at zero and no group info is carried.
        scope.on(
            StateMachine.Matcher2.Matcher.any(
                GiftPanelState.PanelEvent.SendGiftEvent::class.java
            )
        ) { cur, evt ->
            val ns = GiftPanelState.SelectionState.DialogGiftComboState(
                item = evt.item,
                comboNum = evt.count,
                sendNum = 0,
                groupInfo = null as app.gift.declare.IGiftViewInfo?,  // Pass null for groupInfo
                buffLevel = evt.buffLevel
            )
            // Sending closes the panel mode, unlike hide and reset which fall back to the default
            // mode.
            scope.transition(cur, ns, GiftPanelState.ModeState.ClosedModeState.instance)
        }

        // A group send starts its combo with one send recorded and buff level zero, whatever the
        // event carries beyond the panel and combo count.
        scope.on(
            StateMachine.Matcher2.Matcher.any(
                GiftPanelState.PanelEvent.SendGroupGiftEvent::class.java
            )
        ) { cur, evt ->
            val ns = GiftPanelState.SelectionState.GroupComboState(
                panel = evt.panel,
                comboNum = evt.comboNum,
                sendNum = 1,
                buffLevel = 0
            )
            scope.transition(cur, ns, GiftPanelState.ModeState.ClosedModeState.instance)
        }
    }
}
