/*
 * Two-state machine that turns busy and idle events into tray show and hide calls on the widget.
 * It starts in IdleState; a BusyEvent there moves it to BusyState with BusyEffect, and an
 * IdleEvent in BusyState moves it back with IdleEffect. Callers use only sendEvent; the
 * onTransition handler reads the side effect of the resulting transition and calls widget.onBusy
 * or widget.onIdle. Each state declares a handler for just one event type, so the same event twice
 * in a row declares no second transition.
 */
package app.gift.tray

import app.common.util.StateMachine
import com.bytedance.android.livesdk.gift.platform.business.tray.GiftTrayWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

class TrayController(val widget: GiftTrayWidget) {
    /**
     * The builder is the lambda receiver; if PatchProxy handles this call, no states and no
     * transition handler are registered.
     */
    val stateMachine = StateMachine.create<TrayState, TrayEvent, TrayEffect> {
        val builder = this
        if (PatchProxy.proxy(arrayOf(builder),
            this@TrayController,
            changeQuickRedirect,
            false,
            65403).isSupported) return@create

        // Starting idle means the first event the machine can act on is BusyEvent.
        builder.initialState(TrayState.IdleState)
        builder.state(StateMachine.Matcher.any(TrayState.IdleState::class.java), IdleStateConfig)
        builder.state(StateMachine.Matcher.any(TrayState.BusyState::class.java), BusyStateConfig)
        // The side effect of each valid transition shows or hides the tray.
        builder.onTransition { trayEvent ->
            var local = trayEvent
            if (PatchProxy.proxy(arrayOf(local),
                this@TrayController,
                changeQuickRedirect,
                false,
                65402).isSupported) return@onTransition
            (local as? StateMachine.StateEvent.PlayerStateChange<*, *, *>)?.let {
                if (it.sideEffect == TrayEffect.BusyEffect) {
                    onBusy()
                } else if (it.sideEffect == TrayEffect.IdleEffect) {
                    onIdle()
                }
            }
        }
    }

    fun sendEvent(trayEvent: TrayEvent) {
        if (!PatchProxy.proxy(arrayOf(trayEvent),
            this,
            changeQuickRedirect,
            false,
            65404).isSupported) {
            // Only forwards the event to stateMachine, whose onTransition handler then triggers
            // onBusy or onIdle.
            stateMachine.transition(trayEvent)
        }
    }

    /**
     * Reached only through the BusyEffect side effect of an IdleState to BusyState transition.
     */
    private fun onBusy() {
        if (PatchProxy.proxy(arrayOf(),
            this,
            changeQuickRedirect,
            false,
            65408).isSupported) return
        widget.onBusy()
    }

    private fun onIdle() {
        if (PatchProxy.proxy(arrayOf(),
            this,
            changeQuickRedirect,
            false,
            65405).isSupported) return
        widget.onIdle()
    }

    /**
     * Registers the IdleState rule: any BusyEvent is handled by an IdleToBusyTransition bound to
     * this scope.
     */
    private object IdleStateConfig : Function1<StateMachine.StoreBuilder<TrayState, TrayEvent, TrayEffect>.StateScope<TrayState.IdleState>, Unit> {
        override fun invoke(stateScope: StateMachine.StoreBuilder<TrayState, TrayEvent, TrayEffect>.StateScope<TrayState.IdleState>) {
            if (!PatchProxy.proxy(arrayOf(stateScope),
            this,
            changeQuickRedirect,
            false,
            65399).isSupported) {
                stateScope.on(
                    StateMachine.Matcher.any(TrayEvent.BusyEvent::class.java),
                    IdleToBusyTransition(stateScope)
                )
            }
        }
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Builds the IdleState to BusyState transition carrying BusyEffect, which onTransition turns
     * into widget.onBusy.
     */
    private class IdleToBusyTransition(private val scope: StateMachine.StoreBuilder<TrayState, TrayEvent, TrayEffect>.StateScope<TrayState.IdleState>) : Function2<TrayState.IdleState, TrayEvent.BusyEvent, StateMachine.Graph.State.TransitionTo<TrayState, TrayEffect>> {
        override fun invoke(idleState: TrayState.IdleState, event: TrayEvent.BusyEvent): StateMachine.Graph.State.TransitionTo<TrayState, TrayEffect> {
            var result: PatchProxyResult = PatchProxy.proxy(arrayOf(idleState, event), this, changeQuickRedirect, false, 65398)
            return if (result.isSupported) result.result as StateMachine.Graph.State.TransitionTo<TrayState, TrayEffect>
            else scope.transition(idleState, TrayState.BusyState, TrayEffect.BusyEffect)
        }

        companion object {
            @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Mirror of IdleStateConfig: in BusyState, any IdleEvent goes to a BusyToIdleTransition.
     */
    private object BusyStateConfig : Function1<StateMachine.StoreBuilder<TrayState, TrayEvent, TrayEffect>.StateScope<TrayState.BusyState>, Unit> {
        override fun invoke(stateScope: StateMachine.StoreBuilder<TrayState, TrayEvent, TrayEffect>.StateScope<TrayState.BusyState>) {
            if (PatchProxy.proxy(arrayOf(stateScope),
                this,
                changeQuickRedirect,
                false,
                65401).isSupported) return
            stateScope.on(
                StateMachine.Matcher.any(TrayEvent.IdleEvent::class.java),
                BusyToIdleTransition(stateScope)
            )
        }

        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
    };

    /**
     * Builds the BusyState to IdleState transition carrying IdleEffect, which leads to
     * widget.onIdle.
     */
    private class BusyToIdleTransition(private val scope: StateMachine.StoreBuilder<TrayState, TrayEvent, TrayEffect>.StateScope<TrayState.BusyState>) : Function2<TrayState.BusyState, TrayEvent.IdleEvent, StateMachine.Graph.State.TransitionTo<TrayState, TrayEffect>> {
        companion object {
            @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
        }
        override fun invoke(busyState: TrayState.BusyState, event: TrayEvent.IdleEvent): StateMachine.Graph.State.TransitionTo<TrayState, TrayEffect> {
            var result: PatchProxyResult = PatchProxy.proxy(arrayOf(busyState, event), this, changeQuickRedirect, false, 65400)
            return if (result.isSupported) result.result as StateMachine.Graph.State.TransitionTo<TrayState, TrayEffect>
            else scope.transition(busyState, TrayState.IdleState, TrayEffect.IdleEffect)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
