/*
 * Base for gift panel handlers: at construction it subscribes to the shared gift view model's
 * event stream and hands each PanelEvent to the subclass's onGiftEvent. State leaves through
 * stateData, which callers observe with or without a lifecycle. No subscription is made when the
 * view model or its action manager is missing at construction. dispose ends the event subscription
 * and empties the extra disposables.
 */
package app.feature.pageselect.rules

import com.bytedance.ies.sdk.widgets.NextLiveData
import app.gift.helper.GiftViewModels
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import androidx.lifecycle.LifecycleOwner as r_2

/**
 * 事件订阅基类——封装 [GiftPanelState.PanelEvent] 事件流的订阅与释放，具体事件分发由子类实现。
 */
abstract class GiftEventBinder(val lifecycleOwner: r_2) {

    /** 对外暴露的可观察状态。 */
    val stateData = NextLiveData<GiftPanelState.PanelState>()

    /** 事件订阅句柄，dispose 时一并释放。 */
    val eventSubscription: Disposable? =
        GiftViewModels.getGiftViewModel()?.giftActionManager2?.onEvent()?.subscribe(object : Consumer<GiftPanelState.PanelEvent> {
            override fun accept(event: GiftPanelState.PanelEvent) {
                onGiftEvent(event)
            }
        })

    /** Observes [stateData] for [owner] (always, when null) and answers the current state. */
    fun observeStateChange(owner: r_2?, observer: androidx.lifecycle.Observer<GiftPanelState.PanelState>): GiftPanelState.PanelState? {
        if (owner != null) stateData.observe(owner, observer) else stateData.observeForever(observer)
        return stateData.value
    }

    /** 子类可追加的 RxJava 订阅集合，在 dispose() 中统一清理。 */
    val disposables = CompositeDisposable()

    /** 由子类实现具体的事件分发。 */
    abstract fun onGiftEvent(event: GiftPanelState.PanelEvent)

    open fun dispose() {
        eventSubscription?.let {
            if (!it.isDisposed) it.dispose()
        }
        // Clearing rather than disposing keeps the container usable for later additions.
        disposables.clear()
    }
}
