/*
 * Builds the transition table for a gift panel's selection state machine. The store starts in a
 * dismissed state. For each selection state, the table lists which panel events lead to which next
 * selection state and mode. Handlers for the dismissed, idle-open and gift-selected states are
 * written inline here. The GroupSelectedState, DialogGiftComboState, GroupComboState, DiyState and
 * BuffSelectedState handlers come from separate builder objects. Several handlers write to the
 * item carried by the event or state before building the next state, so the item object changes
 * along with the state. After every built-in state is registered, the caller-supplied listener
 * receives the same builder.
 */
package app.feature.pageselect.rules

import app.common.util.StateMachine
import app.feature.pageselect.rules.GiftPanelState.ModeState
import app.feature.pageselect.rules.GiftPanelState.PanelEvent
import app.feature.pageselect.rules.GiftPanelState.PanelEvent.ClickDiyGiftTabEvent
import app.feature.pageselect.rules.GiftPanelState.PanelEvent.ComboFinishEvent
import app.feature.pageselect.rules.GiftPanelState.PanelEvent.HideDialogEvent
import app.feature.pageselect.rules.GiftPanelState.PanelEvent.OpenDialogEvent
import app.feature.pageselect.rules.GiftPanelState.PanelEvent.ResetDialogEvent
import app.feature.pageselect.rules.GiftPanelState.PanelEvent.SelectGiftEvent
import app.feature.pageselect.rules.GiftPanelState.PanelEvent.SendGiftEvent
import app.feature.pageselect.rules.GiftPanelState.PanelEvent.ShowBuffWidgetEvent
import app.feature.pageselect.rules.GiftPanelState.PanelEvent.ShowCustomGiftSelectPanelEvent
import app.feature.pageselect.rules.GiftPanelState.PanelEvent.TriggerGroupEvent
import app.feature.pageselect.rules.GiftPanelState.SelectionState
import app.gift.item.ItemBase
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * An instance is itself a function on the store builder, so it can be passed wherever such a
 * configuration lambda is expected. listener is the extra configuration step run at the end of
 * invoke.
 */
