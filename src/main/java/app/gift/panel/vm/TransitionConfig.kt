/*
 * Sets up the banner state machine: invoke receives a store builder, makes Ready the starting
 * state, attaches one registrar object for each of the four banner states and finally installs the
 * caller's transition listener. When the builder calls a registrar with that state's scope, the
 * registrar binds GiftState event types to small transition classes. Each transition class keeps
 * the scope it was built with and returns scope.transition with a fixed next BannerState and a
 * fixed PanelState. No transition class reads the event it receives, so the outcome depends only
 * on the current state and the event's type.
 */
package app.gift.panel.vm

import app.common.util.StateMachine
import app.gift.panel.vm.BannerState.Hidden
import app.gift.panel.vm.BannerState.Ready
import app.gift.panel.vm.BannerState.Shown
import app.gift.panel.vm.BannerState.Visible
import app.gift.panel.vm.GiftState.Empty
import app.gift.panel.vm.GiftState.Error
import app.gift.panel.vm.GiftState.Loading
import app.gift.panel.vm.GiftState.Success

/**
 * Builds the banner state graph: the initial state, the transitions of every state
 * and the listener that is told about each transition.
 */
internal class TransitionConfig : Function1<StateMachine.StoreBuilder<BannerState, GiftState, PanelState>, Unit> {
    /**
     * Ready is the only state set directly. The others are reached only through registered
     * handlers: Ready takes Empty to Hidden, and Hidden then branches to Visible, Shown or back to
     * Ready.
     */
    public override operator fun invoke(builder: StateMachine.StoreBuilder<BannerState, GiftState, PanelState>): Unit {
        builder.initialState(BannerState.Ready)
        builder.state(
            StateMachine.Matcher.any(Ready::class.java),
            FirstStepRegistrar
        )
        builder.state(
            StateMachine.Matcher.any(Hidden::class.java),
            SecondStepRegistrar
        )
        builder.state(
            StateMachine.Matcher.any(Visible::class.java),
            ThirdStepRegistrar
        )
        // Unlike the other three state blocks, this one also filters with where. A Shown value
        // matches only when it equals BannerState.Shown under ==, so any other Shown instance is
        // not matched by this block.
        builder.state(
            StateMachine.Matcher.any<BannerState, Shown>(Shown::class.java)
                .where(ConstantMatchPredicate(BannerState.Shown)),
            FourthStepRegistrar
        )
        // Registered after all four state blocks, with the listener that was passed to the
        // constructor.
        builder.onTransition(block)
    }

    /**
     * The listener is the only input; the graph itself is fixed and does not depend on it.
     */
    constructor(block: (StateMachine.Transition<BannerState, GiftState, PanelState>) -> Unit) {
        this.block = block
    }

    /**
     * Receives each transition as it is reported (the listener given to onTransition).
     */
    final val block: (StateMachine.Transition<BannerState, GiftState, PanelState>) -> Unit

    /**
     * Ready handles only Empty, which moves it to Hidden with PanelState.Pending; no handler is
     * registered here for Error, Success or Loading.
     */
    object FirstStepRegistrar : Function1<StateMachine.StoreBuilder<BannerState, GiftState, PanelState>.StateScope<Ready>, Unit> {
        public override operator fun invoke(scope: StateMachine.StoreBuilder<BannerState, GiftState, PanelState>.StateScope<Ready>): Unit {
            scope.on(
                StateMachine.Matcher.any(Empty::class.java),
                FirstStepTransition(scope)
            )
        }

        /**
         * Holds the Ready scope because the result is built by calling transition on that scope.
         */
        class FirstStepTransition : (Ready, Empty) -> StateMachine.Graph.State.TransitionTo<BannerState, PanelState> {
            public override operator fun invoke(
                state: Ready,
                event: Empty,
            ): StateMachine.Graph.State.TransitionTo<BannerState, PanelState> {
                // The event argument is ignored; any Empty that reaches this handler gives the
                // same Hidden/Pending result.
                return scope.transition(state, BannerState.Hidden, PanelState.Pending)
            }

            constructor(scope: StateMachine.StoreBuilder<BannerState, GiftState, PanelState>.StateScope<Ready>) : super() {
                this.scope = scope
            }

            val scope: StateMachine.StoreBuilder<BannerState, GiftState, PanelState>.StateScope<Ready>
        }
    }

