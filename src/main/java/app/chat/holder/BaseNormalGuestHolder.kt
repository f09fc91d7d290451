/*
 * Base for ViewInjector services tied to a battle-seat scope; onStart and onStop are final no-ops,
 * so subclasses cannot override them.
 */
package app.chat.holder

import scope.Service2

abstract class BaseNormalGuestHolder<T : BattleScopeContract>(protected val viewHolderScope: T) :
    ViewInjector, Service2 {
    final override fun onStart() {}
    final override fun onStop() {}
}
