/*
 * Static entry points that reach the gift view model through the live room view model's gift
 * context. Config lookups, panel state subscriptions and panel events all go through that view
 * model. Every call resolves the view model again. When it cannot be found, each call falls back
 * to a default config, a null result or a skipped call.
 */
package app.gift.helper

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import app.event3.findViewModel
import app.feature.pageselect.rules.GiftPanelState.PanelEvent
import app.feature.pageselect.rules.GiftPanelState.PanelState
import app.gift.config.ConfigRegistry
import app.gift.config.GiftDialogConfigProvider
import app.gift.effect.LiveGiftViewModel
import app.gift.factory.GiftService2
import app.live.room.LiveRoomViewModel
import app.logging.LogUtils

/**
 * 礼物模块全局静态工具。
 */
object GiftViewModels {
    
    
    @JvmStatic
    fun getGiftRepository(): ConfigRegistry {
        // Falls back to a newly created provider config when there is no view model or stored
        // config, so callers always get a non-null registry.
        val cfg = getGiftViewModel()?.giftConfigStore2?.value
        if (cfg != null) {
            return cfg!!
        }
        return GiftDialogConfigProvider().create()
    }
    
    @JvmStatic
    fun getGiftViewModel(): LiveGiftViewModel? {
        // Both casts use as?, so a missing room view model, an empty gift context or a context of
        // another type gives null instead of throwing.
        return ((findViewModel(LiveRoomViewModel::class.java) as?LiveRoomViewModel?)?.giftContext?.value as
            ViewModel?) as? LiveGiftViewModel
    }
    
    @JvmStatic
    fun getGiftConfig(): GiftService2? {
        return getGiftViewModel()?.giftInternalService2?.value
    }
    
    @JvmStatic
    fun observeGiftState(
        tag: String,
        owner: LifecycleOwner?,
        observer: Observer<PanelState>,
        emitCurrent: Boolean = true,
    ) {
        // 订阅 tag 对应的状态，按需立即回调当前状态
        val current =
            getGiftViewModel()?.giftViewModelMap2?.value?.get(tag)?.run {
                // Runs observeStateChange on the binder for tag and takes its return value as the
                // current state; with no binder for tag, the observer is not registered and
                // current stays null.
                observeStateChange(owner, observer)
            }
        // With emitCurrent true, the observer is called even when current is null, so it must
        // accept a null state.
        if (emitCurrent) observer.onChanged(current)
    }
    
    @JvmStatic
    fun observeGiftState(tag: String, owner: LifecycleOwner?, observer: Observer<PanelState>) {
        observeGiftState(tag, owner, observer, true)
    }
    
    @JvmStatic
    fun removeGiftObservers(owner: LifecycleOwner) {
        // Detaches the owner's observers from the state data of every tag in the map at once.
        getGiftViewModel()?.giftViewModelMap2?.value?.forEach { (_, binder) ->
            
            binder.stateData.removeObservers(owner)
        }
    }
    
    @JvmStatic
    fun postGiftEvent(event: PanelEvent) {
        // The event's enabled flag gates only the log line; the event is sent whenever the view
        // model exists.
        val isDebug = event.enabled
        
        if (isDebug) LogUtils.info(
            "GiftStateEvent",
            "GiftViewModelNew: ${event.eventName}"
        )
        getGiftViewModel()?.giftActionManager2?.send(event)
    }
    
}
