/*
 * Holds a gift-panel tab state machine and feeds it every gift event received through onGiftEvent.
 * After transitions that carry the DefaultModeState side effect, it republishes the machine's
 * current state into stateData. Each state change is also logged with its from and to state
 * levels.
 */
package app.feature.pageselect.rules

import app.common.util.StateMachine
import app.common.util.CoroutineUtils
import app.logging.LogUtils
import androidx.lifecycle.LifecycleOwner as r_2
import live.util2.LiveUtils

class GiftTabViewModel(owner: r_2): GiftEventBinder(owner) {
    private val store = GiftPanelState.getTabState {
        if (it is StateMachine.StateEvent.PlayerStateChange<*, *, *>){
            // Other side effects still reach the logging below but leave stateData untouched.
            if(it.sideEffect == GiftPanelState.ModeState.DefaultModeState){
                updateViewModel()
            }
            LogUtils.info("GiftTabViewModel",LiveUtils.createBuilder("GiftViewModelNew map is:").append(
                mapOf(
                    "from_state" to (it.fromState as GiftPanelState.TabState).getLevel(),
                    "to_state" to (it.toState as GiftPanelState.TabState).getLevel()
                ).toString()).toString())
        }
    }

    private fun updateViewModel() {
        stateData.setValue(store.state)
    }

    override fun onGiftEvent(event: GiftPanelState.PanelEvent) {
        store.transition(event)
    }

}
