/*
 * Adapts a Subscriber to the bridge's BridgeEventListener so EventBus can call it, wrapping each
 * name and params pair in a new NativeEvent before passing it on. A supported PatchProxy result
 * replaces that call.
 */
package web.bridge.event

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.sdk.jsbridge.core.Bridge.BridgeEventListener
import app.sdk.jsbridge.core.BridgeParams

/**
 * 把 event bus 事件转发给 subscriber
 */
class EventForwarder(val subscriber: Subscriber): BridgeEventListener {
    override fun onEvent(eventName: String, params: BridgeParams?) {
        val varargs_var = arrayOf(eventName, params)
        val change = PatchProxy.proxy(varargs_var, this, changeQuickRedirect, false, 110866)
        val patch = change.isSupported
        if (patch) { change.result } else { subscriber.onEvent(NativeEvent(eventName, params)) }
    }

    companion object{
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

    }
}
