/*
 * Logs the message of a Throwable; any other input fails the cast.
 */
package app.live.vs.toolbar

import com.bytedance.common.utility.Logger
import io.reactivex.functions.Consumer

object ErrorLogConsumer : Consumer<Any> {
    override fun accept(t: Any) {
        Logger.e((t as Throwable).message)
    }

}
