package app.chat.holder

import scope.Scope2
import app.scope.base.ScopeBase

/**
 * Counterpart of GuestScopeItem for CountScope children.
 */
class SimpleGuestScopeItem(parentScope: Scope2, val position: Int) : ScopeBase<Scope2>(parentScope),
    CountScope, GuestScope {

    /**
     * The count equals the slot position passed in.
     */
    override fun getCount(): Int = position
}
