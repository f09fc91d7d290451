/*
 * Builds the rule set of a state machine for a gift panel, keyed by sync state, panel event and
 * mode state. The registrar is itself a function over the store builder. When invoked, it sets the
 * idle initial state and declares, for each sync state, which events move it to which sync state
 * and mode. Only then does it hand the same builder to the wrapped callback, so any further
 * configuration runs after these rules.
 */
package app.feature.pageselect.rules

import app.common.util.StateMachine
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * Declares the sync-state transitions of the panel store, then passes [callback] on to the builder.
 */
class TypeRuleRegistrar(
    private val callback: (StateMachine.StoreBuilder<GiftPanelState.SyncState, GiftPanelState.PanelEvent, GiftPanelState.ModeState>) -> Unit
) : (StateMachine.StoreBuilder<GiftPanelState.SyncState, GiftPanelState.PanelEvent, GiftPanelState.ModeState>) -> Unit {

    companion object {
        /**
         * Held in the companion, so one value is shared by every instance and read on each invoke.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke(c1: StateMachine.StoreBuilder<GiftPanelState.SyncState, GiftPanelState.PanelEvent, GiftPanelState.ModeState>) {
        // When the proxy reports the call as supported, the method returns before declaring any
        // rule, and the callback is never called.
        if (PatchProxy.proxy(arrayOf(c1), this, changeQuickRedirect, false, 64035).isSupported) return

        // Every store starts idle, so by these rules a SyncListEvent is the only way out of the
        // starting state.
        c1.initialState(GiftPanelState.SyncState.IdleSyncState())
        c1.state<GiftPanelState.SyncState.IdleSyncState> {
            this.on<GiftPanelState.PanelEvent.SyncListEvent> {
                transition(
                    this,
                    GiftPanelState.SyncState.OnSyncListState(listData = it.listData),
                    GiftPanelState.ModeState.ResetModeState
                )
            }
        }
        c1.state<GiftPanelState.SyncState.OnSyncListState> {
            // A repeated list sync during a running one restarts the sync state with the new list
            // and resets the mode again.
            this.on<GiftPanelState.PanelEvent.SyncListEvent> {
                transition(
                    this,
                    GiftPanelState.SyncState.OnSyncListState(listData = it.listData),
                    GiftPanelState.ModeState.ResetModeState
                )
            }

            this.on<GiftPanelState.PanelEvent.SyncListSuccessEvent> {
                transition(
                    this,
                    GiftPanelState.SyncState.OnSyncFinishState(
                        listData = it.GiftData,
                        notify = true
                    ),
                    GiftPanelState.ModeState.DefaultModeState
                )
            }
            // Silent success keeps the list already held by the current state rather than reading
            // event data, and sets notify to false, unlike the success rule above.
            this.on<GiftPanelState.PanelEvent.SyncListSuccessSilentEvent> {
                transition(
                    this,
                    GiftPanelState.SyncState.OnSyncFinishState(
                        listData = this.listData,
                        notify = false
                    ),
                    GiftPanelState.ModeState.DefaultModeState
                )
            }

            // A prop result during a sync stays in the syncing state, replacing propPanels and
            // isSend on a copy of the current list; a null list stays null.
            this.on<GiftPanelState.PanelEvent.SyncPropSuccessEvent> {
                transition(
                    this,
                    GiftPanelState.SyncState.OnSyncListState(
                        listData = this.listData?.copy(propPanels = it.propPanel, isSend = it.forceSync)
                    ),
                    GiftPanelState.ModeState.DisabledModeState(enabled = it.notify)
                )
            }
        }
        c1.state<GiftPanelState.SyncState.OnSyncFinishState> {
            // Unlike the idle rule, this one also carries the event's notify flag into the new
            // sync state.
            this.on<GiftPanelState.PanelEvent.SyncListEvent> {
                transition(
                    this,
                    GiftPanelState.SyncState.OnSyncListState(
                        listData = it.listData,
                        notify = it.notify
                    ),
                    GiftPanelState.ModeState.ResetModeState
                )
            }

            // After a finished sync, a prop update keeps the finished state but marks it forceSync
            // = true and notify = true, and moves the mode to DisabledModeState with the event's
            // enabled flag.
            this.on<GiftPanelState.PanelEvent.SyncPropSuccessEvent> {
                transition(
                    this,
                    GiftPanelState.SyncState.OnSyncFinishState(
                        listData = this.listData?.copy(propPanels = it.propPanel, isSend = it.forceSync),
                        notify = true,
                        forceSync = true
                    ),
                    GiftPanelState.ModeState.DisabledModeState(enabled = it.notify)
                )
            }
        }
        // Runs last, on the same builder, after every rule above is declared.
        callback(c1)
    }

}