    /**
     * Hidden is the branching state: Error leads to Visible, Success to Shown and Loading back to
     * Ready. No Empty handler is registered here, whereas Visible and Shown both route Empty to
     * Hidden.
     */
    object SecondStepRegistrar : Function1<StateMachine.StoreBuilder<BannerState, GiftState, PanelState>.StateScope<Hidden>, Unit> {
        public override operator fun invoke(scope: StateMachine.StoreBuilder<BannerState, GiftState, PanelState>.StateScope<Hidden>): Unit {
            scope.on(
                StateMachine.Matcher.any(Error::class.java),
                SecondStepToVisibleTransition(scope)
            )
            scope.on(
                StateMachine.Matcher.any(Success::class.java),
                SecondStepToShownTransition(scope)
            )
            scope.on(
                StateMachine.Matcher.any(Loading::class.java),
                SecondStepToReadyTransition(scope)
            )
        }

        internal class SecondStepToReadyTransition : (Hidden, Loading) -> StateMachine.Graph.State.TransitionTo<BannerState, PanelState> {
            public override operator fun invoke(
                state: Hidden,
                event: Loading,
            ): StateMachine.Graph.State.TransitionTo<BannerState, PanelState> {
                // Loading from Hidden resets to Ready with PanelState.Idle, the same pair that the
                // Visible and Shown blocks use for Loading.
                return scope.transition(state, BannerState.Ready, PanelState.Idle)
            }

            constructor(scope: StateMachine.StoreBuilder<BannerState, GiftState, PanelState>.StateScope<Hidden>) : super() {
                this.scope = scope
            }

            val scope: StateMachine.StoreBuilder<BannerState, GiftState, PanelState>.StateScope<Hidden>
        }

        internal class SecondStepToShownTransition : (Hidden, Success) -> StateMachine.Graph.State.TransitionTo<BannerState, PanelState> {
            public override operator fun invoke(
                state: Hidden,
                event: Success,
            ): StateMachine.Graph.State.TransitionTo<BannerState, PanelState> {
                // Both Success paths, from Hidden and from Visible, end in the same Shown/Failed
                // pair, so keeping them equal needs an edit in both classes.
                return scope.transition(state, BannerState.Shown, PanelState.Failed)
            }

            constructor(scope: StateMachine.StoreBuilder<BannerState, GiftState, PanelState>.StateScope<Hidden>) : super() {
                this.scope = scope
            }

            val scope: StateMachine.StoreBuilder<BannerState, GiftState, PanelState>.StateScope<Hidden>
        }

        public class SecondStepToVisibleTransition : (Hidden, Error) -> StateMachine.Graph.State.TransitionTo<BannerState, PanelState> {
            public override operator fun invoke(
                state: Hidden,
                event: Error,
            ): StateMachine.Graph.State.TransitionTo<BannerState, PanelState> {
                // Error reaches Visible only from Hidden, and this is the only transition whose
                // side effect is PanelState.Done.
                return scope.transition(state, BannerState.Visible, PanelState.Done)
            }

            constructor(scope: StateMachine.StoreBuilder<BannerState, GiftState, PanelState>.StateScope<Hidden>) : super() {
                this.scope = scope
            }

            val scope: StateMachine.StoreBuilder<BannerState, GiftState, PanelState>.StateScope<Hidden>
        }
    }

    /**
     * Visible handles Success, Loading and Empty but registers nothing for Error, so a second
     * Error has no matching handler in this block.
     */
    object ThirdStepRegistrar : Function1<StateMachine.StoreBuilder<BannerState, GiftState, PanelState>.StateScope<Visible>, Unit> {
        public override operator fun invoke(scope: StateMachine.StoreBuilder<BannerState, GiftState, PanelState>.StateScope<Visible>): Unit {
            scope.on(
                StateMachine.Matcher.any(Success::class.java),
                ThirdStepToShownTransition(scope)
            )
            scope.on(
                StateMachine.Matcher.any(Loading::class.java),
                ThirdStepToReadyTransition(scope)
            )
            scope.on(
                StateMachine.Matcher.any(Empty::class.java),
                ThirdStepToHiddenTransition(scope)
            )
        }

        internal class ThirdStepToHiddenTransition : (Visible, Empty) -> StateMachine.Graph.State.TransitionTo<BannerState, PanelState> {
            public override operator fun invoke(
                state: Visible,
                event: Empty,
            ): StateMachine.Graph.State.TransitionTo<BannerState, PanelState> {
                // Empty from Visible gives the same result as Empty from Ready. For example, on
                // the path Ready→Hidden→Visible→Hidden, a further Error leads to Visible again.
                return scope.transition(state, BannerState.Hidden, PanelState.Pending)
            }

            constructor(scope: StateMachine.StoreBuilder<BannerState, GiftState, PanelState>.StateScope<Visible>) : super() {
                this.scope = scope
            }

