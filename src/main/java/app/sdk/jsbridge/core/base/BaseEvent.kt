package app.sdk.jsbridge.core.base

import app.cache.provider.ServiceContainer
import app.sdk.jsbridge.core.Bridge

/**
 * Base of the bridge methods: keeps the page's service container that the method is attached to,
 * and answers the caller with a result or an error code.
 */
abstract class BaseEvent : Bridge {

    private var container: ServiceContainer? = null

    override fun attach(container: ServiceContainer) {
        this.container = container
    }

    /** The page's service of that class, or null when the page has none or is not attached. */
    fun <T : Any> getInstance(clazz: Class<T>): T? = container?.get(clazz)

    override fun release() {
        container = null
    }

    protected fun sendResult(callback: Bridge.Callback, data: Map<String, Any>, msg: String) {
        callback.onResponse(mapOf("code" to 1, "msg" to msg, "data" to data))
    }

    protected fun sendError(callback: Bridge.Callback, code: Int, msg: String = "") {
        callback.onResponse(mapOf("code" to code, "msg" to msg, "data" to emptyMap<String, Any>()))
    }
}
