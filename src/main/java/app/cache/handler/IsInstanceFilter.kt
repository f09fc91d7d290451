/*
 * Predicate that tests whether a value is an instance of the key's clazz.
 */
package app.cache.handler

class IsInstanceFilter(val type: StateMachine.StateKey) : (Any) -> Boolean {

    override operator fun invoke(it: Any): Boolean {
        return this.type.clazz.isInstance(it)
    }

}
