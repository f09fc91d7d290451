/*
 * Relays gift panel events from the binder into the shared GiftPanelState store and copies the
 * store's state into tabState. The store's transition listener drives that refresh and logs the
 * from and to levels of each player state change.
 */
package app.feature.pageselect.rules

import app.common.util.StateMachine
import app.common.util.CoroutineUtils
import app.logging.LogUtils
import androidx.lifecycle.LifecycleOwner as r_2
import live.util2.LiveUtils

class GiftTabViewModel(owner: r_2): GiftEventBinder(owner) {
    private val store = GiftPanelState.instance.setTransitionListener {
        if (it is StateMachine.StateEvent.PlayerStateChange){
            // Only a change that ends in DefaultModeState refreshes tabState, while the log below
            // runs for every player state change.
            if(it?.mode == GiftPanelState.ModeState.DefaultModeState){
                updateViewModel()
            }
            LogUtils.info("GiftTabViewModel",LiveUtils.createBuilder("GiftViewModelNew map is:").append(
                CoroutineUtils.logMapOf(
                    "from_state" to it.previousState().level,
                    "to_state" to it?.newState?.level
                ).toString()).toString())
        }
    }

    private fun updateViewModel() {
        tabState.setValue(store.state)
    }

    override fun onGiftEvent(event: GiftPanelState.PanelEvent) {
        store.dispatch(event)
    }

}
