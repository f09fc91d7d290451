/*
 * Logs a fixed success line for a degrade request and ignores the returned string.
 */
package app.ktv.challenge.view

import android.util.Log
import io.reactivex.functions.Consumer

object DegradeSuccessConsumer : Consumer<String?> {
    override fun accept(s: String?) {
        Log.i("sendDegradeRequest", "success")
    }
}
