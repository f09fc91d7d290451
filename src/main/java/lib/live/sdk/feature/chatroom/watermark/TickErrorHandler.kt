/*
 * Logs the message of each error it is handed, without rethrowing; INSTANCE is one shared handler.
 */
package lib.live.sdk.feature.chatroom.watermark

import com.bytedance.common.utility.Logger
import io.reactivex.functions.Consumer

class TickErrorHandler : Consumer<Throwable> {

    override fun accept(th: Throwable) {
        Logger.e(th.message)
    }

    companion object {
        @JvmField
        val INSTANCE = TickErrorHandler()
    }
}
