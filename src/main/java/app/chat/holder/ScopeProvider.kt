/*
 * Scope2 subtype whose companion NullScope is a ready instance that adds no members.
 */
package app.chat.holder

import scope.Scope2

internal interface ScopeProvider : Scope2 {
  companion object NullScope : ScopeProvider
}
