/*
 * Removes a subscription from EventBus under the parsed event name, using a Subscription built for
 * the current container id, and then reports success with an empty result.
 */
package jsbridge.event

import app.sdk.jsbridge.core.Bridge
import app.sdk.jsbridge.core.PlatformKind
import web.bridge.event.EventBus
import web.bridge.event.Subscription
import app.sdk.jsbridge.core.service.ContainerIdProvider
import jsbridge.permission.JsBridge

open class UnsubscribeEventImpl : UnsubscribeEvent() {

    private fun getPageId(): String {
        // An empty string means no provider is registered or the provider returned no id.
        return getInstance(ContainerIdProvider::class.java)?.getContainerId() ?: ""
    }

    override fun handleUnsubscribe(
        params: UnsubscribeEventParams,
        callback: UnsubscribeCallback,
        type: PlatformKind
    ) {
        val pageId = getPageId()
        EventBus.removeSubscription(
            Subscription(
                pageId,
                System.currentTimeMillis(),
                getInstance(Bridge.BridgeEventListener::class.java),
                // the web view is only passed when there is no container id
                if (pageId.isEmpty()) getInstance(JsBridge::class.java)?.webView else null
            ), params.eventName
        )
        callback.onResult(UnsubscribeResult(), "")
    }
}
