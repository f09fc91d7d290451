/*
 * Keeps an in-process publish/subscribe registry keyed by event name, plus a time-limited queue of
 * recent events that can be replayed to subscriptions added later. post prunes the queue, appends
 * the event and forwards it to each Subscription listed under its name. subscribe records one
 * Subscription per subscriber and passes it to addSubscription, which also replays matching queued
 * events. Every method shares the three collections, and each is created lazily on first getter
 * access. Each member first calls PatchProxy.proxy with its own number; when the result reports
 * isSupported, that result is used in place of the body.
 */
package web.bridge.event

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentSkipListSet
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.abs

/**
 * 一个简单的事件订阅发布系统。监听 webview 到 native 的事件和订阅 native 事件
 */
object EventBus {

    /**
     * Passed to every PatchProxy.proxy call below.
     */
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * Built once, on the first read through eventQueue. Kotlin's lazy is synchronized by default,
     * so concurrent first reads still create a single list.
     */
    @JvmField
    val eventQueueLazy: Lazy<CopyOnWriteArrayList<Event2>> = lazy {
        val varargs_var = arrayOf<Any>()
        val change = PatchProxy.proxy(varargs_var, this, changeQuickRedirect, false, 110863)
        val patch = change.isSupported
        if (patch) { change.result as CopyOnWriteArrayList<Event2> } else { CopyOnWriteArrayList<Event2>() }
    }

    @JvmField
    val subscriptionsByEventNameLazy: Lazy<ConcurrentHashMap<String, CopyOnWriteArrayList<Subscription>>> = lazy {
        val varargs_var = arrayOf<Any>()
        val change = PatchProxy.proxy(varargs_var, this, changeQuickRedirect, false, 110864)
        val patch = change.isSupported
        if (patch) { change.result as ConcurrentHashMap<String, CopyOnWriteArrayList<Subscription>> } else { ConcurrentHashMap<String, CopyOnWriteArrayList<Subscription>>() }
    }

    @JvmField
    val subscriptionsBySubscriberLazy: Lazy<ConcurrentHashMap<Subscriber, Subscription>> = lazy {
        val varargs_var = arrayOf<Any>()
        val change = PatchProxy.proxy(varargs_var, this, changeQuickRedirect, false, 110865)
        val patch = change.isSupported
        if (patch) { change.result as ConcurrentHashMap<Subscriber, Subscription> } else { ConcurrentHashMap<Subscriber, Subscription>() }
    }

    /**
     * 最近 5 分钟内发布的事件，后来的订阅者也会收到
     */
    val eventQueue: CopyOnWriteArrayList<Event2>
        get() {
            val varargs_var = arrayOf<Any>()
            val change = PatchProxy.proxy(varargs_var, this, changeQuickRedirect, false, 110875)
            val patch = change.isSupported
            // Falls back to the lazy value when the proxy result is not supported, and that first
            // read is what creates the list.
            return (if (patch) change.result else eventQueueLazy.value) as CopyOnWriteArrayList<Event2>
        }

    val subscriptionsByEventName: ConcurrentHashMap<String, CopyOnWriteArrayList<Subscription>>
        get() {
            val varargs_var = arrayOf<Any>()
            val change = PatchProxy.proxy(varargs_var, this, changeQuickRedirect, false, 110872)
            val patch = change.isSupported
            return (if (patch) change.result else subscriptionsByEventNameLazy.value) as ConcurrentHashMap<String, CopyOnWriteArrayList<Subscription>>
        }

    val subscriptionsBySubscriber: ConcurrentHashMap<Subscriber, Subscription>
        get() {
            val varargs_var = arrayOf<Any>()
            val change = PatchProxy.proxy(varargs_var, this, changeQuickRedirect, false, 110870)
            val patch = change.isSupported
            return (if (patch) change.result else subscriptionsBySubscriberLazy.value) as ConcurrentHashMap<Subscriber, Subscription>
        }

    /**
     * 发布事件，同时清理 eventQueue 中的过期事件
     */
    @JvmStatic
    fun post(event: Event2) {
        val varargs_var = arrayOf(event)
        val change = PatchProxy.proxy(varargs_var, null, changeQuickRedirect, true, 110869)
        val patch = change.isSupported
        if (patch) {
            change.result
        } else {

            // An event without a name returns before pruning, so it is neither queued nor
            // delivered.
            if (event.eventName == null) return

            val now = System.currentTimeMillis()
            // 删除超过 5 分钟（300s）的事件
            val overTimeList = ConcurrentSkipListSet<Event2>()
            for (item in eventQueue) {
                // Keeps events within 300000 ms of now in either direction. With now = 400000, an
                // event stamped 50000 differs by 350000 and is dropped, while one stamped 100000
                // differs by exactly 300000 and stays.
                if (abs(now - item.timestamp) <= 1000 * 60 * 5) continue
                overTimeList.add(item)
            }
            for (item in overTimeList) {
                eventQueue.remove(item)
            }

            // Queued before dispatch, so addSubscription can find it in the queue while it lasts.
            eventQueue.add(event)
            // 分发给订阅了该事件的所有订阅
            val subscriptions = subscriptionsByEventName[event.eventName]
            if (subscriptions != null) {
                for (subscription in subscriptions) {
                    // Subscriptions without a forwarder are skipped. The list is copy-on-write, so
                    // changes made during delivery do not affect this loop.
                    subscription.forwarder?.let { it.onEvent(event.eventName, event.params) }
                }
            }
        }
    }

