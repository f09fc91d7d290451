/*
 * Hosts one hybrid container, Lynx when the page parameters carry Lynx data and H5 otherwise, and
 * forwards view calls to it. loadHybridComponent reports a load event, asks the host dependencies
 * to build the container, adds its view, registers a bridge method that caches log events, and
 * registers the stored bridge listeners. When no Lynx container can be built, showError rebuilds
 * the view as H5 from the fallback URL or asks the monitor to recover. Cached events are reported
 * once in release.
 */
package app.hybrid.container.bridge

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.webkit.WebView
import annie.AnnieServices
import app.annie.web.image.isHttpUrl
import app.annie.webcard.WebCardComponent
import app.event2.EventReporter
import app.accessibility.core.bridge.JsBridgeManager
import app.hybrid.callback.HybridContainerBase
import app.hybrid.callback.HybridViewListener
import app.platform.hybrid.core.api.container.DialogManager
import app.hybrid.component.HybridCard
import hybrid.model.HybridType
import app.hybrid.open.HybridOpener
import app.hybrid.param3.CommonHybridParam
import app.hybrid.param3.PageParam
import app.log.Logger2
import app.service2.ServiceLocator
import app.view.ViewCallback
import card.provider.CardServiceProxy
import com.google.gson.Gson
import com.google.gson.JsonObject
import jsbridge.permission.BridgeContext
import jsbridge.permission.CommandMethod