            val scope: StateMachine.StoreBuilder<BannerState, GiftState, PanelState>.StateScope<Visible>
        }

        public class ThirdStepToReadyTransition : (Visible, Loading) -> StateMachine.Graph.State.TransitionTo<BannerState, PanelState> {
            public override operator fun invoke(
                state: Visible,
                event: Loading,
            ): StateMachine.Graph.State.TransitionTo<BannerState, PanelState> {
                // Every handler that enters Ready pairs it with PanelState.Idle, and every handler
                // that enters Hidden pairs it with Pending.
                return scope.transition(state, BannerState.Ready, PanelState.Idle)
            }

            constructor(scope: StateMachine.StoreBuilder<BannerState, GiftState, PanelState>.StateScope<Visible>) : super() {
                this.scope = scope
            }

            val scope: StateMachine.StoreBuilder<BannerState, GiftState, PanelState>.StateScope<Visible>
        }

        public class ThirdStepToShownTransition : (Visible, Success) -> StateMachine.Graph.State.TransitionTo<BannerState, PanelState> {
            public override operator fun invoke(
                state: Visible,
                event: Success,
            ): StateMachine.Graph.State.TransitionTo<BannerState, PanelState> {
                return scope.transition(state, BannerState.Shown, PanelState.Failed)
            }

            constructor(scope: StateMachine.StoreBuilder<BannerState, GiftState, PanelState>.StateScope<Visible>) : super() {
                this.scope = scope
            }

            val scope: StateMachine.StoreBuilder<BannerState, GiftState, PanelState>.StateScope<Visible>
        }
    }

    /**
     * Shown handles only Loading and Empty. The Loading matcher adds a where filter, so only
     * events equal to GiftState.Loading trigger the reset, and other Loading instances do not
     * match it.
     */
    object FourthStepRegistrar : Function1<StateMachine.StoreBuilder<BannerState, GiftState, PanelState>.StateScope<Shown>, Unit> {
        public override operator fun invoke(scope: StateMachine.StoreBuilder<BannerState, GiftState, PanelState>.StateScope<Shown>): Unit {
            scope.on(
                StateMachine.Matcher.any<GiftState, Loading>(Loading::class.java)
                    .where(ConstantMatchPredicate(GiftState.Loading)),
                FourthStepToReadyTransition(scope)
            )
            scope.on(
                StateMachine.Matcher.any(Empty::class.java),
                FourthStepToHiddenTransition(scope)
            )
        }

        internal class FourthStepToHiddenTransition : (Shown, Empty) -> StateMachine.Graph.State.TransitionTo<BannerState, PanelState> {
            public override operator fun invoke(
                state: Shown,
                event: Empty,
            ): StateMachine.Graph.State.TransitionTo<BannerState, PanelState> {
                // Empty from Shown returns to Hidden with Pending, so a Success after that leads
                // to Shown again.
                return scope.transition(state, BannerState.Hidden, PanelState.Pending)
            }

            constructor(scope: StateMachine.StoreBuilder<BannerState, GiftState, PanelState>.StateScope<Shown>) : super() {
                this.scope = scope
            }

            val scope: StateMachine.StoreBuilder<BannerState, GiftState, PanelState>.StateScope<Shown>
        }

        public class FourthStepToReadyTransition : (Shown, Loading) -> StateMachine.Graph.State.TransitionTo<BannerState, PanelState> {
            public override operator fun invoke(
                state: Shown,
                event: Loading,
            ): StateMachine.Graph.State.TransitionTo<BannerState, PanelState> {
                // Reached only through the equality-filtered Loading matcher that is registered
                // above.
                return scope.transition(state, BannerState.Ready, PanelState.Idle)
            }

            constructor(scope: StateMachine.StoreBuilder<BannerState, GiftState, PanelState>.StateScope<Shown>) : super() {
                this.scope = scope
            }

            val scope: StateMachine.StoreBuilder<BannerState, GiftState, PanelState>.StateScope<Shown>
        }
    }

    /**
     * Equality filter used by where, both for the Shown state block and for Shown's Loading
     * handler. It holds one expected value and tests each candidate with ==. Because == handles
     * null, a null candidate passes only when expected is null. For example, with expected
     * GiftState.Loading, a null value gives false.
     */
    public class ConstantMatchPredicate : (Any?) -> Boolean {
        public override operator fun invoke(value: Any?): Boolean {
            return value == expected
        }

        constructor(expected: Any?) : super() {
            this.expected = expected
        }

        /**
         * Set once in the constructor; the same instance is compared against every candidate that
         * reaches this filter.
         */
        val expected: Any?
    }
}
