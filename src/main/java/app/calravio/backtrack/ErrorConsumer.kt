/*
 * Ignores the received item and sends the owning manager to its error state through
 * onError("app").
 */
package app.calravio.backtrack

import io.reactivex.functions.Consumer

class ErrorConsumer<T>(val owner: AudienceBacktrackManager) : Consumer<T> {

    @Throws(Exception::class)
    override fun accept(t: T) {
        owner.onError("app")
    }

}
