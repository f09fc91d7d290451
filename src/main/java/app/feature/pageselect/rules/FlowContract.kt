package app.feature.pageselect.rules

import app.common.util.StateMachine
import app.feature.pageselect.rules.PanelContract.ModeState
import app.feature.pageselect.rules.PanelContract.PanelEvent
import app.feature.pageselect.rules.PanelContract.PanelEvent.ClickDiyGiftTabEvent
import app.feature.pageselect.rules.PanelContract.PanelEvent.ComboFinishEvent
import app.feature.pageselect.rules.PanelContract.PanelEvent.HideDialogEvent
import app.feature.pageselect.rules.PanelContract.PanelEvent.OpenDialogEvent
import app.feature.pageselect.rules.PanelContract.PanelEvent.ResetDialogEvent
import app.feature.pageselect.rules.PanelContract.PanelEvent.SelectGiftEvent
import app.feature.pageselect.rules.PanelContract.PanelEvent.SendGiftEvent
import app.feature.pageselect.rules.PanelContract.PanelEvent.ShowBuffWidgetEvent
import app.feature.pageselect.rules.PanelContract.PanelEvent.ShowCustomGiftSelectPanelEvent
import app.feature.pageselect.rules.PanelContract.PanelEvent.TriggerGroupEvent
import app.feature.pageselect.rules.PanelContract.SelectionState
import app.gift.item.ItemBase
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * This class is passed where a builder function is expected. It fills in the selection graph, and
 * the caller-supplied listener is registered last.
 */
