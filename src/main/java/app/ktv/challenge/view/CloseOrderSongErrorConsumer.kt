/*
 * Logs the throwable's message as an error under the KTV tag; a missing message is logged as
 * "null".
 */
package app.ktv.challenge.view

import app.logging.LogUtils
import io.reactivex.functions.Consumer

class CloseOrderSongErrorConsumer : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        LogUtils.error("garvinia_ktv", throwable.message.toString())
    }

    companion object {
        @JvmField
        val INSTANCE = CloseOrderSongErrorConsumer()
    }
}
