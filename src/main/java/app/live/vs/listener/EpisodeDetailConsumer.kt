/*
 * A consumer that accepts a UserInfo and does nothing with it. Its shared INSTANCE serves
 * subscribers that only need to ignore emissions.
 */
package app.live.vs.listener

import app.user.model2.UserInfo
import io.reactivex.functions.Consumer

class EpisodeDetailConsumer<T> : Consumer<UserInfo?> {

    override fun accept(userInfo: UserInfo?) {}

    companion object {
        @JvmField
        public val INSTANCE: EpisodeDetailConsumer<*> = EpisodeDetailConsumer<UserInfo>()
    }
}
