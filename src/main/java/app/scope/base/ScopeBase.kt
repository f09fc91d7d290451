/*
 * An open base class that meets both Scope2 and ScopeProvider by holding the parent scope of type
 * S given at construction.
 */
package app.scope.base

import scope.Scope2
import com.meituan.robust.ChangeQuickRedirect

open class ScopeBase<S: Scope2>(
    override val parentScope: S,
): Scope2, ScopeProvider<S> {

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
