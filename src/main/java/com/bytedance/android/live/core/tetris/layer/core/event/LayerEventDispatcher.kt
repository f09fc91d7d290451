/*
 * Routes layer events to resolvers by event class: registerResolver indexes a resolver under each
 * class returned by its resolvableEvents, and dispatch calls onEvent on every resolver indexed
 * under the event's exact runtime class. As a LifecycleObserver it clears all registrations on
 * ON_DESTROY, so later dispatches reach no resolver until new ones register.
 */
package com.bytedance.android.live.core.tetris.layer.core.event

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

class LayerEventDispatcher : LifecycleObserver {

  /**
   * Each event class maps to a set, so registering the same resolver twice for one class still
   * delivers the event to it once.
   */
  private val eventToResolverMap = HashMap<Class<out LayerEvent>, HashSet<ElementEventResolver>>()

  fun registerResolver(resolver: ElementEventResolver?) {
    if (changeQuickRedirect != null) {
      val PatchProxy = PatchProxy.proxy(arrayOf(resolver), this, changeQuickRedirect, false, 8553)
      if (PatchProxy.isSupported) {
        return
      }
    }
    val sp = mutableListOf<EventPair>()

    // A null resolver adds no pair, so the call registers nothing.
    resolver?.let { rv -> sp.add(EventPair(rv.resolvableEvents(), rv)) }
    // Index the resolver under every event class it handles
    for (pair in sp) {
      for (t in pair.list) {
        val set =
          if (eventToResolverMap.containsKey(t)) eventToResolverMap[t]!! else HashSet<ElementEventResolver>().apply {
            eventToResolverMap[t] = this
          }
        set.add(pair.resolver)
      }
    }
  }

  fun dispatch(event: LayerEvent) {
    if (changeQuickRedirect != null) {
      val PatchProxy = PatchProxy.proxy(arrayOf(event), this, changeQuickRedirect, false, 8554)
      if (PatchProxy.isSupported) {
        return
      }
    }
    // Lookup uses the exact class, so a resolver registered only for a superclass of the event is
    // not called; a class with no entry returns without work.
    val resolvers = eventToResolverMap[event.javaClass] ?: return
    // Resolvers run in HashSet iteration order, not in registration order.
    resolvers.forEach { it.onEvent(event) }
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
  fun onDestroy() {

    if (changeQuickRedirect != null) {
      val PatchProxy = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 8556)
      if (PatchProxy.isSupported) {
        return
      }
    }
    CastStateObserver.detach(this)
    eventToResolverMap.clear()
  }

  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }

  /**
   * Pairs a resolver with the event classes it declared; equals and hashCode combine both, list
   * first, so two pairs match only when their class lists are equal in the same order and the
   * resolvers are equal.
   */
  class EventPair(val list: List<Class<out LayerEvent>>, val resolver: ElementEventResolver) {
    override fun equals(other: Any?): Boolean {

      if (changeQuickRedirect != null) {
        val PatchProxy = PatchProxy.proxy(arrayOf(other), this, changeQuickRedirect, false, 8549)
        if (PatchProxy.isSupported) {
          return PatchProxy.result as Boolean
        }
      }
      if (this === other) return true

      if (other !is EventPair) return false
      return (list == other.list && resolver == other.resolver)
    }

    override fun hashCode(): Int {

      if (changeQuickRedirect != null) {
        val PatchProxy = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 8548)
        if (PatchProxy.isSupported) {
          return PatchProxy.result as Int
        }
      }
      var result = list.hashCode()
      result = 31 * result + resolver.hashCode()
      return result
    }

    override fun toString(): String {

      if (changeQuickRedirect != null) {
        val PatchProxy = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 8551)
        if (PatchProxy.isSupported) {
          return PatchProxy.result as String
        }
      }
      return "EventPair(list=$list, resolver=$resolver)"
    }

    companion object {
      @JvmField
      var changeQuickRedirect: ChangeQuickRedirect? = null
    }
  }
}
