/*
 * RxJava error consumer that shows any throwable as an error message with the app context; one
 * shared instance serves all subscribers.
 */
package app.flow.transition

import app.common.util.ErrorToaster
import app.common.util.ScreenUtils2
import io.reactivex.functions.Consumer

class ErrorLogConsumer : Consumer<Throwable> {
    @Throws(Throwable::class)
    override fun accept(throwable: Throwable) {
        ErrorToaster.showError(ScreenUtils2.getContext(), throwable)
    }

    companion object {
        @JvmField
        val instance = ErrorLogConsumer()
    }
}
