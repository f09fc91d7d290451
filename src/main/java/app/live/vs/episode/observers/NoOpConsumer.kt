/*
 * Rx consumer that discards every UserInfo, null included, and does nothing.
 */
package app.live.vs.episode.observers

import app.user.model2.UserInfo
import io.reactivex.functions.Consumer

object NoOpConsumer : Consumer<UserInfo?> {
    override fun accept(userInfo: UserInfo?) = Unit
}