class FlowContract(
    @JvmField val listener: (
        StateMachine.StoreBuilder<SelectionState, PanelEvent, ModeState>
    ) -> Unit
) : (StateMachine.StoreBuilder<SelectionState, PanelEvent, ModeState>) -> Unit {

    override fun invoke(builder: StateMachine.StoreBuilder<SelectionState, PanelEvent, ModeState>) {
        // When the proxy reports this call as supported, nothing below runs: no initial state, no
        // state bindings and no listener are registered on the builder.
        if (!PatchProxy.proxy(
                arrayOf<Any>(builder),
                this,
                changeQuickRedirect,
                false,
                64018
            ).isSupported
        ) {
            // Every machine built from this contract starts dismissed, and opening the dialog
            // always goes to IdleOpenState first.
            builder.initialState(SelectionState.DismissState())
            builder.state(StateMachine.Matcher2.ClassKeys.ofClass(SelectionState.DismissState::class.java)) { stateBuilder ->
                stateBuilder.on(
                    StateMachine.Matcher2.ClassKeys.ofClass(OpenDialogEvent::class.java)
                ) { state: SelectionState.DismissState, event: OpenDialogEvent ->
                    stateBuilder.transitionTo(
                        state,
                        SelectionState.IdleOpenState(),
                        ModeState.DefaultModeState.instance
                    )
                }
                // A combo finishing while the panel is dismissed keeps the selection dismissed but
                // switches the mode to open. It is the only transition out of the dismissed state
                // that does not open the dialog.
                stateBuilder.on(
                    StateMachine.Matcher2.ClassKeys.ofClass(ComboFinishEvent::class.java)
                ) { state: SelectionState.DismissState, event: ComboFinishEvent ->
                    stateBuilder.transitionTo(
                        state,
                        SelectionState.DismissState(),
                        ModeState.OpenModeState.instance
                    )
                }
            }
            builder.state(StateMachine.Matcher2.ClassKeys.ofClass(SelectionState.IdleOpenState::class.java)) { stateBuilder ->
                stateBuilder.on(
                    StateMachine.Matcher2.ClassKeys.ofClass(HideDialogEvent::class.java)
                ) { state: SelectionState.IdleOpenState, event: HideDialogEvent ->
                    stateBuilder.transitionTo(
                        state,
                        SelectionState.DismissState(),
                        ModeState.DefaultModeState.instance
                    )
                }
                // The item's select state is written before the transition, so the item already
                // carries the state requested by the event when GiftSelectedState is built around
                // it.
                stateBuilder.on(
                    StateMachine.Matcher2.ClassKeys.ofClass(SelectGiftEvent::class.java)
                ) { state: SelectionState.IdleOpenState, event: SelectGiftEvent ->
                    event.item.selectState = event.itemState
                    stateBuilder.transitionTo(
                        state,
                        SelectionState.GiftSelectedState(event.item, event.flag),
                        ModeState.DefaultModeState.instance
                    )
                }
                // Triggering a group always marks the item as NORMAL_SELECTED, whatever state the
                // event might carry.
                stateBuilder.on(
                    StateMachine.Matcher2.ClassKeys.ofClass(
                        TriggerGroupEvent::class.java
                    )
                ) { state: SelectionState.IdleOpenState, event: TriggerGroupEvent ->
                    event.item.selectState = ItemBase.State2.NORMAL_SELECTED
                    stateBuilder.transitionTo(state, SelectionState.GroupSelectedState(event.item), ModeState.DefaultModeState.instance)
                }
            }
            builder.state(StateMachine.Matcher2.ClassKeys.ofClass(SelectionState.GiftSelectedState::class.java)) { stateBuilder ->
                stateBuilder.on(
                    StateMachine.Matcher2.ClassKeys.ofClass(HideDialogEvent::class.java)
                ) { state: SelectionState.GiftSelectedState, event: HideDialogEvent ->
                    stateBuilder.transitionTo(
                        state,
                        SelectionState.DismissState(),
                        ModeState.DefaultModeState.instance
                    )
                }
                stateBuilder.on(
                    StateMachine.Matcher2.ClassKeys.ofClass(ResetDialogEvent::class.java)
                ) { state: SelectionState.GiftSelectedState, event: ResetDialogEvent ->
                    stateBuilder.transitionTo(
                        state,
                        SelectionState.IdleOpenState(),
                        ModeState.DefaultModeState.instance
                    )
                }
                stateBuilder.on(
                    StateMachine.Matcher2.ClassKeys.ofClass(SelectGiftEvent::class.java)
                ) { state: SelectionState.GiftSelectedState, event: SelectGiftEvent ->
                    var newState: StateMachine.Graph.Node.TransitionTo<out SelectionState, out ModeState>
                    // Selecting the item that is already selected keeps the current state
                    if (event.item.id == state.panel.id) {
                        // No transition occurs, and the item's select state is left unchanged
                        // because the assignment happens only in the other branch.
                        newState = stateBuilder.dontTransition(state)
                    } else {
                        // The event's flag is not passed on here, unlike the selection from the
                        // idle state, so the new state uses its constructor default.
                        event.item.selectState = event.itemState
                        newState = stateBuilder.transitionTo(
                            state,
                            SelectionState.GiftSelectedState(event.item),
                            ModeState.DefaultModeState.instance
                        )
                    }
                    newState
                }
                stateBuilder.on(
                    StateMachine.Matcher2.ClassKeys.ofClass(
                        TriggerGroupEvent::class.java
                    )
                ) { state: SelectionState.GiftSelectedState, event: TriggerGroupEvent ->
                    event.item.selectState = ItemBase.State2.NORMAL_SELECTED
                    stateBuilder.transitionTo(
                        state,
                        SelectionState.GroupSelectedState(event.item),
                        ModeState.DefaultModeState.instance
                    )
                }
                // A send always starts the combo at 0 with a null fourth argument and moves the
                // mode to closed, the only transition in this file that does so.
                stateBuilder.on(
                    StateMachine.Matcher2.ClassKeys.ofClass(SendGiftEvent::class.java)
                ) { state: SelectionState.GiftSelectedState, event: SendGiftEvent ->
                    stateBuilder.transitionTo(
                        state,
                        SelectionState.DialogGiftComboState(event.item, event.detail, 0, null, event.content),
                        ModeState.ClosedModeState.instance
                    )
                }
                // The buff state keeps the currently selected panel rather than taking an item
                // from the event, and the flag is fixed to false. The custom gift panel event
                // below passes its own flag instead.
                stateBuilder.on(
                    StateMachine.Matcher2.ClassKeys.ofClass(
                        ShowBuffWidgetEvent::class.java
                    )
                ) { state: SelectionState.GiftSelectedState, event: ShowBuffWidgetEvent ->
                    stateBuilder.transitionTo(
                        state,
                        SelectionState.BuffSelectedState(state.panel, event.widget, event.state, false),
                        ModeState.DefaultModeState.instance
                    )
                }
                stateBuilder.on(
                    StateMachine.Matcher2.ClassKeys.ofClass(
                        ShowCustomGiftSelectPanelEvent::class.java
                    )
                ) { state: SelectionState.GiftSelectedState, event: ShowCustomGiftSelectPanelEvent ->
                    stateBuilder.transitionTo(
                        state,
                        SelectionState.BuffSelectedState(
                            state.panel,
                            event.widget,
                            event.state,
                            event.flag
                        ),
                        ModeState.DefaultModeState.instance
                    )
                }
                stateBuilder.on(
                    StateMachine.Matcher2.ClassKeys.ofClass(
                        ClickDiyGiftTabEvent::class.java
                    )
                ) { state: SelectionState.GiftSelectedState, event: ClickDiyGiftTabEvent ->
                    var newState: StateMachine.Graph.Node.TransitionTo<out SelectionState, out ModeState>
                    // The event only applies to the currently selected item
                    if (state.panel.id != event.itemId) {
                        newState = stateBuilder.dontTransition(state)
                    } else {
                        // These writes change the existing panel object before the transition, so
                        // the old state and the new DiyState share the updated selected items and
                        // bitmap.
                        state.panel.selectedItems = event.selectedItems
                        state.panel.bitmap = event.bitmap
                        newState = stateBuilder.transitionTo(
                            state,
                            SelectionState.DiyState(
                                state.panel,
                                event.tab,
                                event.bitmap,
                                event.extra
                            ),
                            ModeState.DefaultModeState.instance
                        )
                    }
                    newState
                }
            }
            // The remaining states get their handlers from shared binding objects rather than from
            // inline blocks.
            builder.state(StateMachine.Matcher2.ClassKeys.ofClass(SelectionState.GroupSelectedState::class.java), SelectBindingsB)
            builder.state(StateMachine.Matcher2.ClassKeys.ofClass(SelectionState.DialogGiftComboState::class.java), SelectBindingsC)
            builder.state(StateMachine.Matcher2.ClassKeys.ofClass(SelectionState.GroupComboState::class.java), ImageLoadReducer)
            builder.state(StateMachine.Matcher2.ClassKeys.ofClass(SelectionState.DiyState::class.java), ImageDecodeReducer)
            builder.state(StateMachine.Matcher2.ClassKeys.ofClass(SelectionState.BuffSelectedState::class.java), BuffActionRegistrar)
            // The listener is added after every state is registered, so it is attached to the
            // complete graph.
            builder.addListener(listener)
        }
    }

    /**
     * This field is read on each invoke call. While it is null, the proxy check is expected to let
     * the graph be built normally.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
