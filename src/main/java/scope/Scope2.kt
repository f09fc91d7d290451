/*
 * Marker interface for scopes, plus a functional predicate over them.
 */
package scope

/**
 * 作用域
 */
interface Scope2 {
    fun interface Predicate2<in T : Scope2> {
        fun matches(scope: T): Boolean
    }
}
