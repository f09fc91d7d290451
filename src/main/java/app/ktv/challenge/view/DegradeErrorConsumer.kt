/*
 * Logs a failed degrade request at info level under the sendDegradeRequest tag, with an empty
 * string when the error has no message.
 */
package app.ktv.challenge.view

import android.util.Log
import io.reactivex.functions.Consumer

object DegradeErrorConsumer : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        Log.i("sendDegradeRequest", throwable.message ?: "")
    }
}
