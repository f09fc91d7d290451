/*
 * Hosts a hybrid page inside the end-page container and exposes its JS bridge. onInit must come
 * before onBind: it finds the container and wires the page callbacks on the HybridManager, and
 * onBind only starts loading when that container exists. onBind also subscribes to LiveEvent on
 * the main thread, with the subscription tied to this widget through AutoDisposeHelper. onDestroy
 * releases the hybrid manager, and registerHandler forwards named bridge commands to that same
 * manager.
 */
package com.bytedance.android.livesdk.chatroom.end.vs

import android.view.View
import android.view.ViewGroup
import app.common.util.rx.AutoDisposeHelper
import app.live.events.LiveEvent
import app.events.EventBus
import app.live.endpage.hybrid.HybridManager
import app.live.endpage.hybrid.JsBridgeRegistry
import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget
import com.bytedance.android.livesdk.R
import io.reactivex.android.schedulers.AndroidSchedulers
import jsbridge.permission.CommandMethod

class EndContainerWidgetForVs : LiveRecyclableWidget(), JsBridgeRegistry {
    /**
     * 装载 hybrid 视图
     */
    var hybridContainer: ViewGroup? = null

    /**
     * 管理 hybrid 视图的加载与释放
     */
    val hybridHelper = HybridManager()

    override fun getLayoutId(): Int {
        return R.layout.garvinia_widget_vs_end_container
    }

    override fun onInit(args: Array<out Any>?) {
        hybridContainer = findViewById(R.id.hybrid_container)
        // Of these callbacks only page-finished has a visible effect: it shows the container once
        // the page finishes loading.
        hybridHelper.pageFinishedCallback = this::onHybridViewPageFinished
        hybridHelper.errorCallback = this::error
        hybridHelper.beforeLoadCallback = this::onLoadStart
        hybridHelper.finishCallback = null
    }

    private fun onLoadStart() {
    }

    private fun onHybridViewPageFinished() {
        if (isViewValid) {
            // The check keeps a late page-finished callback from touching a view that is no longer
            // valid.
            hybridContainer?.visibility = View.VISIBLE
        }
    }

    private fun error() {
    }

    override fun onBind(args: Array<out Any>?) {
        // The URL is the first bind argument. Null args, an empty argument array or a first value
        // that is not a String all give an empty URL, and then nothing is loaded.
        val url = args?.getOrNull(0) as? String ?: ""
        if (url.isNotEmpty()) {
            hybridContainer?.let { container ->
                hybridHelper.init(url, container)
            }
        }
        EventBus.getInstance().observeMain(LiveEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDisposeHelper.bind<LiveEvent>(this))
            .subscribe {
                if (it is LiveEvent) {
                    onEvent(it)
                }
            }
    }

    private fun onEvent(event: LiveEvent) {
    }

    override fun onReleaseData() {
    }

    override fun onDestroy() {
        super.onDestroy()
        hybridHelper.destroy()
    }

    override fun registerHandler(
        name: String,
        func: CommandMethod<*, Any>,
    ) {
        // Forwards each handler to the manager that also loads the page in onBind.
        hybridHelper.registerHandler(name, func)
    }
}
