/*
 * Builds the transition rules of a gift panel state machine. Each reducer or handler gets a
 * StateScope for one SelectionState subtype and maps a PanelEvent to the next SelectionState,
 * paired with a ModeState as the side effect. The two reducer objects register all their handlers
 * when invoked with a scope through on. Each of the four handler classes keeps a scope only to
 * call transition for a buff-selected state. Several handlers change the event's panel object in
 * place (its state, selectedItems or bitmap) before wrapping it, so anything else holding that
 * panel sees the change.
 */
package app.feature.pageselect.rules

import app.common.util.StateMachine
import app.feature.pageselect.rules.GiftPanelState.ModeState
import app.feature.pageselect.rules.GiftPanelState.PanelEvent
import app.feature.pageselect.rules.GiftPanelState.SelectionState
import app.gift.item.ItemBase

internal object GiftStateReducers {

    /**
     * Registers the transitions out of GroupComboState; it must be invoked on the scope for that
     * state before events arrive, since it only calls on and holds nothing itself.
     */
    object ImageLoadReducer : (StateMachine.StoreBuilder<SelectionState, PanelEvent, ModeState>.StateScope<SelectionState.GroupComboState>) -> Unit {

        override fun invoke(p1: StateMachine.StoreBuilder<SelectionState, PanelEvent, ModeState>.StateScope<SelectionState.GroupComboState>) {

            // These three events are handed to handler objects built with the same scope, so their
            // target states are decided there rather than here.
            p1.on(StateMachine.Matcher.any(PanelEvent.HideDialogEvent::class.java), GroupStartBinding(p1))
            p1.on(StateMachine.Matcher.any(PanelEvent.ResetDialogEvent::class.java), GroupEndBinding(p1))
            p1.on(StateMachine.Matcher.any(PanelEvent.ComboFinishEvent::class.java), GroupFlagBinding(p1))

            // Each further group send stays in GroupComboState, resets the second argument to 0
            // and bumps sendNum by one (sendNum 3 becomes 4), keeping groupInfo unchanged.
            p1.on(StateMachine.Matcher.any(PanelEvent.SendGroupGiftEvent::class.java)) { event -> val currentState = this
                val frameLoadState = SelectionState.GroupComboState(
                    event.panel, 0, event.comboNum,
                    currentState.sendNum + 1, currentState.groupInfo
                )
                p1.transition(currentState, frameLoadState, ModeState.DefaultModeState)
            }

            p1.on(StateMachine.Matcher.any(PanelEvent.SendGiftEvent::class.java)) { event -> val currentState = this
                // A single-gift send from a group combo carries the current groupInfo across and
                // takes the last argument from the panel's own count, unlike the DIY path, which
                // passes null and 0.
                val sizeLoadState = SelectionState.DialogGiftComboState(
                    event.panel, event.comboNum,
                    0, currentState.groupInfo,
                    event.panel.count
                )
                p1.transition(currentState, sizeLoadState, ModeState.DefaultModeState)
            }

            p1.on(StateMachine.Matcher.any(PanelEvent.SelectGiftEvent::class.java)) { event -> val currentState = this
                // The panel's state is set to the event's selectType before wrapping, so the
                // selected state and the original panel object share the new value.
                val tagState = event.panel.apply { state = event.selectType }.let { item ->
                    SelectionState.GiftSelectedState(
                        item
                    )
                }
                // Selecting from a group combo reports OpenModeState, while the same event from
                // the DIY state reports DefaultModeState.
                p1.transition(currentState, tagState, ModeState.OpenModeState)
            }

        }

    }

    /**
     * Registers the transitions out of DiyState, including the tab click handling that edits the
     * current panel's selection in place.
     */
    object ImageDecodeReducer : (StateMachine.StoreBuilder<SelectionState, PanelEvent, ModeState>.StateScope<SelectionState.DiyState>) -> Unit {

