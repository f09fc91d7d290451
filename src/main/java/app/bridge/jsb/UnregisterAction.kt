/*
 * RxJava action that removes from EventBus the subscriber stored in a shared Ref holder for one
 * event name, matching the forwarder that JsEventSubscriber registers.
 */
package app.bridge.jsb

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Action
import kotlin.jvm.internal.Ref
import web.bridge.event.EventBus
import web.bridge.event.Subscriber

class UnregisterAction(
    private val subscriberRef: Ref.ObjectRef<Subscriber?>,
    private val eventName: String
) : Action {
    override fun run() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 5236).isSupported) {
            return
        }
        // When the holder is still empty, for example because subscribe never ran, nothing is
        // unsubscribed and the action simply returns.
        subscriberRef.element?.let { EventBus.unsubscribe(eventName, it) }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
