/*
 * Logs the message of an Rx stream's error under the VSPaidBlockWidget tag; having no state, its
 * one INSTANCE can be shared.
 */
package app.live.sdk.feature.chatroom.vs.widget

import app.logging.LogUtils
import io.reactivex.functions.Consumer

class LoginErrorConsumer : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        LogUtils.error("VSPaidBlockWidget", throwable.message)
    }

    companion object {
        @JvmField
        val INSTANCE = LoginErrorConsumer()
    }
}
