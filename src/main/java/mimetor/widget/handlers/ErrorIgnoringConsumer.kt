/*
 * Swallows any Throwable it receives, so an Rx error path ends silently with nothing logged.
 */
package mimetor.widget.handlers

import io.reactivex.functions.Consumer

/**
 * 忽略收到的错误，不做任何处理
 */
object ErrorIgnoringConsumer : Consumer<Throwable> {

    override fun accept(t: Throwable?) {
    }
}
