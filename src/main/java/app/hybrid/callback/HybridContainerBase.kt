package app.hybrid.callback

import android.net.Uri
import android.view.View
import app.platform.hybrid.core.api.container.DialogManager
import app.accessibility.core.bridge.JsBridgeManager
import app.platform.hybrid.core.container.web.util.isTrustedUrl
import app.platform.hybrid.core.runtime.card.HybridCard
import app.service.bridge.BridgeServiceProxy
import app.service.bridge.JsBridge
import annie.settings.AnnieConfigSettingKeys
import app.state.StateObserver
import jsbridge.permission.BaseHybridHandler
import app.platform.web.jsbridge.method.TypedBridgeMethod
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import org.json.JSONArray

/**
 * Base class of hybrid containers. Registers itself in [ContainerRegistry] and
 * forwards bridge calls to its [JsBridgeManager] runtime.
 */
abstract class HybridContainerBase : DialogManager {

    /** State bridge used while the new data share setting is off. */
    var bridge: JsBridge? = null

    /**
     * This initializer must stay above the init block, because Kotlin runs initializers in
     * declaration order and init registers under this id.
     */
    private val containerId: String = ContainerRegistry.registry.generateContainerId()

    /** State data share used while the new data share setting is on. */
    var dataShare: StateObserver = StateObserver()

    init {
        // This registers `this` while it is still being constructed, before subclass constructors
        // run. The registry holds only a weak reference to it.
        ContainerRegistry.registry.register(containerId, this)
    }

    override fun getContainerId(): String = containerId

    /**
     * Subscribes to state changes for [url] and returns the current state data.
     * Returns an empty map for untrusted urls or when no runtime is attached.
     */
    fun collectStatusData(url: String, sourceUrl: String?): Map<String, Any?> {
        val result = PatchProxy.proxy(arrayOf<Any?>(url, sourceUrl), this, changeQuickRedirect, false, 559)
        if (result.isSupported) return result.result as Map<String, Any?>
        // For an untrusted url this returns before any bridge or data share subscription is
        // created.
        if (!isTrustedUrl(url)) return emptyMap()
        // The setting is read on every call, so a container can switch between the two paths. The
        // cast throws if the value is not a Boolean.
        if (AnnieConfigSettingKeys.HYBRID_USE_NEW_DATA_SHARE.value as Boolean) {
            val bridgeManager = getRuntime() ?: return emptyMap()
            val keysArray =
                runCatching { parseInitialProps(sourceUrl, url) }.getOrNull()
            dataShare.observeWith(url, keysArray, bridgeManager) { data ->
                sendJsEvent("stateObserverChange", data)
            }
            return dataShare.getCurrentStatusData()
        }
        // The bridge is created once, for the first url that reaches this path, and then reused
        // for later urls.
        if (bridge == null) bridge = getRuntime()?.let { BridgeServiceProxy.createJsBridge(it, url) }
        val observer = bridge ?: return emptyMap()

        val keysArray =
            runCatching { parseInitialProps(sourceUrl, url) }.getOrNull()
        observer.subscribe(url, keysArray) { data ->
            sendJsEvent("stateObserverChange", data)
        }

        return observer.params
    }

    /**
     * Reads the `initialProps` JSON array from [sourceUrl]; falls back to [beforeLoadUrl]
     * when [sourceUrl] is blank or holds no non-empty array. Unparseable values give null.
     */
    private fun parseInitialProps(sourceUrl: String?, beforeLoadUrl: String): JSONArray? {
        // With sourceUrl "?initialProps=[]", the empty array is skipped and beforeLoadUrl is
        // parsed instead. Invalid JSON falls through the same way. The fallback result is returned
        // even when it is empty.
        if (!sourceUrl.isNullOrBlank()) {
            Uri.parse(sourceUrl)
                .getQueryParameter("initialProps")
                ?.let { initialProps ->
                    runCatching { JSONArray(initialProps) }.getOrNull()?.takeIf { it.length() > 0 }
                        ?.let { return it }
                }
        }
        return Uri.parse(beforeLoadUrl).getQueryParameter("initialProps")
            ?.let { runCatching { JSONArray(it) }.getOrNull() }
    }

