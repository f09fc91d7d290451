/*
 * Defines how the gift panel's selection state machine reacts while a buff is selected. invoke
 * attaches one handler per PanelEvent type to the BuffSelectedState scope. Each handler turns the
 * current state plus its event into a Transition.Next built through the scope it was given at
 * registration. The buff handlers shown here either rebuild BuffSelectedState with a changed buff,
 * list or update flag, or leave for GroupSelectedState. All of them pass
 * ModeState.DefaultModeState as the mode.
 */
package app.feature.pageselect.rules

import app.common.util.ScreenUtils2
import app.common.util.StateMachine
import app.common.util.StateMachine.Graph.Transition
import app.common.util.StateMachine.StoreBuilder
import app.common.util.ToastUtils
import app.feature.pageselect.rules.GiftPanelState.ModeState
import app.feature.pageselect.rules.GiftPanelState.PanelEvent
import app.feature.pageselect.rules.GiftPanelState.SelectionState
import app.feature.pageselect.rules.GiftPanelState.SelectionState.BuffSelectedState
import app.feature.pageselect.rules.GiftPanelState.SelectionState.GroupSelectedState
import app.gift.item.ItemBase
import app.gift.message3.GiftReporter
import com.bytedance.android.live.gift.R

/**
 * Has no fields of its own, so a single instance can be passed as the state block for the
 * buff-selected scope.
 */
internal object BuffActionRegistrar : Function1<StoreBuilder<SelectionState, PanelEvent, ModeState>.StateScope<SelectionState.BuffSelectedState>, Unit> {

    /**
     * Registers eight event-type matchers, each with a new handler bound to this scope; the hide,
     * reset, send and select handlers below it receive the same scope.
     */
    override fun invoke(scope: StoreBuilder<SelectionState, PanelEvent, ModeState>.StateScope<SelectionState.BuffSelectedState>) {
        scope.register(
            StateMachine.Matcher.any(PanelEvent.HideDialogEvent::class.java),
            IdleResetHandler(scope),
        )
        scope.register(
            StateMachine.Matcher.any(PanelEvent.ResetDialogEvent::class.java),
            IdleCancelHandler(scope),
        )
        scope.register(
            StateMachine.Matcher.any(PanelEvent.SendGiftEvent::class.java),
            IdleSizeHandler(scope),
        )
        scope.register(
            StateMachine.Matcher.any(PanelEvent.SelectGiftEvent::class.java),
            IdleTagHandler(scope),
        )
        scope.register(
            StateMachine.Matcher.any(PanelEvent.ShowBuffWidgetEvent::class.java),
            BuffSelectHandler(scope),
        )
        scope.register(
            StateMachine.Matcher.any(PanelEvent.TriggerGroupEvent::class.java),
            BuffNormalSelectHandler(scope),
        )
        scope.register(
            StateMachine.Matcher.any(PanelEvent.ClickBuffTabEvent::class.java),
            BuffUnlockHandler(scope),
        )
        scope.register(
            StateMachine.Matcher.any(PanelEvent.UpdateCurrentListItemEvent::class.java),
            BuffDisableHandler(scope),
        )
    }

    private class BuffSelectHandler(
        private val scope: StoreBuilder<SelectionState, PanelEvent, ModeState>.StateScope<SelectionState.BuffSelectedState>,
    ) : Function2<SelectionState.BuffSelectedState, PanelEvent.ShowBuffWidgetEvent, Transition.Next<SelectionState, ModeState>> {

        /**
         * Takes the buff list and chosen buff from the ShowBuffWidgetEvent but keeps the current
         * panel, with scrollUpdate set to false; any other constructor parameters keep their
         * defaults.
         */
        override fun invoke(
            state: SelectionState.BuffSelectedState,
            event: PanelEvent.ShowBuffWidgetEvent,
        ): Transition.Next<SelectionState, ModeState> = scope.transitionTo(
            state,
            SelectionState.BuffSelectedState(
                scrollUpdate = false,
                buffPanelList = event.buffPanelList,
                panel = state.panel,
                buffPanel = event.buffPanel,
            ),
            ModeState.DefaultModeState,
        )
    }

