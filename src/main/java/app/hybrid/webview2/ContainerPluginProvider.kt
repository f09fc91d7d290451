/*
 * Gives the hybrid container one lifecycle tracker and modules per view. A WebView gets a
 * WebViewEventReporter bound to it, and any other view gets none.
 */
package app.hybrid.webview2

import android.view.View
import android.webkit.WebView
import app.hybrid.callback.HybridViewListener
import app.lynx.bridge.view.ViewProviders
import app.webview.jsevent.WebViewEventReporter
import jsbridge.permission.LynxModule2

/**
 * 容器 Provider，提供生命周期回调与按视图的插件
 */
class ContainerPluginProvider : ViewProviders {

    /**
     * 返回容器生命周期回调
     */
    override fun getTrackers(): List<HybridViewListener> {
        // Each call builds a new client, and each client reads the monitor sampling setting when
        // it is constructed.
        return listOf(
            WebViewLifecycleClient()
        )
    }

    /**
     * 获取容器级业务插件
     */
    override fun getModulesForView(view: View): List<LynxModule2> {
        return when (view) {
            // 注入 WebView 事件打点
            is WebView  -> listOf(WebViewEventReporter(view))
            else        -> emptyList()
        }
    }
}
