/*
 * Builds the count-down state graph for an AccountCountDownView. invoke receives a
 * PlayerTransition.GraphBuilder, makes Ready the starting state, and then declares, for each of
 * the four states Disabled, Ready, Idle and Counting, which actions lead to which next state and
 * which CountDownUiState goes with each move. Each action handler returns a TransitionTo built
 * with the builder's transitionTo, which pairs a target state with a UI state. One onTransition
 * listener receives finished transitions and passes the UI state back to the same view. Every
 * block first asks PatchProxy whether changeQuickRedirect replaces it, and it returns early when
 * it does.
 */
package account.ui.resend

import app.player.flow.PlayerTransition
import com.bytedance.common.utility.Logger
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.carplay.account.ui.AccountCountDownView

/**
 * Describes the count-down state machine of [AccountCountDownView]: its initial state,
 * the transitions of every state and how a finished transition is applied to the view.
 */
class BarrageLayout2(
    val countDownView: AccountCountDownView
) : (PlayerTransition.GraphBuilder<AccountCountDownView.CountDownState, AccountCountDownView.CountDownAction, AccountCountDownView.CountDownUiState>) -> Unit {
    /**
     * Runs once per builder it is handed, declaring the whole graph on it. Because the class
     * implements the builder function type, an instance can be passed wherever a GraphBuilder
     * configuration lambda is accepted. Nothing is returned; all effects go into the builder.
     */
    override fun invoke(
        builder: PlayerTransition.GraphBuilder<AccountCountDownView.CountDownState, AccountCountDownView.CountDownAction, AccountCountDownView.CountDownUiState>
    ) {
        // When changeQuickRedirect reports isSupported for this call, the replacement has already
        // done the work, so the whole graph below is skipped. That includes the initial state,
        // every state and the listener.
        if (PatchProxy.proxy(
                arrayOf<Any>(builder),
                this,
                changeQuickRedirect,
                false,
                129243
            ).isSupported
        ) {
            return
        }
        // The graph starts in Ready, so before any action the view is in the state that accepts
        // Pause and Retry.
        builder.initialState(AccountCountDownView.CountDownState.Ready)
        // Disabled reacts only to Pause. The graph declares no transition for Disabled under any
        // other action, including Retry, Resume, Detach, Cancel or Stop.
        builder.state(
            PlayerTransition.Matcher.any<AccountCountDownView.CountDownState, AccountCountDownView.CountDownState.Disabled>(
                AccountCountDownView.CountDownState.Disabled::class.java
            )
        ) { countDownStateBuilder: PlayerTransition.GraphBuilder<AccountCountDownView.CountDownState, AccountCountDownView.CountDownAction, AccountCountDownView.CountDownUiState>.StateDefinitionBuilder<AccountCountDownView.CountDownState.Disabled> ->
            if (PatchProxy.proxy(
                    arrayOf<Any>(countDownStateBuilder),
                    this,
                    changeQuickRedirect,
                    false,
                    129230
                ).isSupported
            ) {
                return@state
            }
            // Pause from Disabled moves to Idle, not Ready, so the following Retry, Resume or
            // Detach is handled by the Idle block.
            countDownStateBuilder.on(
                PlayerTransition.Matcher.any<AccountCountDownView.CountDownAction, AccountCountDownView.CountDownAction.Pause>(
                    AccountCountDownView.CountDownAction.Pause::class.java
                ),
                { t: AccountCountDownView.CountDownState.Disabled, u: AccountCountDownView.CountDownAction.Pause ->
                    val result = PatchProxy.proxy(
                        arrayOf(
                            t, u
                        ),
                        this,
                        changeQuickRedirect,
                        false,
                        129229
                    )
                    // If the patch supports this handler, its result is cast to TransitionTo and
                    // used in place of the transition below. The cast relies on the replacement
                    // returning that type.
                    if (result.isSupported) {
                        return@on result.result as PlayerTransition.Graph.State.TransitionTo<AccountCountDownView.CountDownState, AccountCountDownView.CountDownUiState>
                    }
                    // transitionTo is called on the current state t inside
                    // with(countDownStateBuilder) because it is only reachable with the state
                    // builder in scope. The action u is not read; only its type, matched above,
                    // selects this handler.
                    with(countDownStateBuilder) { t.transitionTo(AccountCountDownView.CountDownState.Idle, AccountCountDownView.CountDownUiState.Counting) }
                }
            )
        }
        // Ready is both the initial state and the target of Resume from Idle and of Stop from
        // Counting when the view is not counting. It accepts Pause and Retry.
        builder.state(
            PlayerTransition.Matcher.any<AccountCountDownView.CountDownState, AccountCountDownView.CountDownState.Ready>(
                AccountCountDownView.CountDownState.Ready::class.java
            )
        ) { countDownStateBuilder: PlayerTransition.GraphBuilder<AccountCountDownView.CountDownState, AccountCountDownView.CountDownAction, AccountCountDownView.CountDownUiState>.StateDefinitionBuilder<AccountCountDownView.CountDownState.Ready> ->
            if (PatchProxy.proxy(
                    arrayOf<Any>(countDownStateBuilder),
                    this,
                    changeQuickRedirect,
                    false,
                    129233
                ).isSupported
            ) {
                return@state
            }
            // Pause from Ready behaves the same as Pause from Disabled: it goes to Idle with the
            // Counting UI state. Example: Ready, then Pause, gives the state Idle and the UI state
            // Counting.
            countDownStateBuilder.on(
                PlayerTransition.Matcher.any<AccountCountDownView.CountDownAction, AccountCountDownView.CountDownAction.Pause>(
                    AccountCountDownView.CountDownAction.Pause::class.java
                ),
                { t: AccountCountDownView.CountDownState.Ready, u: AccountCountDownView.CountDownAction.Pause ->
                    val result = PatchProxy.proxy(
                        arrayOf(
                            t, u
                        ),
                        this,
                        changeQuickRedirect,
                        false,
                        129231
                    )
                    if (result.isSupported) {
                        return@on result.result as PlayerTransition.Graph.State.TransitionTo<AccountCountDownView.CountDownState, AccountCountDownView.CountDownUiState>
                    }
                    with(countDownStateBuilder) { t.transitionTo(AccountCountDownView.CountDownState.Idle, AccountCountDownView.CountDownUiState.Counting) }
                }
            )
            // Retry from Ready starts counting and pairs it with the Loading UI state. Ready then
            // Retry gives the state Counting with the UI state Loading.
            countDownStateBuilder.on(
                PlayerTransition.Matcher.any<AccountCountDownView.CountDownAction, AccountCountDownView.CountDownAction.Retry>(
                    AccountCountDownView.CountDownAction.Retry::class.java
                ),
                { t: AccountCountDownView.CountDownState.Ready, u: AccountCountDownView.CountDownAction.Retry ->
                    val result = PatchProxy.proxy(
                        arrayOf(
                            t, u
                        ),
                        this,
                        changeQuickRedirect,
                        false,
                        129232
                    )
                    if (result.isSupported) {
                        return@on result.result as PlayerTransition.Graph.State.TransitionTo<AccountCountDownView.CountDownState, AccountCountDownView.CountDownUiState>
                    }
                    with(countDownStateBuilder) { t.transitionTo(AccountCountDownView.CountDownState.Counting, AccountCountDownView.CountDownUiState.Loading) }
                }
            )
        }
        // Idle is the hub reached by Pause. From it, Retry starts counting, Resume returns to
        // Ready and Detach disables the view.
        builder.state(
            PlayerTransition.Matcher.any<AccountCountDownView.CountDownState, AccountCountDownView.CountDownState.Idle>(
                AccountCountDownView.CountDownState.Idle::class.java
            )
        ) { countDownStateBuilder: PlayerTransition.GraphBuilder<AccountCountDownView.CountDownState, AccountCountDownView.CountDownAction, AccountCountDownView.CountDownUiState>.StateDefinitionBuilder<AccountCountDownView.CountDownState.Idle> ->
            if (PatchProxy.proxy(
                    arrayOf<Any>(countDownStateBuilder),
                    this,
                    changeQuickRedirect,
                    false,
                    129237
                ).isSupported
            ) {
                return@state
            }
            // Retry from Idle gives the same result as Retry from Ready: Counting with the Loading
            // UI state.
            countDownStateBuilder.on(
                PlayerTransition.Matcher.any<AccountCountDownView.CountDownAction, AccountCountDownView.CountDownAction.Retry>(
                    AccountCountDownView.CountDownAction.Retry::class.java
                ),
                { t: AccountCountDownView.CountDownState.Idle, u: AccountCountDownView.CountDownAction.Retry ->
                    val result = PatchProxy.proxy(
                        arrayOf(
                            t, u
                        ),
                        this,
                        changeQuickRedirect,
                        false,
                        129234
                    )
                    if (result.isSupported) {
                        return@on result.result as PlayerTransition.Graph.State.TransitionTo<AccountCountDownView.CountDownState, AccountCountDownView.CountDownUiState>
                    }
                    with(countDownStateBuilder) { t.transitionTo(AccountCountDownView.CountDownState.Counting, AccountCountDownView.CountDownUiState.Loading) }
                }
            )
            // Resume is accepted only in Idle. It returns to Ready with the ResendAvailable UI
            // state, and from Ready a Retry is again possible.
            countDownStateBuilder.on(
                PlayerTransition.Matcher.any<AccountCountDownView.CountDownAction, AccountCountDownView.CountDownAction.Resume>(
                    AccountCountDownView.CountDownAction.Resume::class.java
                ),
                { t: AccountCountDownView.CountDownState.Idle, u: AccountCountDownView.CountDownAction.Resume ->
                    val result = PatchProxy.proxy(
                        arrayOf(
                            t, u
                        ),
                        this,
                        changeQuickRedirect,
                        false,
                        129235
                    )
                    if (result.isSupported) {
                        return@on result.result as PlayerTransition.Graph.State.TransitionTo<AccountCountDownView.CountDownState, AccountCountDownView.CountDownUiState>
                    }
                    with(countDownStateBuilder) { t.transitionTo(AccountCountDownView.CountDownState.Ready, AccountCountDownView.CountDownUiState.ResendAvailable) }
                }
            )
            // Detach from Idle goes to Disabled with the Stopped UI state. From Disabled, only a
            // Pause can leave, and it leads back to Idle.
            countDownStateBuilder.on(
                PlayerTransition.Matcher.any<AccountCountDownView.CountDownAction, AccountCountDownView.CountDownAction.Detach>(
                    AccountCountDownView.CountDownAction.Detach::class.java
                ),
                { t: AccountCountDownView.CountDownState.Idle, u: AccountCountDownView.CountDownAction.Detach ->
                    val result = PatchProxy.proxy(
                        arrayOf(
                            t, u
                        ),
                        this,
                        changeQuickRedirect,
                        false,
                        129236
                    )
                    if (result.isSupported) {
                        return@on result.result as PlayerTransition.Graph.State.TransitionTo<AccountCountDownView.CountDownState, AccountCountDownView.CountDownUiState>
                    }
                    with(countDownStateBuilder) { t.transitionTo(AccountCountDownView.CountDownState.Disabled, AccountCountDownView.CountDownUiState.Stopped) }
                }
            )
        }
        // Counting accepts Cancel, Detach and Stop. Retry, Pause and Resume have no transition
        // declared here while counting.
        builder.state(
            PlayerTransition.Matcher.any<AccountCountDownView.CountDownState, AccountCountDownView.CountDownState.Counting>(
                AccountCountDownView.CountDownState.Counting::class.java
            )
        ) { countDownStateBuilder: PlayerTransition.GraphBuilder<AccountCountDownView.CountDownState, AccountCountDownView.CountDownAction, AccountCountDownView.CountDownUiState>.StateDefinitionBuilder<AccountCountDownView.CountDownState.Counting> ->
            if (PatchProxy.proxy(
                    arrayOf<Any>(countDownStateBuilder),
                    this,
                    changeQuickRedirect,
                    false,
                    129241
                ).isSupported
            ) {
                return@state
            }
            // Cancel and Detach both end in Disabled but carry different UI states, Cancelled and
            // Stopped. This lets handleSideEffect tell the two apart.
            countDownStateBuilder.on(
                PlayerTransition.Matcher.any<AccountCountDownView.CountDownAction, AccountCountDownView.CountDownAction.Cancel>(
                    AccountCountDownView.CountDownAction.Cancel::class.java
                ),
                { t: AccountCountDownView.CountDownState.Counting, u: AccountCountDownView.CountDownAction.Cancel ->
                    val result = PatchProxy.proxy(
                        arrayOf(
                            t, u
                        ),
                        this,
                        changeQuickRedirect,
                        false,
                        129238
                    )
                    if (result.isSupported) {
                        return@on result.result as PlayerTransition.Graph.State.TransitionTo<AccountCountDownView.CountDownState, AccountCountDownView.CountDownUiState>
                    }
                    with(countDownStateBuilder) { t.transitionTo(AccountCountDownView.CountDownState.Disabled, AccountCountDownView.CountDownUiState.Cancelled) }
                }
            )
            // Detach from Counting gives the same pair as Detach from Idle, Disabled with Stopped,
            // so the view receives Stopped regardless of which of the two states it was detached
            // from.
            countDownStateBuilder.on(
                PlayerTransition.Matcher.any<AccountCountDownView.CountDownAction, AccountCountDownView.CountDownAction.Detach>(
                    AccountCountDownView.CountDownAction.Detach::class.java
                ),
                { t: AccountCountDownView.CountDownState.Counting, u: AccountCountDownView.CountDownAction.Detach ->
                    val result = PatchProxy.proxy(
                        arrayOf(
                            t, u
                        ),
                        this,
                        changeQuickRedirect,
                        false,
                        129239
                    )
                    if (result.isSupported) {
                        return@on result.result as PlayerTransition.Graph.State.TransitionTo<AccountCountDownView.CountDownState, AccountCountDownView.CountDownUiState>
                    }
                    with(countDownStateBuilder) { t.transitionTo(AccountCountDownView.CountDownState.Disabled, AccountCountDownView.CountDownUiState.Stopped) }
                }
            )
            // Stop is the only handler whose target depends on the view rather than being fixed
            // when the graph is built.
            countDownStateBuilder.on(
                PlayerTransition.Matcher.any<AccountCountDownView.CountDownAction, AccountCountDownView.CountDownAction.Stop>(
                    AccountCountDownView.CountDownAction.Stop::class.java
                ),
                { t: AccountCountDownView.CountDownState.Counting, u: AccountCountDownView.CountDownAction.Stop ->
                    val result = PatchProxy.proxy(
                        arrayOf(
                            t, u
                        ),
                        this,
                        changeQuickRedirect,
                        false,
                        129240
                    )
                    if (result.isSupported) {
                        return@on result.result as PlayerTransition.Graph.State.TransitionTo<AccountCountDownView.CountDownState, AccountCountDownView.CountDownUiState>
                    }
                    // countDownView.counting is read each time a Stop arrives, not when the graph
                    // is declared, because the lambda holds the view reference. Example: if
                    // counting is true, Stop gives Idle with Resetting; if it is false, it gives
                    // Ready with Resetting. The UI state is Resetting in both cases.
                    with(countDownStateBuilder) { t.transitionTo(if (countDownView.counting) AccountCountDownView.CountDownState.Idle else AccountCountDownView.CountDownState.Ready, AccountCountDownView.CountDownUiState.Resetting) }
                }
            )
        }
        // This is the only place where a transition reaches the view. The state handlers above
        // only describe moves, and they apply UI changes through this listener.
        builder.onTransition { transition ->
            if (PatchProxy.proxy(
                    arrayOf<Any>(transition),
                    this,
                    changeQuickRedirect,
                    false,
                    129242
                ).isSupported
            ) {
                return@onTransition
            }
            // Only PlaybackTransition instances are forwarded. Any other kind of transition the
            // graph reports is only logged, and the view is left unchanged.
            if (transition is PlayerTransition.Transition.PlaybackTransition<*, *, *>) {
                // The cast assumes the transition's event holds the graph's third type parameter,
                // CountDownUiState, which is the type every transitionTo here passes as its second
                // argument. A value of another type would throw ClassCastException.
                countDownView.handleSideEffect(transition.event as AccountCountDownView.CountDownUiState)
            } else {
                // The log message is built from the transition's fromState and state values, under
                // the AccountCountDownView tag.
                Logger.d(
                    "AccountCountDownView",
                    StringBuilder("transition is invalid, from state: ").append(
                        transition.fromState
                    ).append(", with event ").append(
                        transition.state
                    ).toString()
                )
            }
        }
    }

    companion object {
        /**
         * Shared by every PatchProxy.proxy call in this class. While it stays null, isSupported
         * does not take over any block, and the graph defined above is built as written.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
