/*
 * Wires the buff-selection state of the gift panel's state machine to its event handlers, so that
 * each incoming panel event yields the next selection state. The store builder calls the object
 * with a scope for the buff-selected state. It registers eight handlers: four shared ones from
 * GiftStateReducers and four private ones below. Every private handler builds its transition
 * through the same scope, and every transition it returns carries the default mode state. The
 * private handlers derive the new state from the current state and the event, and the group
 * handler also changes the event's item.
 */
package app.feature.pageselect.rules

import app.common.util.ScreenUtils2
import app.common.util.StateMachine
import app.common.util.StateMachine.Graph.State.TransitionTo
import app.common.util.StateMachine.StoreBuilder
import app.common.util.ToastUtils
import app.feature.pageselect.rules.GiftPanelState.ModeState
import app.feature.pageselect.rules.GiftStateReducers.IdleCancelHandler
import app.feature.pageselect.rules.GiftStateReducers.IdleResetHandler
import app.feature.pageselect.rules.GiftStateReducers.IdleSizeHandler
import app.feature.pageselect.rules.GiftStateReducers.IdleTagHandler
import app.feature.pageselect.rules.GiftPanelState.PanelEvent
import app.feature.pageselect.rules.GiftPanelState.SelectionState
import app.feature.pageselect.rules.GiftPanelState.SelectionState.BuffSelectedState
import app.feature.pageselect.rules.GiftPanelState.SelectionState.GroupSelectedState
import app.gift.item.ItemBase
import app.gift.message3.GiftReporter
import com.bytedance.android.live.gift.R

/**
 * Implemented as a plain function so the builder can take it as the configuration block for the
 * buff-selected state; it keeps no state of its own, and each handler holds only the scope it was
 * given.
 */
internal object BuffActionRegistrar : Function1<StoreBuilder<SelectionState, PanelEvent, ModeState>.StateScope<SelectionState.BuffSelectedState>, Unit> {

    override fun invoke(scope: StoreBuilder<SelectionState, PanelEvent, ModeState>.StateScope<SelectionState.BuffSelectedState>) {
        // These four events go to the shared handlers from GiftStateReducers, so their behaviour
        // here follows those handlers, not this file.
        scope.on(
            StateMachine.Matcher.any(PanelEvent.HideDialogEvent::class.java),
            IdleResetHandler(scope),
        )
        scope.on(
            StateMachine.Matcher.any(PanelEvent.ResetDialogEvent::class.java),
            IdleCancelHandler(scope),
        )
        scope.on(
            StateMachine.Matcher.any(PanelEvent.SendGiftEvent::class.java),
            IdleSizeHandler(scope),
        )
        scope.on(
            StateMachine.Matcher.any(PanelEvent.SelectGiftEvent::class.java),
            IdleTagHandler(scope),
        )
        scope.on(
            StateMachine.Matcher.any(PanelEvent.ShowBuffWidgetEvent::class.java),
            BuffSelectHandler(scope),
        )
        scope.on(
            StateMachine.Matcher.any(PanelEvent.TriggerGroupEvent::class.java),
            BuffNormalSelectHandler(scope),
        )
        scope.on(
            StateMachine.Matcher.any(PanelEvent.ClickBuffTabEvent::class.java),
            BuffUnlockHandler(scope),
        )
        scope.on(
            StateMachine.Matcher.any(PanelEvent.UpdateCurrentListItemEvent::class.java),
            BuffDisableHandler(scope),
        )
    }

    /**
     * Swaps in the buff list and chosen buff carried by the event, and keeps the current panel
     * from the old state; animation is turned off for this replacement.
     */
    private class BuffSelectHandler(
        private val scope: StoreBuilder<SelectionState, PanelEvent, ModeState>.StateScope<SelectionState.BuffSelectedState>,
    ) : Function2<SelectionState.BuffSelectedState, PanelEvent.ShowBuffWidgetEvent, TransitionTo<SelectionState, ModeState>> {

        override fun invoke(
            state: SelectionState.BuffSelectedState,
            event: PanelEvent.ShowBuffWidgetEvent,
        ): TransitionTo<SelectionState, ModeState> = scope.transition(
            state,
            SelectionState.BuffSelectedState(
                animated = false,
                buffPanelList = event.buffPanelList,
                curPanel = state.curPanel,
                buffPanel = event.panel,
            ),
            ModeState.DefaultModeState,
        )
    }

