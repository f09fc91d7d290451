/*
 * Caches, keyed by class, the running services of a scope's ScopeManager node that pass a
 * caller-given filter. refresh() enters the scope and rebuilds the map under the node's read lock.
 * clear() empties the map and leaves the scope. Lookups between calls see the last snapshot.
 */
package app.chat.holder

import kotlin.concurrent.read
import scope.Scope2
import scope.ScopeManager
import scope.enter
import scope.leave

internal class ScopeRegistry<C : Scope2, E : Any>(
  private val filter: Sequence<Any>.() -> Sequence<E>,
  private val createScope: () -> C
) {
  private var entriesByClass: Map<Class<*>, E> = mapOf()
  /**
   * Created on first access with no synchronization.
   */
  val scope by lazy(LazyThreadSafetyMode.NONE) { createScope() }
  /**
   * Matches only the exact runtime class used as the key, so an interface or supertype tag returns
   * null.
   */
  fun <R> getInstance(tag: Class<R>): R? = entriesByClass[tag] as? R
  fun refresh() {
    scope.enter()
    ScopeManager.findNode(scope)?.run {
      val map = mutableMapOf<Class<*>, E>()
      lock.read {
        runningServices.asSequence()
          .filter { Any::class.java.isAssignableFrom(it.key) }
          .map { it.value }
          .filter()
          .forEach {
            // Keyed by runtime class, so a later entry of the same class replaces an earlier one.
            map[it.javaClass] = it
          }
      }
      entriesByClass = map
    } ?: let {
      // No node for the scope: the filter only sees an empty sequence.
      val map = mutableMapOf<Class<*>, E>()
      emptySequence<Any>().filter().forEach {
        map[it.javaClass] = it
      }
      entriesByClass = map
    }
  }

  fun clear() {
    entriesByClass = mapOf()
    scope.leave()
  }

  fun getValues(): Sequence<E> = entriesByClass.asSequence().map { it.value }
}
