package garvinia.android.live.base.core.interaction.layer.element.event

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.ConcurrentHashMap

/**
 * One layer event hub per room, keyed by the room's data center hash: the interaction fragment
 * posts layer events (e.g. the keyboard's bottom offset) and the layer's elements observe them.
 */
object LayerEventHelper {
    private val hubs = ConcurrentHashMap<Int, EventHub>()

    class EventHub {
        private val subject = PublishSubject.create<Any>()

        fun post(event: Any) {
            subject.onNext(event)
        }

        fun events(): Observable<Any> = subject
    }

    @JvmStatic
    fun getEventHub(key: Int): EventHub = hubs.getOrPut(key) { EventHub() }
}
