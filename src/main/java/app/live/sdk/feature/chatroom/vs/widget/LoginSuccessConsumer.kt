/*
 * For each emitted user, logs "login success" under the VSPaidBlockWidget tag without reading the
 * user; being stateless, INSTANCE can be shared.
 */
package app.live.sdk.feature.chatroom.vs.widget

import app.logging.LogUtils
import app.user.model2.UserInfo
import io.reactivex.functions.Consumer

class LoginSuccessConsumer : Consumer<UserInfo> {
    override fun accept(user: UserInfo) {
        LogUtils.info("VSPaidBlockWidget", "login success")
    }

    companion object {
        @JvmField
        val INSTANCE = LoginSuccessConsumer()
    }
}