    private class BuffNormalSelectHandler(
        private val scope: StoreBuilder<SelectionState, PanelEvent, ModeState>.StateScope<SelectionState.BuffSelectedState>,
    ) : Function2<SelectionState.BuffSelectedState, PanelEvent.TriggerGroupEvent, TransitionTo<SelectionState, ModeState>> {
        override fun invoke(state: SelectionState.BuffSelectedState, event: PanelEvent.TriggerGroupEvent): TransitionTo<SelectionState, ModeState> {
            val item = event.panel
            // This sets the state on the item object the event carries before the transition, so
            // the change is visible to any other holder of that item, even apart from the new
            // group state.
            item.state = ItemBase.State2.NORMAL_SELECTED
            return scope.transition(
                state,
                GroupSelectedState(item),
                ModeState.DefaultModeState,
            )
        }
    }

    /**
     * Handles a tap on a buff tab with three cases, checked in order; the first matching case
     * wins.
     */
    private class BuffUnlockHandler(
        private val scope: StoreBuilder<SelectionState, PanelEvent, ModeState>.StateScope<SelectionState.BuffSelectedState>,
    ) : Function2<SelectionState.BuffSelectedState, PanelEvent.ClickBuffTabEvent, TransitionTo<SelectionState, ModeState>> {
        override fun invoke(
            state: SelectionState.BuffSelectedState,
            event: PanelEvent.ClickBuffTabEvent,
        ): TransitionTo<SelectionState, ModeState> {
            val buffPanel = event.buffPanel
            // The inactive check comes first, so tapping an inactive buff never changes the
            // selection, even when that buff is the one already selected.
            return if (buffPanel.isBuffInactive) {
                // The two flags differ per branch: (true, false) here, (true, true) for the
                // deselect branch and (false, true) for a new selection.
                GiftReporter.logGiftBuffClick(state.curPanel, event.buffPanel, true, false)
                // The toast text is filled with the name of the current panel, not the name of the
                // tapped buff.
                ToastUtils.showToast(ScreenUtils2.getFormattedString(R.string.garvinia_gift_buff_unlocked_toast, state.curPanel.name))
                // The state is left unchanged, so the current buff selection stays as it was.
                scope.dontTransition(state)
            } else if (state.buffPanel != null && buffPanel.id == state.buffPanel.id) {
                // Buffs are matched by id, not by reference. For example, if selected id 7 is
                // tapped again, buffPanel becomes null and the list and current panel carry over.
                GiftReporter.logGiftBuffClick(state.curPanel, event.buffPanel, true, true)
                // 再次点击已选中的 buff，取消选中
                scope.transition(
                    state,
                    BuffSelectedState(
                        buffPanelList = state.buffPanelList,
                        curPanel = state.curPanel,
                        buffPanel = null,
                    ),
                    ModeState.DefaultModeState,
                )
            } else {
                // Reached when the tapped buff is active and either nothing is selected or a
                // different id is selected; the tapped buff replaces any earlier choice.
                GiftReporter.logGiftBuffClick(state.curPanel, event.buffPanel, false, true)
                // Neither this state nor the deselect state sets animated or forced, so both take
                // the constructor's defaults.
                scope.transition(
                    state,
                    BuffSelectedState(
                        buffPanelList = state.buffPanelList,
                        curPanel = state.curPanel,
                        buffPanel = buffPanel,
                    ),
                    ModeState.DefaultModeState,
                )
            }
        }
    }

    /**
     * Copies every field of the current state into a new one with forced set to true, so a
     * list-item update keeps the buff selection unchanged but still produces a fresh transition.
     */
    private class BuffDisableHandler(
        private val scope: StoreBuilder<SelectionState, PanelEvent, ModeState>.StateScope<SelectionState.BuffSelectedState>,
    ) : Function2<SelectionState.BuffSelectedState, PanelEvent.UpdateCurrentListItemEvent, TransitionTo<SelectionState, ModeState>> {
        override fun invoke(
            state: SelectionState.BuffSelectedState,
            event: PanelEvent.UpdateCurrentListItemEvent,
        ): TransitionTo<SelectionState, ModeState> = scope.transition(
            state,
            BuffSelectedState(
                forced = true,
                buffPanelList = state.buffPanelList,
                curPanel = state.curPanel,
                buffPanel = state.buffPanel,
            ),
            ModeState.DefaultModeState,
        )
    }
}
