/*
 * Holds back lazy panel events until the panel reaches the state they wait for, then posts them
 * again. On construction the router registers itself as an interceptor on the gift action manager
 * and observes the states of four gift view models. An intercepted LazyEvent in its INITIALIZE
 * stage is stored under its target state class and yields true. Each later state emission looks up
 * that exact class, marks the stored events FINISH and reposts their origin events. With the
 * jump-optimize setting on, a user interaction discards every stored event instead.
 */
package app.feature.pageselect.rules

import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.feature.pageselect.rules.GiftPanelState.PanelEvent.LazyEvent
import app.feature.pageselect.rules.GiftPanelState.PanelEvent.UserInteractEvent
import app.gift.helper.GiftViewModels

/**
 * 延迟事件路由分发管理.
 */
class GiftEventRouter: Function1<GiftPanelState.PanelEvent, Boolean> {

    /**
     * 待发送事件收集(相当于事件队列), 暂存等待的类型事件, 对应事件状态改变后(即参考stateType), 则流转到下个stage.
     */
    private val pendingEvents by lazy { linkedMapOf<Class<out GiftPanelState.PanelState>, MutableSet<LazyEvent>>() }

    /**
     * Registration runs in the constructor, so interception and release start as soon as the
     * router exists; without a gift view model the interceptor step is skipped, but the four
     * observers are still requested.
     */
    init {
        GiftViewModels.getGiftViewModel()?.giftActionManager2?.interceptors?.addInterceptor(this)
        // All four observers go to finishPending, so whichever view model emits a given state
        // class releases the events waiting on that class.
        GiftViewModels.observeGiftState("GiftListViewModel", null, { state ->
            if (!PatchProxy.proxy(arrayOf<Any?>(state), this, changeQuickRedirect, false, 63850).isSupported) {
                finishPending(this, state)
            }
        })
        GiftViewModels.observeGiftState("GiftTabViewModel", null, { state ->
            if (!PatchProxy.proxy(arrayOf<Any?>(state), this, changeQuickRedirect, false, 63851).isSupported) {
                finishPending(this, state)
            }
        })
        GiftViewModels.observeGiftState("GiftDialogViewModel", null, { state ->
            if (!PatchProxy.proxy(arrayOf<Any?>(state), this, changeQuickRedirect, false, 63852).isSupported) {
                finishPending(this, state)
            }
        })
        GiftViewModels.observeGiftState("GiftComboViewModel", null, { state ->
            if (!PatchProxy.proxy(arrayOf<Any?>(state), this, changeQuickRedirect, false, 63853).isSupported) {
                finishPending(this, state)
            }
        })
    }

    /**
     * 执行延迟事件拦截逻辑.
     */
    override fun invoke(event: GiftPanelState.PanelEvent): Boolean {
        // When a Robust patch redirect supports this call, its result replaces the logic below.
        val result = PatchProxy.proxy(arrayOf<Any>(event), this, changeQuickRedirect, false, 63855)
        return if (result.isSupported) {
            result.result as Boolean
        } else {
            when {
                event is LazyEvent && event.stage == LazyEvent.Stage.INITIALIZE -> {
                    // Events are grouped per target state class in a set, so an event already held
                    // under that class is not added again; the map keeps classes in
                    // first-insertion order.
                    if (pendingEvents[event.targetStateType] == null) {
                        pendingEvents[event.targetStateType] = mutableSetOf(event)
                    } else {
                        pendingEvents[event.targetStateType]?.add(event)
                    }
                    // A held event yields true; the two other branches yield false.
                    true
                }
                event is UserInteractEvent && LiveSettingKeys.LIVE_GIFT_DEFAULT_SELECT_JUMP_OPTIMIZE.value -> {
                    // Drops the events waiting on every state class, so no later state change
                    // reposts them; the interaction event itself still yields false.
                    pendingEvents.clear()
                    false
                }
                else -> false
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * 对应状态变化后, 结束该状态下暂存的延迟事件并重新分发.
         */
        fun finishPending(router: GiftEventRouter, state: GiftPanelState.PanelState?) {
            if (PatchProxy.proxy(
                    arrayOf<Any?>(
                        router,
                        state
                    ), null, changeQuickRedirect, true, 63856
                ).isSupported
            ) {
                return
            }
            if (PatchProxy.proxy(
                    arrayOf<Any?>(state),
                    router,
                    changeQuickRedirect,
                    false,
                    63857
                ).isSupported
            ) {
                return
            }
            // A null state releases nothing.
            state ?: return
            // The key is the runtime class of the emitted state, so only events whose
            // targetStateType is exactly that class match.
            val events = router.pendingEvents[state::class.java]
            // The entry is removed before reposting, so the next emission of the same class finds
            // nothing left to release.
            router.pendingEvents.remove(state::class.java)
            events?.forEach { event ->
                if (event.stage != LazyEvent.Stage.FINISH) {
                    // Events already at FINISH are skipped, and each released event is set to
                    // FINISH before its origin event is posted.
                    event.stage = LazyEvent.Stage.FINISH
                    GiftViewModels.postGiftEvent(event.originEvent)
                }
            }
        }
    }

}