    /**
     * 订阅事件
     */
    @JvmStatic
    fun subscribe(
        eventName: String,
        subscriber: Subscriber
    ) {
        val varargs_var = arrayOf(eventName, subscriber)
        val change = PatchProxy.proxy(varargs_var, null, changeQuickRedirect, true, 110876)
        val patch = change.isSupported
        if (patch) {
            change.result
        } else {
            val timestamp = System.currentTimeMillis()
            // Stamps the subscription with the current time, which addSubscription compares
            // against queued event timestamps.
            subscribe(eventName, subscriber, timestamp)
        }
    }

    @JvmStatic
    private fun subscribe(eventName: String, subscriber: Subscriber, timestamp: Long) {
        val varargs_var = arrayOf(eventName, subscriber, timestamp)
        val change = PatchProxy.proxy(varargs_var, null, changeQuickRedirect, true, 110868)
        val patch = change.isSupported
        if (patch) {
            change.result
        } else {
            // A subscriber keeps its container id across subscriptions, so its Subscriptions are
            // equal to each other, since equality is keyed on a non-empty containerId.
            val containerId = subscriptionsBySubscriber[subscriber]?.containerId ?: UUID.randomUUID().toString()
            // A new forwarder wraps the subscriber on every call.
            val eventForwarder = EventForwarder(subscriber)
            val subscription =
                Subscription(containerId, timestamp, eventForwarder)
            // duplicated subscribe will override the old one.
            subscriptionsBySubscriber.put(subscriber, subscription)
            // If the name's list already holds an equal Subscription, addSubscription leaves that
            // list unchanged. The list then keeps the earlier object, while
            // subscriptionsBySubscriber points to the new one.
            addSubscription(subscription, eventName)
        }
    }

    @JvmStatic
    fun addSubscription(subscription: Subscription, eventName: String?) {
        val varargs_var = arrayOf(subscription, eventName)
        val change = PatchProxy.proxy(varargs_var, null, changeQuickRedirect, true, 110871)
        val patch = change.isSupported
        if (patch) {
            change.result
        } else {
            if (eventName == null) return
            // Creates the list for a name on first use. Lists stay in the map even after they
            // become empty.
            val subscriptions = subscriptionsByEventName.getOrPut(eventName) { CopyOnWriteArrayList<Subscription>() }
            if (subscriptions.contains(subscription)) return
            subscriptions += subscription

            // support late subscriber
            for (queueEvent in eventQueue) {
                if (queueEvent.eventName != eventName) continue
                // Replays only queued events stamped no earlier than the subscription. With a
                // subscription stamped 1000, an event stamped 900 is skipped, and one stamped 1000
                // or 1200 is delivered.
                if (subscription.timestamp > queueEvent.timestamp) continue
                subscription.forwarder?.let { it.onEvent(eventName, queueEvent.params) }
            }
        }
    }

    /**
     * 移除某个容器里面的事件
     */
    @JvmStatic
    fun removeByContainer(containerId: String) {
        val varargs_var = arrayOf(containerId)
        val change = PatchProxy.proxy(varargs_var, null, changeQuickRedirect, true, 110874)
        val patch = change.isSupported
        if (patch) {
            change.result
        } else {
            // Scans every event name. Each copy-on-write list is iterated over a snapshot, so
            // removing from it inside the loop is allowed. Entries in subscriptionsBySubscriber
            // are left as they are.
            for (entry in subscriptionsByEventName) {
                for (subscription in entry.value) {
                    if (subscription.containerId != containerId) continue
                    entry.value.remove(subscription)
                }
            }

        }
    }

    @JvmStatic
    fun unsubscribe(eventName: String, subscriber: Subscriber) {
        val varargs_var = arrayOf(eventName, subscriber)
        val change = PatchProxy.proxy(varargs_var, null, changeQuickRedirect, true, 110867)
        val patch = change.isSupported
        if (patch) {
            change.result
        } else {
            // Null for a subscriber that never subscribed, which removeSubscription ignores.
            val subscription = subscriptionsBySubscriber[subscriber]
            removeSubscription(subscription, eventName)
            // The subscriber's entry, and with it its container id, is kept while another name
            // still lists an equal Subscription, so later subscribe calls reuse that id.
            if (subscriptionsByEventName.values.none { it.contains(subscription) }) subscriptionsBySubscriber.remove(subscriber)
        }
    }

    @JvmStatic
    fun removeSubscription(subscription: Subscription?, eventName: String?) {
        val varargs_var = arrayOf(subscription, eventName)
        val change = PatchProxy.proxy(varargs_var, null, changeQuickRedirect, true, 110873)
        val patch = change.isSupported
        if (patch) {
            change.result
        } else {
            // A null subscription or name, or a name with no list, makes this a no-op. An emptied
            // list stays in the map.
            if (subscription == null || eventName == null) return
            val subscriptions = subscriptionsByEventName[eventName] ?: return
            subscriptions.remove(subscription)
        }
    }

}
