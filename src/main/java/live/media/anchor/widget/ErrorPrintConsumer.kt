/*
 * Prints the stack trace of each error it receives, as an Rx error callback.
 */
package live.media.anchor.widget

import io.reactivex.functions.Consumer

object ErrorPrintConsumer : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        e.printStackTrace()
    }
}
