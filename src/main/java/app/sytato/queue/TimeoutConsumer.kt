/*
 * Treats any error as a timeout for one user. It ignores the throwable, removes that user by
 * string id from the user info center, then reports a Timeout status with the message, room and
 * user.
 */
package app.sytato.queue

import app.interact.audience.AudienceEventTracker
import app.live.message.LinkerMessage
import io.reactivex.functions.Consumer

class TimeoutConsumer(
        private val userInfoCenter: LinkUserInfoCenter,
        private val message: LinkerMessage,
        private val roomId: Long,
        private val userId: Long
) : Consumer<Throwable> {
    override fun accept(ignored: Throwable) {
        // Remove failed audience
        userInfoCenter.removeUser(userId.toString())

        //MARK - AudienceEventTracker
        AudienceEventTracker.reportWrdsUserListForMessage(message, roomId, userId, AudienceEventTracker.WrdsStatusType.Timeout)
    }

}
