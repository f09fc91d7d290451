/*
 * Item scope whose index is the fixed position given at construction.
 */
package app.chat.holder

import scope.Scope2
import app.scope.base.ScopeBase

class GuestScopeValue(parentScope: Scope2, val position: Int) : ScopeBase<Scope2>(parentScope),
    ItemIndexScope, GuestScope {

    override fun getIndex(): Int = position
}
