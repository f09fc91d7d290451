/*
 * Base for ItemInjector services tied to an empty-seat scope; onStart and onStop are final no-ops,
 * so subclasses cannot override them.
 */
package app.chat.holder

import scope.Service2

abstract class BaseGuestHolder<T : NormalGuestScope2>(protected val viewHolderScope: T) :
    ItemInjector, Service2 {
    final override fun onStart() {}
    final override fun onStop() {}
}
