/*
 * Adds a Subscription to EventBus under the parsed event name and then replies with an empty
 * result. The Subscription holds the current container id, the caller's timestamp, the bridge
 * event listener and the web view. On release, EventBus is asked to remove subscriptions for that
 * container id.
 */
package jsbridge.event

import app.sdk.jsbridge.core.Bridge
import app.sdk.jsbridge.core.PlatformKind
import web.bridge.event.EventBus
import web.bridge.event.Subscription
import app.sdk.jsbridge.core.service.ContainerIdProvider
import jsbridge.permission.JsBridge

class SubscribeEventImpl : SubscribeEvent() {

    fun getPageId(): String {
        val idProvider = getInstance(ContainerIdProvider::class.java)
        // Falls back to an empty string when no provider is registered or the provider returns no
        // id.
        return idProvider?.getContainerId() ?: ""
    }

    override fun handleSubscribe(
        params: SubscribeEventParams,
        callback: SubscribeCallback,
        type: PlatformKind
    ) {
        val pageId = getPageId()
        EventBus.addSubscription(
            Subscription(
                pageId,
                params.timestamp,
                getInstance(Bridge.BridgeEventListener::class.java),
                getInstance(JsBridge::class.java)?.webView
            ), params.eventName
        )
        callback.onResult(SubscribeResult(), "")
    }


    override fun release() {
        super.release()
        EventBus.removeByContainer(getPageId())
    }
}
