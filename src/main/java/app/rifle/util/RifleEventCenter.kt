/*
 * Keeps a list of payload handlers for each bridge event type and sends each dispatched payload to
 * all of that type's handlers. A single process-wide instance is reached through instance. The
 * three public methods synchronise on that object, so registration and dispatch do not interleave.
 */
package app.rifle.util

import rifle.bridge.event.BridgeEventType
import rifle.bridge.event.Payload
import rifle.bridge.event.PayloadHandler

internal class RifleEventCenter {

    val eventObserverMap: MutableMap<BridgeEventType, ArrayList<PayloadHandler<Payload>>> by lazy { mutableMapOf() }

    @Synchronized
    fun addObserver(
        eventType: BridgeEventType,
        eventCallback: PayloadHandler<Payload>
    ) {
        // A list is created on the first add and never removed. A type whose last handler was
        // removed keeps an empty list, which hasObserver treats as having no observers.
        var observerList = eventObserverMap[eventType]
        if (observerList == null) {
            observerList = arrayListOf()
            eventObserverMap[eventType] = observerList
        }
        if (!observerList.contains(eventCallback)) {
            observerList.add(eventCallback)
        }
    }

    @Synchronized
    fun removeObserver(
        eventType: BridgeEventType,
        eventCallback: PayloadHandler<Payload>
    ) {
        val observerList = eventObserverMap[eventType] ?: return
        if (observerList.contains(eventCallback)) {
            observerList.remove(eventCallback)
        }
    }

    @Synchronized
    fun dispatchEvent(
        eventType: BridgeEventType,
        eventMsg: Payload
    ): Boolean {
        if (!hasObserver(eventType)) {
            return false
        }
        // The loop runs over a copy, so a handler can add or remove observers during dispatch
        // without breaking it. Handlers run while the lock is held.
        eventObserverMap[eventType]?.toList()?.forEach {
            it.handle(eventMsg)
        }
        return true
    }

    private fun hasObserver(BridgeEventType: BridgeEventType) =
        eventObserverMap[BridgeEventType]?.let { it.size > 0 } ?: false

    companion object {
        private val instanceLazy = lazy { RifleEventCenter() }

        val instance: RifleEventCenter
            get() = instanceLazy.value
    }
}