@SuppressLint("ViewConstructor")
class HybridCardView(context: Context, val hybridParams: PageParam?, var monitor: ViewCallback?)
    : HybridCard(context) {

    var hybridCallback: HybridViewListener? = null
    var extraParams: Map<String, Any>? = null
    var baseHybridParamVo: CommonHybridParam? = null
    /**
     * Keyed by event name, so a later call with the same name replaces the earlier params;
     * insertion order is the order release reports them in.
     */
    var pendingEvents: MutableMap<String, MutableMap<String, String>> = LinkedHashMap<String, MutableMap<String, String>>()
    /**
     * Keeps the last container creation failure message so showError can pass it on when the Lynx
     * container is missing.
     */
    var errorMessage: String = ""
    /**
     * Kept so that every newly built container, including the H5 fallback, gets the same listeners
     * registered on its bridge manager.
     */
    var bridgeListeners: MutableList<DialogManager.DialogManagerListener> = ArrayList<DialogManager.DialogManagerListener>()
    /**
     * Base in milliseconds that release subtracts from the current time when an event has no
     * duration of its own.
     */
    var startTime: Long = 0

    fun getMBaseHybridParamVo(): CommonHybridParam? {
        return baseHybridParamVo
    }

    /**
     * lynxParam alone decides the type; with null hybridParams no container is built.
     */
    init {
        hybridParams?.let {
            loadHybridComponent(if (it.lynxParam != null) DialogManager.HybridType.LYNX else DialogManager.HybridType.H5)
        }
    }

    /**
     * Returns null while no component exists; otherwise the component is cast to
     * HybridContainerBase to reach its runtime.
     */
    private fun getJSBridgeManger(): JsBridgeManager? {
        val component = getMCurrentHybridComponent()
        if (component != null) {
            return (component as HybridContainerBase).getRuntime()
        }
        return null
    }

    override fun setCornerRadii(topLeft: Float, topRight: Float, bottomRight: Float, bottomLeft: Float) {
        getMCurrentHybridComponent()?.setCornerRadii(topLeft, topRight, bottomRight, bottomLeft)
    }

    override fun setRadius(radius: Float) {
        getMCurrentHybridComponent()?.setRadius(radius)
    }

    override fun setOnScrollChangeListener(listener: DialogManager.OnScrollChangeListener) {
        getMCurrentHybridComponent()?.setOnScrollChangeListener(listener)
    }

    override fun onResume() {
        getMCurrentHybridComponent()?.onResume()
    }

    override fun loadUrl(url: String?, params: Map<String, Any>?) {
        // Saved so the H5 fallback in showError can reload with the same extra parameters.
        extraParams = params
        super.loadUrl(url, params)
    }

    private fun loadHybridComponent(type: DialogManager.HybridType) {
        baseHybridParamVo = if (type == DialogManager.HybridType.LYNX) {
            hybridParams?.lynxParam?.commonHybridParam
        } else {
            hybridParams?.webParam?.commonHybridParam
        }

        monitor?.showRetry()
        monitor?.stop()

        val hybridTypeStr = if (type == DialogManager.HybridType.LYNX) "lynx" else "web"
        val scheme = baseHybridParamVo?.scheme ?: ""
        val originalUrl = baseHybridParamVo?.originalUrl ?: ""
        val url = originalUrl.split("?").filterNotNull().firstOrNull() ?: ""

        AnnieServices.getService(EventReporter::class.java).reportEvent(
            "livesdk_live_container_load",
            mapOf(
                Pair("scheme", scheme),
                Pair("container_type", hybridTypeStr),
                Pair("original_url", originalUrl),
                Pair("url", url),
                Pair("page_type", this.hybridParams?.pageType?.pageType ?: "")
            )
        )

        // Creation errors are caught and recorded rather than thrown; a result that is not a
        // HybridContainerBase is stored as null.
        try {
            val component = AnnieServices.hostDependencies?.create(
                type,
                hybridParams,
                getContext(),
                ViewEventForwarder(this, type)
            )
            setMCurrentHybridComponent(component as? HybridContainerBase)
        } catch (e: Throwable) {
            monitor?.setViewAttr(null, 200, e.message ?: "unknown container error")
            errorMessage = e.message ?: "unknown container error"
            Logger2.debug("Annie_Card", e.message ?: "unknown container error")
        }

        monitor?.hideLoading()

        // Only a missing Lynx container leads to showError; a missing H5 container leaves the
        // later steps as no-ops, so the H5 load that showError starts cannot call showError again
        // from here.
        if (getMCurrentHybridComponent() == null && type == DialogManager.HybridType.LYNX) {
            showError(
                200,
                errorMessage
            )
            return
        }

        val component = getMCurrentHybridComponent()
        component?.registerMethod("lynxReleaseSendLog", object : CommandMethod<JsonObject, Any?>() {
            override fun invoke(param: JsonObject, context: BridgeContext): Any? {
                param["eventName"]?.let {
                    if (it.isJsonPrimitive && !it.asString.isNullOrEmpty()) {
                        // Treated as false when the field is absent or not a primitive.
                        val isNoLivePrefix =
                            param["noLivePrefix"]?.let { el -> if (el.isJsonPrimitive) el.asJsonPrimitive.asBoolean else false }
                                ?: false

                        val eventName = if (isNoLivePrefix) {
                            "noLivePrefix" + it.asString
                        } else {
                            it.asString
                        }

                        // 缓存事件参数, 在 release 时统一上报
                        pendingEvents[eventName] =
                            Gson().fromJson<MutableMap<String, String>?>(param["params"], StringMapTypeToken().type)
                                ?: LinkedHashMap<String, String>()
                    }
                }
                return null
            }
        })

        // The monitor is configured with the view before the view is added to this layout.
        getMCurrentHybridComponent()?.getHybridView()?.let {
            monitor?.applyConfig(it, if (type == DialogManager.HybridType.LYNX) HybridType.Lynx else HybridType.H5)
            addView(it)
        }

        if (AnnieServices.getConfig().isCardEnabled) {
            CardServiceProxy.instance.showCard(getContext(), this)
        }

        // Registers listeners that were added before this container existed.
        getJSBridgeManger()?.let {
            bridgeListeners.forEach { listener ->
                listener.register(it)
            }
        }
    }

    fun showError(errorCode: Int, errorMsg: String) {
        // A blank fallback counts as none here, so the monitor calls below are skipped.
        val fallbackUrl = hybridParams?.lynxParam?.fallbackUrl?.let { if (it.isBlank()) null else it }
        if (fallbackUrl != null) {
            monitor?.showError(errorCode, errorMsg)
            monitor?.showEmpty()
            monitor?.trackEvent(fallbackUrl, "", true)
        }

        // Lynx 加载失败且有兜底链接时, 改用 H5 重新加载
        val fallbackUrl2 = hybridParams?.lynxParam?.fallbackUrl
        // TextUtils.isEmpty checks only length, so a whitespace-only fallback still enters this
        // branch.
        if (!TextUtils.isEmpty(fallbackUrl2)) {
            // The old view and container are dropped before the H5 container is built in their
            // place.
            removeAllViews()
            getMCurrentHybridComponent()?.release()
            setMCurrentHybridComponent(null)
            // A URL that isHttpUrl accepts is passed as a string; anything else is passed as a
            // parsed Uri.
            if (isHttpUrl(fallbackUrl2!!)) {
                hybridParams?.webParam = HybridOpener.openH5Fullscreen(fallbackUrl2, null, null)
            } else {
                hybridParams?.webParam = HybridOpener.openH5Fullscreen(
                    null, Uri.parse(fallbackUrl2), null
                )
            }
            loadHybridComponent(DialogManager.HybridType.H5)
            // The listener is attached only when the new component is a WebCardComponent.
            hybridCallback?.let {
                (getMCurrentHybridComponent() as? WebCardComponent)?.attachListener(it)
            }
            getMCurrentHybridComponent()?.let {
                // Reloads with the parameters captured by the last loadUrl call.
                it.loadUrl(params = extraParams)
            }
        } else {
            monitor?.tryRecover(errorCode, errorMsg)
        }
    }

    override fun canGoBack(): Boolean {
        // False unless hybridView is a WebView that has history to go back to.
        return (hybridView as? WebView)?.canGoBack() ?: false
    }

    override fun release() {
        super.release()
        monitor?.onRelease()
        if (pendingEvents.isNotEmpty()) {
            val currentTime = System.currentTimeMillis()
            pendingEvents.forEach {
                val params = it.value
                // A duration sent by the page is kept; otherwise startTime 1000 and a current time
                // of 4500 give "3500".
                if (!params.containsKey("duration")) {
                    params.put("duration", (currentTime - startTime).toString())
                }
                ServiceLocator.getService(EventReporter::class.java).reportEvent(it.key, params)
            }
            // Cleared so that a second release does not report the same events again.
            pendingEvents.clear()
        }
    }

    override fun setJSBridgeListener(listener: DialogManager.DialogManagerListener) {
        // Stored for containers built later, and registered right away if a bridge manager already
        // exists.
        bridgeListeners.add(listener)
        getJSBridgeManger()?.let {
            listener.register(it)
        }
    }

    companion object {
        /**
         * Static entry point that forwards to showError on the given view.
         */
        @JvmStatic
        fun notifyError(view: HybridCardView, errorCode: Int, errorMsg: String) {
            view.showError(errorCode, errorMsg)
        }
    }
}
