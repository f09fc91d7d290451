/*
 * Item scope whose count is the fixed position given at construction.
 */
package app.chat.holder

import scope.Scope2
import app.scope.base.ScopeBase

class GuestScopeItem(parentScope: Scope2, val position: Int) : ScopeBase<Scope2>(parentScope),
    ItemCountScope, GuestScope {

    override fun getCount(): Int = position
}
