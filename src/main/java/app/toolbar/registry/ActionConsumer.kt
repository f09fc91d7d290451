/*
 * Wraps a Kotlin lambda as an RxJava Consumer that forwards each StateStack it receives.
 */
package app.toolbar.registry

import io.reactivex.functions.Consumer

class ActionConsumer(val action : (StateStack) -> kotlin.Unit) : Consumer<StateStack>{
    override fun accept(t: StateStack) {
        action(t)
    }
}
