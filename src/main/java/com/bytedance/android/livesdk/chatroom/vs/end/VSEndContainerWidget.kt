/*
 * Shows a hybrid page inside a recyclable widget. onInit finds the container and wires the
 * presenter's callbacks. onBind then opens the page from its first argument and observes app
 * events on the main thread for as long as the widget's lifecycle keeps the subscription. The
 * container is made visible only once the presenter reports the page ready. Bridge methods
 * registered on the widget are passed on to the same presenter, and onDestroy releases it.
 */
package com.bytedance.android.livesdk.chatroom.vs.end

import android.view.View
import android.view.ViewGroup
import app.events.EventBus
import app.accessibility.widget.event.AppEvent
import app.live.hybrid2.BottomHybridManager
import app.live.hybrid2.MethodRegistrar
import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget
import com.bytedance.android.livesdk.R
import app.common.util.rx.AutoDisposeHelper
import jsbridge.permission.CommandMethod

class VSEndContainerWidget() : LiveRecyclableWidget(), MethodRegistrar {

    private var hybridContainer: ViewGroup? = null

    /**
     * One presenter per widget instance, created with it and released in onDestroy.
     */
    private val hybridPresenter = BottomHybridManager()

    override fun getLayoutId(): Int {
        return R.layout.garvinia_widget_vs_end_container
    }

    override fun onInit(args: Array<out Any>?) {
        hybridContainer = findViewById(R.id.hybrid_container)
        // Callbacks are set here, before onBind can open a page, so a ready signal from the first
        // load is not missed.
        hybridPresenter.onReady = ::onHybridViewPageFinished
        hybridPresenter.onError = ::error
        hybridPresenter.onLoadStart = ::onLoadStart
        hybridPresenter.onFallback = null
    }

    override fun onBind(args: Array<out Any>?) {
        // The first bind argument is the page url; a missing or non-string value leaves the
        // container without a page.
        // The finish url has no lynx form, so it opens as a web page.
        val url = args?.getOrNull(0) as? String ?: ""
        // An empty url or a container not found in onInit leaves the presenter unopened.
        if (url.isNotEmpty()) {
            hybridContainer?.let {
                hybridPresenter.open(url, it, false)
            }
        }

        // The subscription is disposed through AutoDisposeHelper bound to this widget, so events
        // stop reaching onAppEvent with its lifecycle.
        EventBus.getInstance().observeMain(AppEvent::class.java)
            .`as`(AutoDisposeHelper.bind(this))
            .subscribe { event ->
                if (event is AppEvent) {
                    onAppEvent(event)
                }
            }
    }

    private fun onLoadStart() {
    }

    private fun onHybridViewPageFinished() {
        // Guards against the ready callback arriving after the widget's view is gone.
        if (isViewValid()) {
            hybridContainer?.visibility = View.VISIBLE
        }
    }

    private fun error() {
    }

    private fun onAppEvent(event: AppEvent) {
    }

    override fun onDestroy() {
        super.onDestroy()
        hybridPresenter.release()
    }

    /**
     * Forwarding lets the page call methods registered through this widget.
     */
    override fun registerMethod(name: String, func: CommandMethod<out Any, Any>) {
        hybridPresenter.registerMethod(name, func)
    }

    override fun onReleaseData() {

    }

}
