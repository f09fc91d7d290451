/*
 * Decides per live-room message what shouldFilter returns, branching on the message's runtime
 * type; most branches return false for the current user's own messages and otherwise defer to a
 * room style setting through shouldFilterByStyle. Type-1 comments go through isNotDrop, a rate
 * limiter whose window fields persist on the instance across calls, so results depend on call
 * order and timing. mMode changes the comment and user-text rules: 2 is fold mode, and 1 makes
 * priorityScore matter.
 */
package app.live.message.filter

import com.bytedance.android.live.user.IUserService
import app.chat.gate.MessageGate
import app.core.ServiceLocator
import app.live.message.BaseMessage
import app.live.message.ChatMessage
import app.live.message.ChatMessage4
import app.live.message.CommentMessage
import app.live.message.EmojiMessage
import app.live.message.CyvaLiaMessage
import app.live.message.GiftMessage
import app.live.message.RoomEnterMessage
import app.live.message.SocialMessage
import app.live.message.UserTextMessage
import valvodor.model.RoomInfo

/**
 * <pre>
 *  cover logic:
 *    1. filter by the message style settings of the room
 *    2. limit chat message(3/s)
 * </pre>
 */
open class MessageFilter(val mRoom: RoomInfo, val mIMessageGate: MessageGate,
                         val mFromFoldSource: Boolean, private val mMode: Int) : FoldCallback {
    /**
     * Start in ms of the current one-second counting window; starting at 0 makes the first counted
     * comment open a fresh window.
     */
    private var lastMessageTime: Long = 0
    private var messageCount: Int = 0

    override fun shouldFilter(message: BaseMessage?): Boolean {
        var filter = true
        // Stays -1 when no user service or user is available, so sender ids are compared against
        // -1.
        var authorId = -1L
        val userCenter = ServiceLocator.getService(IUserService::class.java)?.user()
        if (userCenter != null) {
            authorId = userCenter.currentUserId
        }
        // for check enter message
        if (message is RoomEnterMessage) {
            // The enter message of any other user returns true; only the current user's own
            // returns false.
            if (!message.isSameUser(ServiceLocator.getService(IUserService::class.java).user().currentUser)) {
                return true
            } else {
                return false
            }
        } else if (message is CommentMessage) {
            // Only messageType 1 can be filtered, and only when isNotDrop refuses it. Comments
            // the current user wrote never reach isNotDrop, so they use up no rate slot.
            val user = message.user
            filter = (user == null || user.id != authorId) && message.messageType == 1L && !isNotDrop(message, mIMessageGate)
            return filter
        } else if (message is GiftMessage) {
            val user = message.user
            if (user != null && user.id != authorId) {
                return shouldFilterByStyle(mRoom.getGiftMessageStyle(), mFromFoldSource)

            } else {
                return false
            }
        } else if (message is EmojiMessage) {
            val user = message.user
            // Emoji messages use the gift style setting, not a separate one.
            if (user != null && user.id != authorId) {
                return shouldFilterByStyle(mRoom.getGiftMessageStyle(), mFromFoldSource)
            } else {
                return false
            }
        } else if (message is ChatMessage4) {
            val user = message.user
            if (user != null && user.id != authorId) {
                // ChatMessage4 also uses the gift style setting.
                return shouldFilterByStyle(mRoom.getGiftMessageStyle(), mFromFoldSource)
            } else {
                return false
            }
        } else if (message is CyvaLiaMessage) {
            val type = message.action
            // A null user gives null, which never equals authorId, so the message is treated as
            // someone else's.
            val isSelf = (message.user?.id == authorId)
            return if (isSelf){
                false
            } else if (type == 1 || type == 2) {
                shouldFilterByStyle(mRoom.getFansMessageStyle(), mFromFoldSource)
            }else{
                false
            }
        } else if (message is SocialMessage) {
            val user = message.user
            val type = message.relationType
            if (user?.id == authorId) {
                return false
            } else if (type == 1L || type == 2L) {
                return shouldFilterByStyle(mRoom.getFollowMessageStyle(), mFromFoldSource)
            } else if (type == 3L) {
                return shouldFilterByStyle(mRoom.getShareMessageStyle(), mFromFoldSource)
            } else {
                return false
            }
        } else if (message is ChatMessage) {
            // Tested after ChatMessage4, so a message matching both types takes the earlier
            // branch.
            return true
        } else if (message is UserTextMessage) {
            var isShouldFilter: Boolean = !isSelfMessage(message)
            // Example: in fold mode with foldType 0, or in mode 1 with priorityScore 0, this
            // returns false; in any other mode it returns whether the sender is someone other than
            // the current user.
            if ((!isFoldMode() || message.baseMessage.foldType != 0L)
                && (mMode != 1 || message.baseMessage.priorityScore != 0L)) {
                return isShouldFilter
            }else{
                return false
            }

        }
        return false
    }

    fun isFoldMode(): Boolean {
        return mMode == 2
    }

    private fun isSelfMessage(message: UserTextMessage): Boolean {
        // A missing user or user service counts as not self, so the message is filtered.
        val user = message.user ?: return false
        val id = user.id
        val userCenter = ServiceLocator.getService(IUserService::class.java)?.user() ?: return false
        return id == userCenter.currentUserId
    }

    // at most 3 counted messages per second, none while the message is marked as too much
    private fun isNotDrop(message: CommentMessage, messageGate: MessageGate): Boolean {
        var drop = true
        val baseMessage = message.baseMessage
        // Counting is skipped in fold mode unless foldType is 0 or 2, in mode 1 unless
        // priorityScore is 0, and in every other mode.
        val dropDirectly = if (isFoldMode()) {
            baseMessage == null || (baseMessage.foldType != 0L && baseMessage.foldType != 2L)
        } else if (mMode != 1) {
            true
        } else {
            baseMessage == null || baseMessage.priorityScore != 0L
        }
        if (!dropDirectly) {
            // The window resets only after more than 1000 ms, so the count applies per window
            // rather than per rolling second.
            if (System.currentTimeMillis() - lastMessageTime > 1000) { // 1s
                messageCount = 0
                lastMessageTime = System.currentTimeMillis()
            }
            // Example: with 3 comments already counted in this window, a fourth has messageCount
            // 3, which is not below 3, so it is dropped.
            val limit = if (message.isTooMuchMsg()) 0 else 3
            if (messageCount < limit) {
                messageCount += 1
                drop = false
            }
        }
        if (isFoldMode()) {
            // FoldType 3 skips counting above, so this path keeps the comment without using a slot
            // when the gate is available.
            if (baseMessage != null && baseMessage.foldType == 3L && messageGate.isAvailable()) {
                drop = false
            }
        }
        return !drop
    }

}
