/*
 * Rx consumer that logs a throwable's message under the DebugHybridTools_JSB tag; a null message
 * is logged as "null".
 */
package app.jsbridge.call

import app.logging.LogUtils
import io.reactivex.functions.Consumer

object ErrorLogConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable?) {
        LogUtils.info("DebugHybridTools_JSB", t?.message.toString())
    }
}
