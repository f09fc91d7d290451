/*
 * Builds the store that keeps per-gift extra info for the panel. It starts in EmptyExtraInfoState
 * and moves to GiftExtraMapState on the first SyncGiftExtraEvent. From then on, later syncs
 * replace the whole map, while UpdateExtraInfoEvent writes one entry into it. The two built-in
 * state blocks are registered before registerBlock, which gets the same builder for further setup.
 * Every transition uses ModeState.DefaultModeState.
 */
package app.feature.pageselect.rules

import app.common.util.StateMachine
import app.common.util.StateMachine.Graph.State.TransitionTo
import app.common.util.StateMachine.StoreBuilder
import app.feature.pageselect.rules.GiftPanelState.ExtraInfoState
import app.feature.pageselect.rules.GiftPanelState.ExtraInfoState.EmptyExtraInfoState
import app.feature.pageselect.rules.GiftPanelState.ExtraInfoState.GiftExtraMapState
import app.feature.pageselect.rules.GiftPanelState.ModeState
import app.feature.pageselect.rules.GiftPanelState.PanelEvent
import com.bytedance.android.livesdk.gift.model.GiftExtraInfo

class ExtraInfoRegistrar(
    private val registerBlock: Function1<StoreBuilder<ExtraInfoState, PanelEvent, ModeState>, Unit>,
) : Function1<StoreBuilder<ExtraInfoState, PanelEvent, ModeState>, Unit> {

    /**
     * The initial state must be an EmptyExtraInfoState, because only the two state classes below
     * have handlers registered here.
     */
    override fun invoke(storeBuilder: StoreBuilder<ExtraInfoState, PanelEvent, ModeState>) {
        storeBuilder.initialState(EmptyExtraInfoState())

        storeBuilder.state(StateMachine.Matcher.any(EmptyExtraInfoState::class.java), ExtraInfoSelectRegistrar)
        storeBuilder.state(StateMachine.Matcher.any(GiftExtraMapState::class.java), ExtraInfoUpdateRegistrar)

        // Runs last, so whatever the caller adds is registered after the built-in states and
        // handlers.
        registerBlock(storeBuilder)
    }

    private object ExtraInfoSelectRegistrar : Function1<StoreBuilder<ExtraInfoState, PanelEvent, ModeState>.StateScope<EmptyExtraInfoState>, Unit> {
        override fun invoke(scope: StoreBuilder<ExtraInfoState, PanelEvent, ModeState>.StateScope<EmptyExtraInfoState>) {
            // In the empty state only syncs are handled; an UpdateExtraInfoEvent that arrives
            // before any sync has no handler in this scope.
            scope.on(
                StateMachine.Matcher.any(PanelEvent.SyncGiftExtraEvent::class.java),
                ExtraInfoSelectHandler(scope),
            )
        }

        private class ExtraInfoSelectHandler(
            private val scope: StoreBuilder<ExtraInfoState, PanelEvent, ModeState>.StateScope<EmptyExtraInfoState>,
        ) : Function2<EmptyExtraInfoState, PanelEvent.SyncGiftExtraEvent, TransitionTo<ExtraInfoState, ModeState>> {
            override fun invoke(
                state: EmptyExtraInfoState,
                event: PanelEvent.SyncGiftExtraEvent,
            ): TransitionTo<ExtraInfoState, ModeState> {
                // The event's map is wrapped as is, and later UpdateExtraInfoEvent writes go into
                // that same map object.
                return scope.transition(
                    state,
                    GiftExtraMapState(event.giftExtrasMap),
                    ModeState.DefaultModeState,
                )
            }
        }
    }

    private object ExtraInfoUpdateRegistrar : Function1<StoreBuilder<ExtraInfoState, PanelEvent, ModeState>.StateScope<GiftExtraMapState>, Unit> {
        override fun invoke(scope: StoreBuilder<ExtraInfoState, PanelEvent, ModeState>.StateScope<GiftExtraMapState>) {
            scope.on(
                StateMachine.Matcher.any(PanelEvent.SyncGiftExtraEvent::class.java),
                ExtraInfoRefreshHandler(scope),
            )
            scope.on(
                StateMachine.Matcher.any(PanelEvent.UpdateExtraInfoEvent::class.java),
                ExtraInfoPutHandler(scope),
            )
        }

        private class ExtraInfoRefreshHandler(
            private val scope: StoreBuilder<ExtraInfoState, PanelEvent, ModeState>.StateScope<GiftExtraMapState>,
        ) : Function2<GiftExtraMapState, PanelEvent.SyncGiftExtraEvent, TransitionTo<ExtraInfoState, ModeState>> {
            override fun invoke(
                state: GiftExtraMapState,
                event: PanelEvent.SyncGiftExtraEvent,
            ): TransitionTo<ExtraInfoState, ModeState> {
                // A sync discards the current map, including entries put by earlier
                // UpdateExtraInfoEvent calls, and wraps the event's map instead.
                return scope.transition(
                    state,
                    GiftExtraMapState(event.giftExtrasMap),
                    ModeState.DefaultModeState,
                )
            }
        }

        private class ExtraInfoPutHandler(
            private val scope: StoreBuilder<ExtraInfoState, PanelEvent, ModeState>.StateScope<GiftExtraMapState>,
        ) : Function2<GiftExtraMapState, PanelEvent.UpdateExtraInfoEvent, TransitionTo<ExtraInfoState, ModeState>> {
            override fun invoke(
                state: GiftExtraMapState,
                event: PanelEvent.UpdateExtraInfoEvent,
            ): TransitionTo<ExtraInfoState, ModeState> {
                // 直接写入当前状态持有的 map
                val map = state.giftExtrasMap as MutableMap<String, GiftExtraInfo>
                // Keys are the gift id as a string, e.g. giftId 1001 goes under "1001", and a
                // later update for the same id overwrites it. The new state wraps the same map
                // instance as the old state, so the entry is visible through both.
                map[event.giftId.toString()] = event.extraInfo
                return scope.transition(
                    state,
                    GiftExtraMapState(map),
                    ModeState.DefaultModeState,
                )
            }
        }
    }
}
