/*
 * Declares callbacks that a bridge widget implementation receives. Each one hands over a single
 * bridge handler, lifecycle, prefetch or state-observer object, and attachWidget supplies the
 * BridgeSupportWidget. The interface itself fixes no order of calls.
 */
package app.browser.injection

import app.bridge.handler.PairUserAdapter
import app.bridge.handler.ObservingStateMethod
import app.bridge.handler.RemoveCardDialogMethod
import app.bridge.jsb.LoadFinishListener
import app.live.data.HybridStateObserver
import app.live.prefetch.PrefetchModule
import com.bytedance.android.live.browser.jsbridge.widget.BridgeSupportWidget

interface BridgeWidgetListener {
    fun onLynxEvent(event: PairUserAdapter)

    fun onLifecycle(event: LoadFinishListener)

    fun onStateChange(method: ObservingStateMethod)

    fun onRenderEvent(method: RemoveCardDialogMethod)

    fun onEventCallback(prefetch: PrefetchModule)

    fun onDataEvent(data: HybridStateObserver)

    fun attachWidget(widget: BridgeSupportWidget)
}
