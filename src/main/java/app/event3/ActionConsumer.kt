/*
 * Adapts a callback into an RxJava consumer of Option values, skipping options whose getOrNull
 * gives null.
 */
package app.event3

import app.event.value.Option
import app.event.value.getOrNull
import io.reactivex.functions.Consumer

class ActionConsumer<T>(
        private val action: (T) -> Unit
) : Consumer<Option<T>> {
    override fun accept(it: Option<T>) {
        it.getOrNull()?.let(action)
    }
}
