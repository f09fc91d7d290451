/*
 * Error sink for reactive streams that prints the received throwable's stack trace, with one
 * shared instance.
 */
package app.ktv.anchor.lyrics.tone

import io.reactivex.functions.Consumer

class LyricsErrorConsumer<T> : Consumer<T?> {

    companion object {
        @JvmStatic
        val instance = LyricsErrorConsumer<Any?>()
    }

    override fun accept(raw: T?) {
        (raw as Throwable).printStackTrace()
    }
}