    private class BuffNormalSelectHandler(
        private val scope: StoreBuilder<SelectionState, PanelEvent, ModeState>.StateScope<SelectionState.BuffSelectedState>,
    ) : Function2<SelectionState.BuffSelectedState, PanelEvent.TriggerGroupEvent, Transition.Next<SelectionState, ModeState>> {
        override fun invoke(state: SelectionState.BuffSelectedState, event: PanelEvent.TriggerGroupEvent): Transition.Next<SelectionState, ModeState> {
            val item = event.item
            // The event's item is changed in place before the state switch, so any other holder of
            // this item object also sees it as NORMAL_SELECTED.
            item.state = ItemBase.State2.NORMAL_SELECTED
            return scope.transitionTo(
                state,
                GroupSelectedState(item),
                ModeState.DefaultModeState,
            )
        }
    }

    private class BuffUnlockHandler(
        private val scope: StoreBuilder<SelectionState, PanelEvent, ModeState>.StateScope<SelectionState.BuffSelectedState>,
    ) : Function2<SelectionState.BuffSelectedState, PanelEvent.ClickBuffTabEvent, Transition.Next<SelectionState, ModeState>> {
        override fun invoke(
            state: SelectionState.BuffSelectedState,
            event: PanelEvent.ClickBuffTabEvent,
        ): Transition.Next<SelectionState, ModeState> {
            val buffPanel = event.buffPanel
            // isAvailable is tested first, so an available buff never changes the selection, even
            // when it matches the current one; it only logs, shows the panel-name toast and keeps
            // the state through reuse.
            return if (buffPanel.isAvailable) {
                GiftReporter.logGiftBuffClick(state.panel, event.buffPanel, true, false)
                ToastUtils.showToast(ScreenUtils2.getFormattedString(R.string.garvinia_gift_buff_unlocked_toast, state.panel.name))
                scope.reuse(state)
            } else if (state.buffPanel != null && buffPanel.id == state.buffPanel.id) {
                GiftReporter.logGiftBuffClick(state.panel, event.buffPanel, true, true)
                // 再次点击已选中的 buff，取消选中
                scope.transitionTo(
                    state,
                    BuffSelectedState(
                        buffPanelList = state.buffPanelList,
                        panel = state.panel,
                        buffPanel = null,
                    ),
                    ModeState.DefaultModeState,
                )
            } else {
                // Each branch passes its own pair of flags to logGiftBuffClick: true/false when
                // available, true/true on deselect, false/true on a new selection.
                GiftReporter.logGiftBuffClick(state.panel, event.buffPanel, false, true)
                scope.transitionTo(
                    state,
                    BuffSelectedState(
                        buffPanelList = state.buffPanelList,
                        panel = state.panel,
                        buffPanel = buffPanel,
                    ),
                    ModeState.DefaultModeState,
                )
            }
        }
    }

    private class BuffDisableHandler(
        private val scope: StoreBuilder<SelectionState, PanelEvent, ModeState>.StateScope<SelectionState.BuffSelectedState>,
    ) : Function2<SelectionState.BuffSelectedState, PanelEvent.UpdateCurrentListItemEvent, Transition.Next<SelectionState, ModeState>> {
        /**
         * The event's contents are not read; the same list, panel and buff are copied into a new
         * state with forceUpdate = true, so the list item update still yields a transition.
         */
        override fun invoke(
            state: SelectionState.BuffSelectedState,
            event: PanelEvent.UpdateCurrentListItemEvent,
        ): Transition.Next<SelectionState, ModeState> = scope.transitionTo(
            state,
            BuffSelectedState(
                forceUpdate = true,
                buffPanelList = state.buffPanelList,
                panel = state.panel,
                buffPanel = state.buffPanel,
            ),
            ModeState.DefaultModeState,
        )
    }
}