    override fun getHybridView(): View {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 560)
        if (result.isSupported) return result.result as View
        return createHybridView()
    }

    override fun <P, R> registerMethod(name: String, method: TypedBridgeMethod<P, R>) {
        if (PatchProxy.proxy(arrayOf<Any>(name, method), this, changeQuickRedirect, false, 551).isSupported) return
        getRuntime()?.registerMethod(name, method)
    }

    override fun release() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 562).isSupported) return
        // The runtime is released last, after the bridge, the data share, the registry entry and
        // the card entry are cleared.
        bridge?.release()
        dataShare.disposeAll()
        ContainerRegistry.registry.unregister(containerId)
        // Passing null clears what the card holds for this container id.
        HybridCard.getInstance().update(containerId, null)
        getRuntime()?.release()
    }

    /**
     * Sends an event to the JS side through the runtime.
     */
    override fun <T : Any> sendJsEvent(name: String, data: T) {
        if (PatchProxy.proxy(arrayOf<Any>(name, data), this, changeQuickRedirect, false, 556).isSupported) return
        getRuntime()?.sendJsEvent(name, data)
    }

    /**
     * Registers a JS bridge method with the runtime of this container.
     */
    override fun registerMethod(name: String, method: BaseHybridHandler.BridgeHandlerFactory) {
        if (PatchProxy.proxy(arrayOf<Any>(name, method), this, changeQuickRedirect, false, 552).isSupported) return
        getRuntime()?.registerMethod(name, method)
    }

    override fun isLoaded(): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 554)
        // Without a patch this always returns false.
        return if (result.isSupported) result.result as Boolean else false
    }

    override fun setJSBridgeListener(jsBridgeListener: DialogManager.DialogManagerListener) {
        // Only a patch can act on this listener. Otherwise the call does nothing, as do setRadius,
        // setCornerRadii and onRefresh.
        if (PatchProxy.proxy(arrayOf<Any>(jsBridgeListener), this, changeQuickRedirect, false, 561).isSupported) return
    }

    override fun setOnScrollChangeListener(onScrollChangeListener: DialogManager.OnScrollChangeListener) {
        if (PatchProxy.proxy(arrayOf<Any>(onScrollChangeListener), this, changeQuickRedirect, false, 557).isSupported) return
        super.setOnScrollChangeListener(onScrollChangeListener)
    }

    override fun setRadius(radius: Float) {
        if (PatchProxy.proxy(arrayOf<Any>(radius), this, changeQuickRedirect, false, 553).isSupported) return
    }

    override fun setCornerRadii(topLeft: Float, topRight: Float, bottomRight: Float, bottomLeft: Float) {
        if (PatchProxy.proxy(arrayOf<Any>(topLeft, topRight, bottomRight, bottomLeft), this, changeQuickRedirect, false, 558).isSupported) return
    }

    override fun onRefresh() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 555).isSupported) return
    }

    /** Sets the listener that receives the view callbacks of this container. */
    abstract fun attachListener(listener: HybridViewListener)

    /** Loads [url] (the container's own page when null) with [params] for the page. */
    abstract fun loadUrl(url: String? = null, params: Map<String, Any?>? = null)

    abstract fun close()

    /** Lifecycle of the hosting page; a container without work for it keeps these empty. */
    open fun onResume() {}

    open fun onPause() {}

    /** Creates the view returned by [getHybridView]. */
    abstract fun createHybridView(): View

    abstract fun load()

    abstract fun unload()

    /** Bridge runtime of this container, or null if there is none. */
    abstract fun getRuntime(): JsBridgeManager?

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