class FlowContract(
    @JvmField val listener: (
        StateMachine.StoreBuilder<SelectionState, PanelEvent, ModeState>
    ) -> Unit
) : (StateMachine.StoreBuilder<SelectionState, PanelEvent, ModeState>) -> Unit {

    /**
     * Registers the initial state and each state's handlers on builder, then hands builder to
     * listener. Nothing is registered, listener included, when the proxy call reports isSupported
     * as true.
     */
    override fun invoke(builder: StateMachine.StoreBuilder<SelectionState, PanelEvent, ModeState>) {
        if (!PatchProxy.proxy(
                arrayOf<Any>(builder),
                this,
                changeQuickRedirect,
                false,
                64018
            ).isSupported
        ) {
            // Every store built from this contract starts dismissed, so at first only the events
            // handled in the dismissed block have any effect.
            builder.initialState(SelectionState.DismissState())
            // While dismissed, this block handles only opening and combo-finish events.
            builder.state(StateMachine.Matcher.any(SelectionState.DismissState::class.java)) { val stateBuilder = this
                stateBuilder.on(
                    StateMachine.Matcher.any(OpenDialogEvent::class.java)
                ) { event: OpenDialogEvent -> val state = this
                    stateBuilder.transition(
                        state,
                        SelectionState.IdleOpenState(),
                        ModeState.DefaultModeState
                    )
                }
                // A finished combo leaves the panel dismissed and only changes the mode. For
                // example, DismissState plus ComboFinishEvent gives a new DismissState with
                // OpenModeState instead of DefaultModeState.
                stateBuilder.on(
                    StateMachine.Matcher.any(ComboFinishEvent::class.java)
                ) { event: ComboFinishEvent -> val state = this
                    stateBuilder.transition(
                        state,
                        SelectionState.DismissState(),
                        ModeState.OpenModeState
                    )
                }
            }
            // From idle-open, a hide event returns to dismissed, and selecting an item or a group
            // moves to the matching selected state.
            builder.state(StateMachine.Matcher.any(SelectionState.IdleOpenState::class.java)) { val stateBuilder = this
                stateBuilder.on(
                    StateMachine.Matcher.any(HideDialogEvent::class.java)
                ) { event: HideDialogEvent -> val state = this
                    stateBuilder.transition(
                        state,
                        SelectionState.DismissState(),
                        ModeState.DefaultModeState
                    )
                }
                stateBuilder.on(
                    StateMachine.Matcher.any(SelectGiftEvent::class.java)
                ) { event: SelectGiftEvent -> val state = this
                    // The item is marked with the requested select type before the new state wraps
                    // it, so the state holds an item that is already marked. The event's animate
                    // flag is passed along here but not when switching items inside
                    // GiftSelectedState.
                    event.panel.state = event.selectType
                    stateBuilder.transition(
                        state,
                        SelectionState.GiftSelectedState(event.panel, event.animate),
                        ModeState.DefaultModeState
                    )
                }
                stateBuilder.on(
                    StateMachine.Matcher.any(
                        TriggerGroupEvent::class.java
                    )
                ) { event: TriggerGroupEvent -> val state = this
                    // Groups ignore any select type and are marked NORMAL_SELECTED in both places
                    // this event is handled.
                    event.panel.state = ItemBase.State2.NORMAL_SELECTED
                    stateBuilder.transition(state, SelectionState.GroupSelectedState(event.panel), ModeState.DefaultModeState)
                }
            }
            // Gift-selected handles the most events: hide, reset, reselect, group trigger, send,
            // buff widget, custom select panel and DIY tab clicks.
            builder.state(StateMachine.Matcher.any(SelectionState.GiftSelectedState::class.java)) { val stateBuilder = this
                stateBuilder.on(
                    StateMachine.Matcher.any(HideDialogEvent::class.java)
                ) { event: HideDialogEvent -> val state = this
                    stateBuilder.transition(
                        state,
                        SelectionState.DismissState(),
                        ModeState.DefaultModeState
                    )
                }
                stateBuilder.on(
                    StateMachine.Matcher.any(ResetDialogEvent::class.java)
                ) { event: ResetDialogEvent -> val state = this
                    stateBuilder.transition(
                        state,
                        SelectionState.IdleOpenState(),
                        ModeState.DefaultModeState
                    )
                }
                stateBuilder.on(
                    StateMachine.Matcher.any(SelectGiftEvent::class.java)
                ) { event: SelectGiftEvent -> val state = this
                    var newState: StateMachine.Graph.State.TransitionTo<SelectionState, ModeState>
                    // Selecting the item that is already selected keeps the current state
                    if (event.panel.id == state.curPanel.id) {
                        // Because the select type is written only in the else branch, reselecting
                        // the same item also leaves the item's state field untouched.
                        newState = stateBuilder.dontTransition(state)
                    } else {
                        event.panel.state = event.selectType
                        newState = stateBuilder.transition(
                            state,
                            SelectionState.GiftSelectedState(event.panel),
                            ModeState.DefaultModeState
                        )
                    }
                    newState
                }
                stateBuilder.on(
                    StateMachine.Matcher.any(
                        TriggerGroupEvent::class.java
                    )
                ) { event: TriggerGroupEvent -> val state = this
                    event.panel.state = ItemBase.State2.NORMAL_SELECTED
                    stateBuilder.transition(
                        state,
                        SelectionState.GroupSelectedState(event.panel),
                        ModeState.DefaultModeState
                    )
                }
                stateBuilder.on(
                    StateMachine.Matcher.any(SendGiftEvent::class.java)
                ) { event: SendGiftEvent -> val state = this
                    // Sending moves to a combo state and switches the mode to ClosedModeState. The
                    // combo state receives the event's comboNum, then 0 and null, then the panel's
                    // count.
                    stateBuilder.transition(
                        state,
                        SelectionState.DialogGiftComboState(event.panel, event.comboNum, 0, null, event.panel.count),
                        ModeState.ClosedModeState
                    )
                }
                stateBuilder.on(
                    StateMachine.Matcher.any(
                        ShowBuffWidgetEvent::class.java
                    )
                ) { event: ShowBuffWidgetEvent -> val state = this
                    // The currently selected item is carried into the buff state next to the
                    // event's panel and list. The last argument is false here, where the custom
                    // select panel handler below passes event.animate.
                    stateBuilder.transition(
                        state,
                        SelectionState.BuffSelectedState(state.curPanel, event.panel, event.buffPanelList, false),
                        ModeState.DefaultModeState
                    )
                }
                stateBuilder.on(
                    StateMachine.Matcher.any(
                        ShowCustomGiftSelectPanelEvent::class.java
                    )
                ) { event: ShowCustomGiftSelectPanelEvent -> val state = this
                    // Has the same target as the buff widget event, but a null panelList becomes
                    // an empty list, so BuffSelectedState never receives null from this handler.
                    stateBuilder.transition(
                        state,
                        SelectionState.BuffSelectedState(
                            state.curPanel,
                            event.currentPanel,
                            event.panelList ?: emptyList(),
                            event.animate
                        ),
                        ModeState.DefaultModeState
                    )
                }
                stateBuilder.on(
                    StateMachine.Matcher.any(
                        ClickDiyGiftTabEvent::class.java
                    )
                ) { event: ClickDiyGiftTabEvent -> val state = this
                    var newState: StateMachine.Graph.State.TransitionTo<SelectionState, ModeState>
                    // The event only applies to the currently selected item
                    if (state.curPanel.id != event.time) {
                        // On a mismatch nothing changes. For example, with curPanel.id 5 and
                        // event.time 7, the item keeps its selectedItems and bitmap and the state
                        // stays GiftSelectedState.
                        newState = stateBuilder.dontTransition(state)
                    } else {
                        // The item is updated with the event's plugins and icon before DiyState is
                        // built, so the item's bitmap and the new state's icon come from the same
                        // event.icon.
                        state.curPanel.selectedItems = event.plugins
                        state.curPanel.bitmap = event.icon
                        newState = stateBuilder.transition(
                            state,
                            SelectionState.DiyState(
                                state.curPanel,
                                event.tabIndex,
                                event.icon,
                                event.needAnim
                            ),
                            ModeState.DefaultModeState
                        )
                    }
                    newState
                }
            }
            // The remaining states take their handler sets from separate builder objects instead
            // of inline lambdas.
            builder.state(StateMachine.Matcher.any(SelectionState.GroupSelectedState::class.java), SelectBindingsB)
            builder.state(StateMachine.Matcher.any(SelectionState.DialogGiftComboState::class.java), SelectBindingsC)
            builder.state(StateMachine.Matcher.any(SelectionState.GroupComboState::class.java), GiftStateReducers.ImageLoadReducer)
            builder.state(StateMachine.Matcher.any(SelectionState.DiyState::class.java), GiftStateReducers.ImageDecodeReducer)
            builder.state(StateMachine.Matcher.any(SelectionState.BuffSelectedState::class.java), BuffActionRegistrar)
            // listener runs last, after all built-in states are registered on the same builder.
            listener(builder)
        }
    }

    /**
     * Holds the redirect object handed to PatchProxy.proxy on each invoke; it starts as null.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
