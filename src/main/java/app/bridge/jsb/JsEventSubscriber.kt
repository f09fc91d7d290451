/*
 * Turns bridge events of one name into an RxJava source: subscribing registers a forwarder with
 * EventBus, and each NativeEvent it receives is re-emitted as a SubscriberJsEvent. The forwarder
 * is kept in a caller-supplied Ref holder so that UnregisterAction, given the same holder and
 * name, can remove it.
 */
package app.bridge.jsb

import app.chat.event.SubscriberJsEvent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import kotlin.jvm.internal.Ref
import web.bridge.event.EventBus
import web.bridge.event.NativeEvent
import web.bridge.event.Subscriber

class JsEventSubscriber(
    private val subscriberRef: Ref.ObjectRef<Subscriber?>,
    private val eventName: String
) : ObservableOnSubscribe<SubscriberJsEvent> {

    override fun subscribe(emitter: ObservableEmitter<SubscriberJsEvent>) {
        if (PatchProxy.proxy(arrayOf<Any>(emitter), this, changeQuickRedirect, false, 5235).isSupported) {
            return
        }
        // Overwrites any earlier forwarder in the holder, so after repeated subscriptions only the
        // latest one can be found for unsubscribing.
        subscriberRef.element = EventForwarder(emitter)
        // The non-null assertion cannot fail here because the element was assigned on the previous
        // line.
        EventBus.subscribe(eventName, subscriberRef.element!!)
    }

    // Passes every received JS event on to the emitter.
    private class EventForwarder(
        private val emitter: ObservableEmitter<SubscriberJsEvent>
    ) : Subscriber {
        override fun onEvent(event: NativeEvent) {
            if (PatchProxy.proxy(arrayOf<Any>(event), this, changeQuickRedirect, false, 5234).isSupported) {
                return
            }
            // A null params value yields a null payload instead of JSON text; the event name is
            // passed through unchanged.
            emitter.onNext(SubscriberJsEvent(event.eventName, event.params?.toJson()))
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
