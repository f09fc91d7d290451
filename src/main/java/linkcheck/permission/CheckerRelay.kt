/*
 * Chains a permission step with a plugin install check. request stores the caller's callback and
 * runs the wrapped checker with this relay as its callback. When that checker succeeds, a timing
 * stat starts and the interact plugin's install check is launched, and its callback later hands
 * the params to the stored callback. A checker error goes straight through. The install callback
 * reads the stored callback via the companion accessor, so request must run before any result
 * arrives.
 */
package linkcheck.permission

import app.interact.audience.InteractStatReporter
import app.webview.PluginRegistry
import com.meituan.robust.ChangeQuickRedirect
import live.link.request.LinkCallback
import live.link.request.LinkRequester
import live.sytato.request.SytaToRequest
import live.sytato.request.PermissionException
import live.sytato.request.RequestParams

/**
 * 权限检查器中继类
 * 先执行输入的检查器，成功后检查连麦插件是否已安装，再把结果转交给回调
 */
class CheckerRelay(private val inputChecker: LinkRequester<RequestParams>) :
    LinkRequester<RequestParams>, LinkCallback<RequestParams> {

    /**
     * 当前回调对象
     */
    private lateinit var consumer: LinkCallback<RequestParams>

    /**
     * 处理检查错误
     * @param e 权限异常
     */
    override fun onError(e: PermissionException) {
        consumer.onError(e)
    }

    /**
     * 检查成功回调
     * @param params 连麦请求参数
     * @param r 请求参数
     */
    override fun onSuccess(params: SytaToRequest, r: RequestParams?) {
        InteractStatReporter.start("live_resource")
        val startTime = System.currentTimeMillis()
        // The start time captured above travels inside the callback, so the install duration can
        // be reported when the install check finishes.
        PluginRegistry.LiveResource.checkInstall(
            params.context,
            "interact",
            LinkPluginLoadCallback(this, startTime, params, r)
        )
    }

    /**
     * 执行请求
     * @param params 连麦请求参数
     * @param consumer 请求回调
     */
    override fun request(params: SytaToRequest, consumer: LinkCallback<RequestParams>) {
        this.consumer = consumer
        inputChecker.request(params, this)
    }

    companion object {
        /**
         * 热修复代理
         */
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * 获取中继类当前的回调对象
         * @param relay 中继类实例
         * @return 请求回调
         */
        fun getConsumer(relay: CheckerRelay): LinkCallback<RequestParams> = relay.consumer
    }
}
