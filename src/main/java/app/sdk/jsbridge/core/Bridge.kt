package app.sdk.jsbridge.core

import app.cache.provider.ServiceContainer

/**
 * One bridge method that a hybrid page (web, Lynx or RN) calls by [name]. It is attached to the
 * service container of its page, from which it reads the page's services, and answers through a
 * [Callback] with a map of "code" (1 is success), "msg" and "data".
 */
interface Bridge {
    val name: String

    val accessType: PlatformType

    fun attach(container: ServiceContainer)

    fun dispatch(params: BridgeParams, callback: Callback, type: PlatformKind)

    fun release()

    /** Who may call the method. */
    enum class PlatformType { PUBLIC, PRIVATE, PROTECT }

    interface Callback {
        fun onResponse(response: Map<String, Any>)
    }

    /** Hears the native events that a page subscribed to. */
    interface BridgeEventListener {
        fun onEvent(name: String, params: BridgeParams?)
    }
}