        override fun invoke(p1: StateMachine.StoreBuilder<SelectionState, PanelEvent, ModeState>.StateScope<SelectionState.DiyState>) {

            p1.on(StateMachine.Matcher.any(PanelEvent.HideDialogEvent::class.java)) { _ -> val currentState = this
                p1.transition(currentState, SelectionState.DismissState(), ModeState.DefaultModeState)
            }

            p1.on(StateMachine.Matcher.any(PanelEvent.ResetDialogEvent::class.java)) { event -> val currentState = this
                p1.transition(currentState, SelectionState.IdleOpenState(), ModeState.DefaultModeState)
            }

            // Sending from the DIY state starts the dialog combo with no groupInfo and 0 in both
            // numeric slots after comboNum, and reports ClosedModeState.
            p1.on(StateMachine.Matcher.any(PanelEvent.SendGiftEvent::class.java)) { event -> val currentState = this
                val sizeState = SelectionState.DialogGiftComboState(
                    event.panel, event.comboNum,
                    0, null,
                    0
                )
                p1.transition(currentState, sizeState, ModeState.ClosedModeState)
            }

            p1.on(StateMachine.Matcher.any(PanelEvent.SelectGiftEvent::class.java)) { event -> val currentState = this
                val tagState = event.panel.apply { state = event.selectType }.let { item ->
                    SelectionState.GiftSelectedState(
                        item
                    )
                }
                p1.transition(currentState, tagState, ModeState.DefaultModeState)
            }

            // Results for another item are ignored; a repeated index clears the selection.
            p1.on(StateMachine.Matcher.any(PanelEvent.ClickDiyGiftTabEvent::class.java)) { event -> val currentState = this
                // The event's time field is compared with the panel id, and dontTransition keeps
                // the exact current state object when they differ.
                if (currentState.curPanel.id != event.time) p1.dontTransition(currentState)
                else if (currentState.tabIndex == event.tabIndex) {
                    // The panel itself is cleared, not a copy, so the old DiyState still
                    // references the emptied panel.
                    currentState.curPanel.run {
                        selectedItems = null
                        bitmap = null
                    }
                    // A tabIndex of -1 marks no tab chosen; e.g. at tabIndex 2, a second click on
                    // tab 2 yields tabIndex -1 with a null third argument.
                    SelectionState.DiyState(
                        currentState.curPanel,
                        -1,
                        null,
                        event.needAnim
                    ).let { p1.transition(currentState, it, ModeState.DefaultModeState) }

                } else SelectionState.DiyState(
                    currentState.curPanel.apply {
                        // Arguments are evaluated left to right, so by the time the third argument
                        // reads currentState.curPanel.bitmap it already holds event.bitmap, because
                        // this apply runs first on the same object.
                        selectedItems = event.plugins
                        bitmap = event.icon
                    },
                    event.tabIndex,
                    currentState.curPanel.bitmap,
                    event.needAnim
                ).let { p1.transition(currentState, it, ModeState.DefaultModeState) }
            }

            p1.on(StateMachine.Matcher.any(PanelEvent.TriggerGroupEvent::class.java)) { event -> val currentState = this
                // A group trigger always marks the panel NORMAL_SELECTED, whatever its earlier
                // state, before moving to GroupSelectedState.
                val state = event.panel.apply { this.state = ItemBase.State2.NORMAL_SELECTED }.let { item ->
                    SelectionState.GroupSelectedState(item)
                }
                p1.transition(currentState, state, ModeState.DefaultModeState)
            }

        }

    }


    /**
     * Sends a buff-selected state to DismissState on hide, with DefaultModeState; the event
     * carries nothing that is read.
     */
    internal class IdleResetHandler(private val scope: StateMachine.StoreBuilder<SelectionState, PanelEvent, ModeState>.StateScope<SelectionState.BuffSelectedState>) :
        (SelectionState.BuffSelectedState, PanelEvent.HideDialogEvent) -> StateMachine.Graph.State.TransitionTo<SelectionState, ModeState> {
        override fun invoke(
            state: SelectionState.BuffSelectedState,
            event: PanelEvent.HideDialogEvent
        ): StateMachine.Graph.State.TransitionTo<SelectionState, ModeState> {
            return scope.transition(state, SelectionState.DismissState(), ModeState.DefaultModeState)
        }
    }

    /**
     * Sends a buff-selected state back to IdleOpenState on reset, the same target the DIY reducer
     * uses.
     */
    internal class IdleCancelHandler(private val scope: StateMachine.StoreBuilder<SelectionState, PanelEvent, ModeState>.StateScope<SelectionState.BuffSelectedState>) :
        (SelectionState.BuffSelectedState, PanelEvent.ResetDialogEvent) -> StateMachine.Graph.State.TransitionTo<SelectionState, ModeState> {
        override fun invoke(
            state: SelectionState.BuffSelectedState,
            event: PanelEvent.ResetDialogEvent
        ): StateMachine.Graph.State.TransitionTo<SelectionState, ModeState> =
            scope.transition(state, SelectionState.IdleOpenState(), ModeState.DefaultModeState)
    }

    /**
     * Starts a dialog combo from a buff-selected state, reporting ClosedModeState as the DIY send
     * does.
     */
    internal class IdleSizeHandler(private val scope: StateMachine.StoreBuilder<SelectionState, PanelEvent, ModeState>.StateScope<SelectionState.BuffSelectedState>) :
        (SelectionState.BuffSelectedState, PanelEvent.SendGiftEvent) -> StateMachine.Graph.State.TransitionTo<SelectionState, ModeState> {
        override fun invoke(
            state: SelectionState.BuffSelectedState,
            event: PanelEvent.SendGiftEvent
        ): StateMachine.Graph.State.TransitionTo<SelectionState, ModeState> {
            // Entering size loading from idle starts with count 0 and no extra, but keeps the
            // selected buff's level. It is reported as Load, like the decode path.
            val idleState = SelectionState.DialogGiftComboState(
                event.panel, event.comboNum,
                0, null,
                state.getLevel()
            )
            return scope.transition(state, idleState, ModeState.ClosedModeState)
        }
    }

    /**
     * Mirrors the DIY select handling for a buff-selected state: the event's panel takes
     * selectType in place and is wrapped in GiftSelectedState with DefaultModeState.
     */
    internal class IdleTagHandler(private val scope: StateMachine.StoreBuilder<SelectionState, PanelEvent, ModeState>.StateScope<SelectionState.BuffSelectedState>) :
        (SelectionState.BuffSelectedState, PanelEvent.SelectGiftEvent) -> StateMachine.Graph.State.TransitionTo<SelectionState, ModeState> {
        override fun invoke(
            state: SelectionState.BuffSelectedState,
            event: PanelEvent.SelectGiftEvent
        ): StateMachine.Graph.State.TransitionTo<SelectionState, ModeState> {
            val idleState = event.panel.apply { this.state = event.selectType }.let { item ->
                SelectionState.GiftSelectedState(
                    item
                )
            }
            return scope.transition(state, idleState, ModeState.DefaultModeState)
        }
    }


}
