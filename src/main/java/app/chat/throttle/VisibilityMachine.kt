/*
 * Tracks whether a page is hidden, shown or mid-animation with a four-state machine and passes
 * each accepted move on to a HotGatherView. Callers hand events to send. The StateMachine picks a
 * transition from the current state and the event's class. The onTransition listener then turns
 * that transition's effect into exactly one controller callback. The machine starts in
 * HiddenState, and each instance keeps its own current state.
 */
package app.chat.throttle

import app.common.util.StateMachine

class VisibilityMachine(controller: HotGatherView) {
    /**
     * Events are matched by class through Matcher.any, so a fresh instance per send works and the
     * label plays no part in choosing a transition.
     */
    sealed class VisibilityEvent(val label: String) {
        class DirectShowEvent : VisibilityEvent("DirectShow")
        class DirectHideEvent : VisibilityEvent("DirectHide")
        class AnimShowEvent : VisibilityEvent("AnimShow")
        class AnimHideEvent : VisibilityEvent("AnimHide")
        class EndShowAnimEvent : VisibilityEvent("EndShowAnim")
        class EndHideAnimEvent : VisibilityEvent("EndHideAnim")
    }

    sealed class ViewState {
        object HiddenState : ViewState()
        object ShownState : ViewState()
        object ShowingState : ViewState()
        object HidingState : ViewState()
    }

    /**
     * Effects are singletons, so the when in onTransition can match them by equality.
     */
    sealed class VisibilityEffect(val label: String) {
        object AnimShowEffect : VisibilityEffect("AnimShow")
        object AnimHideEffect : VisibilityEffect("AnimHide")
        object DirectShowEffect : VisibilityEffect("DirectShow")
        object DirectHideEffect : VisibilityEffect("DirectHide")
    }

    val stateMachine =
        StateMachine.create<ViewState, VisibilityEvent, VisibilityEffect> {
        this.initialState(ViewState.HiddenState)

        // In HiddenState only DirectHideEvent and AnimHideEvent have transitions. For example,
        // AnimHideEvent moves to ShowingState and triggers controller.onRefresh.
        this.state(StateMachine.Matcher.any(ViewState.HiddenState::class.java)) {
            on(StateMachine.Matcher.any(VisibilityEvent.DirectHideEvent::class.java)) { transitionTo(ViewState.ShownState, VisibilityEffect.DirectHideEffect) }
            on(StateMachine.Matcher.any(VisibilityEvent.AnimHideEvent::class.java)) { transitionTo(ViewState.ShowingState, VisibilityEffect.AnimHideEffect) }
        }

        this.state(StateMachine.Matcher.any(ViewState.ShownState::class.java)) {
            on(StateMachine.Matcher.any(VisibilityEvent.DirectShowEvent::class.java)) { transitionTo(ViewState.HiddenState, VisibilityEffect.DirectShowEffect) }
            on(StateMachine.Matcher.any(VisibilityEvent.AnimShowEvent::class.java)) { transitionTo(ViewState.HidingState, VisibilityEffect.AnimShowEffect) }
        }

        // HidingState can end its animation with EndShowAnimEvent, which settles in HiddenState
        // and calls onHidePage. Direct events cut the animation short, and AnimHideEvent reverses
        // it into ShowingState.
        this.state(StateMachine.Matcher.any(ViewState.HidingState::class.java)) {
            on(StateMachine.Matcher.any(VisibilityEvent.DirectShowEvent::class.java)) { transitionTo(ViewState.HiddenState, VisibilityEffect.DirectShowEffect) }
            on(StateMachine.Matcher.any(VisibilityEvent.DirectHideEvent::class.java)) { transitionTo(ViewState.ShownState, VisibilityEffect.DirectHideEffect) }
            on(StateMachine.Matcher.any(VisibilityEvent.EndShowAnimEvent::class.java)) { transitionTo(ViewState.HiddenState, VisibilityEffect.DirectShowEffect) }
            on(StateMachine.Matcher.any(VisibilityEvent.AnimHideEvent::class.java)) { transitionTo(ViewState.ShowingState, VisibilityEffect.AnimHideEffect) }
        }

        // EndHideAnimEvent settles ShowingState into ShownState with DirectHideEffect, so
        // onDismiss runs just as it does after a direct move.
        this.state(StateMachine.Matcher.any(ViewState.ShowingState::class.java)) {
            on(StateMachine.Matcher.any(VisibilityEvent.DirectShowEvent::class.java)) { transitionTo(ViewState.HiddenState, VisibilityEffect.DirectShowEffect) }
            on(StateMachine.Matcher.any(VisibilityEvent.DirectHideEvent::class.java)) { transitionTo(ViewState.ShownState, VisibilityEffect.DirectHideEffect) }
            on(StateMachine.Matcher.any(VisibilityEvent.EndHideAnimEvent::class.java)) { transitionTo(ViewState.ShownState, VisibilityEffect.DirectHideEffect) }
            on(StateMachine.Matcher.any(VisibilityEvent.AnimShowEvent::class.java)) { transitionTo(ViewState.HidingState, VisibilityEffect.AnimShowEffect) }
        }

        // Only valid transitions forward their side effect to the controller.
        this.onTransition {
            when (it) {
                is StateMachine.Transition.Valid -> {
                    // The null branch lets a transition without an effect call nothing, although
                    // every transition declared here supplies one.
                    when (it.sideEffect) {
                        VisibilityEffect.DirectShowEffect -> controller.onHidePage()
                        VisibilityEffect.DirectHideEffect -> controller.onDismiss()
                        VisibilityEffect.AnimShowEffect -> controller.onShowPage()
                        VisibilityEffect.AnimHideEffect -> controller.onRefresh()
                        null -> {}
                    }
                }
            }
        }
    }

    /**
     * The transition result is dropped, so callers cannot tell whether the event was accepted;
     * controller calls come only from the listener.
     */
    fun send(event: VisibilityEvent) {
        stateMachine.transition(event)
    }
}
