/*
 * Configures a state-machine builder for the gift panel's tab selection, starting on page 0 with
 * the default order map. While in any TabSelectedState, it routes ChangeTabEvent to
 * OrderClickHandler and OpenDialogEvent to DefaultTabHandler. Each handler returns either a
 * transition to a new TabSelectedState or a dontTransition that keeps the current one. Every
 * transition is reported to the listener passed to the constructor.
 */
package app.feature.pageselect.rules

import app.common.util.StateMachine
import app.common.util.StateMachine.Matcher
import app.common.util.CoroutineUtils
import app.live.gift.sort.GiftSortStrategy
import app.gift.message3.GiftReporter

class TabsConfigurator(private val listener: (StateMachine.StateEvent<GiftPanelState.TabState,GiftPanelState.PanelEvent,GiftPanelState.ModeState>) -> Unit) : Function1<StateMachine.StoreBuilder<GiftPanelState.TabState,GiftPanelState.PanelEvent,GiftPanelState.ModeState>,Unit>{
    object TabHandlerRegistrar : Function1<StateMachine.StoreBuilder<GiftPanelState.TabState, GiftPanelState.PanelEvent, GiftPanelState.ModeState>.StateScope<GiftPanelState.TabState.TabSelectedState>, Unit> {
        class OrderClickHandler(private val scope: StateMachine.StoreBuilder<GiftPanelState.TabState, GiftPanelState.PanelEvent, GiftPanelState.ModeState>.StateScope<GiftPanelState.TabState.TabSelectedState>) :
            Function2<GiftPanelState.TabState.TabSelectedState, GiftPanelState.PanelEvent.ChangeTabEvent, StateMachine.Graph.State.TransitionTo<GiftPanelState.TabState, GiftPanelState.ModeState>>{
            override fun invoke(
                currentState: GiftPanelState.TabState.TabSelectedState,
                event: GiftPanelState.PanelEvent.ChangeTabEvent
            ): StateMachine.Graph.State.TransitionTo<GiftPanelState.TabState, GiftPanelState.ModeState> {
                return when {
                    // A smooth change is ignored whenever the current state is not flagged as
                    // default. This case is checked first, so it wins even over a real tab change.
                    !currentState.isDefault && event.smooth -> scope.dontTransition(currentState)
                    // Switching to a different page keeps the current orderRule and clears the
                    // fourth flag. Page 0 is never a target here, so a ChangeTabEvent for tab 0
                    // from another page ends in dontTransition.
                    event.tab != currentState.page && event.tab != 0 -> scope.transition(currentState,
                        GiftPanelState.TabState.TabSelectedState(event.tab, event.smooth, event.reset,false,currentState.orderRule),
                        GiftPanelState.ModeState.DefaultModeState
                    )
                    // Clicking the current sortable tab again cycles its sort order.
                    event.tab == currentState.page && event.force && GiftSortStrategy.isSortable(event.tab) -> {
                        // toMutableMap builds a new map, so the current state's orderRule stays
                        // unchanged and the new state gets its own copy.
                        val copyOrderRule = currentState.orderRule.toMutableMap()
                        // A page missing from the map counts as sort mode 0. For example, for page
                        // 2 with orderRule {2: 1}, the new mode is getNextSortMode(1), stored back
                        // under key 2.
                        val sortMode = GiftSortStrategy.getNextSortMode(copyOrderRule[currentState.page]?:0)
                        copyOrderRule[currentState.page] = sortMode
                        GiftReporter.reportOrderClick(sortMode)
                        // Unlike a tab switch, this transition keeps the same page and sets the
                        // fourth flag to true.
                        scope.transition(
                            currentState,
                            GiftPanelState.TabState.TabSelectedState(
                                currentState.page,
                                event.smooth,
                                event.reset,
                                true,
                                copyOrderRule
                            ),
                            GiftPanelState.ModeState.DefaultModeState
                        )
                    }
                    else -> scope.dontTransition(currentState)
                }
            }

        }
        class DefaultTabHandler(private val scope: StateMachine.StoreBuilder<GiftPanelState.TabState, GiftPanelState.PanelEvent, GiftPanelState.ModeState>.StateScope<GiftPanelState.TabState.TabSelectedState>) :
            Function2<GiftPanelState.TabState.TabSelectedState, GiftPanelState.PanelEvent.OpenDialogEvent, StateMachine.Graph.State.TransitionTo<GiftPanelState.TabState, GiftPanelState.ModeState>> {
            override fun invoke(
                currentState: GiftPanelState.TabState.TabSelectedState,
                event: GiftPanelState.PanelEvent.OpenDialogEvent
            ): StateMachine.Graph.State.TransitionTo<GiftPanelState.TabState, GiftPanelState.ModeState> {
                // Any OpenDialogEvent resets to page 0 with smooth on and the default order map,
                // dropping all per-page sort modes. No side effect argument is passed, unlike the
                // ChangeTabEvent transitions.
                return scope.transition(currentState,GiftPanelState.TabState.TabSelectedState(0,true,false, false,CoroutineUtils.defaultOrderMap()))
            }
        }
        override fun invoke(p1: StateMachine.StoreBuilder<GiftPanelState.TabState, GiftPanelState.PanelEvent, GiftPanelState.ModeState>.StateScope<GiftPanelState.TabState.TabSelectedState>) {
            p1.on(Matcher.any(GiftPanelState.PanelEvent.ChangeTabEvent::class.java),OrderClickHandler(p1))
            p1.on(Matcher.any(GiftPanelState.PanelEvent.OpenDialogEvent::class.java),DefaultTabHandler(p1))
        }
    }

    override fun invoke(p1: StateMachine.StoreBuilder<GiftPanelState.TabState, GiftPanelState.PanelEvent, GiftPanelState.ModeState>) {
        p1.initialState(GiftPanelState.TabState.TabSelectedState(0,true,false, false,CoroutineUtils. defaultOrderMap()))
        // Handlers are registered for any TabSelectedState, so both events are handled the same
        // way whatever page is selected.
        p1.state(Matcher.any(GiftPanelState.TabState.TabSelectedState::class.java),TabHandlerRegistrar)
        p1.onTransition(listener)
    }

}
