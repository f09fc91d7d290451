/*
 * A contract for anything that exposes a parent scope of type S, where S is a Scope2.
 */
package app.scope.base

import scope.Scope2

interface ScopeProvider<S: Scope2> {

    val parentScope: S
}
