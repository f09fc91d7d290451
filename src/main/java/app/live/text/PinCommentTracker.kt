/*
 * Reports pin-comment analytics through EventTracker, sending each event as a name, a string map
 * and Room::class.java. Most methods build the map from a CountdownComment's content, commenter id
 * and comment message id. The click and on-wall methods read from a MessageMeta or a
 * PinCommentMessage instead. In every method that takes isRequestUserAnchor, user_type is "anchor"
 * when it is true and "admin" otherwise. Two methods derive a duration from CountdownComment time
 * fields, and one reuses the caller's map for two events in a row.
 */
package app.live.text

import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.android.logsdk.format.Spm
import app.live.stats.EventTracker
import app.calnevio.MessageMeta
import app.live.message.PinCommentMessage
import app.live.model3.CountdownComment
import g.a.a.n.util.report

object PinCommentTracker {

    @JvmStatic
    fun trackCommentClick(chatMessage: MessageMeta, isSpecialScreen: Boolean?, isRequestUserAnchor: Boolean) {
        // comment_content comes from messageId3 and comment_id from timestamp. A null
        // isSpecialScreen reports "0".
        EventTracker.getInstance().track(
                "livesdk_comment_click",
                mapOf(
                        "comment_content" to chatMessage.messageId3,
                        "from_user_id" to chatMessage.user.id.toString(),
                        "comment_id" to chatMessage.timestamp.toString(),
                        "user_type" to if (isRequestUserAnchor) "anchor" else "admin",
                        "is_special_screen" to if (isSpecialScreen == true) "1" else "0"
                ), Room::class.java
        )
    }

    @JvmStatic
    fun trackCommentDelete(pinComment: CountdownComment, deleteWay: String, isRequestUserAnchor: Boolean) {
        // delete_status is always the fixed value on_wall in this event.
        EventTracker.getInstance().track(
                "livesdk_comment_delete",
                mapOf(
                        "delete_way" to deleteWay,
                        "delete_status" to "on_wall",
                        "from_user_id" to pinComment.commenterId.toString(),
                        "user_type" to if (isRequestUserAnchor) "anchor" else "admin",
                        "comment_id" to pinComment.commentMsgId.toString()
                ), Room::class.java
        )
    }

    @JvmStatic
    fun trackCommentStayDuration(pinComment: CountdownComment, deleteWay: String, duration: Long, isRequestUserAnchor: Boolean) {
        // The duration is sent exactly as passed. trackPinnedStayDuration is the path that derives
        // it.
        EventTracker.getInstance().track(
                "livesdk_comment_stay_duration",
                mapOf(
                        "comment_content" to pinComment.content,
                        "delete_way" to deleteWay,
                        "duration" to duration.toString(),
                        "user_type" to if (isRequestUserAnchor) "anchor" else "admin",
                        "from_user_id" to pinComment.commenterId.toString(),
                        "comment_id" to pinComment.commentMsgId.toString()
                ), Room::class.java
        )
    }

    @JvmStatic
    fun trackPinnedStayDuration(pinComment: CountdownComment, deleteWay: String, duration: Long, isRequestUserAnchor: Boolean) {
        // msgTime is scaled down by 1,000,000 with integer truncation before it is subtracted. For
        // example, duration 5000 and msgTime 3,000,000,000 give 5000 − 3000 = 2000 as the reported
        // duration.
        val stayDuration = duration - pinComment.msgTime / 1000000L
        trackCommentStayDuration(pinComment, deleteWay, stayDuration, isRequestUserAnchor)
    }

    @JvmStatic
    fun trackCommentDeleteWithExtra(deleteExtra: MutableMap<String, String>, pinDuration: Long, isRequestUserAnchor: Boolean) {
        // An empty map sends neither event and leaves the map untouched.
        if (deleteExtra.isEmpty())
            return
        // The caller's map is changed in place: user_type is added here, and later delete_status
        // is removed and duration added, so the caller sees all three changes afterward.
        deleteExtra["user_type"] = if (isRequestUserAnchor) "anchor" else "admin"
        EventTracker.getInstance().track(
                "livesdk_comment_delete",
                deleteExtra, Room::class.java
        )
        // The delete event has already been sent with delete_status. Removing it and adding
        // duration reshapes the same map for the stay-duration event.
        deleteExtra.remove("delete_status")
        deleteExtra["duration"] = pinDuration.toString()
        EventTracker.getInstance().track("livesdk_comment_stay_duration", deleteExtra, Room::class.java)
    }

    @JvmStatic
    fun trackOnWallReviewDuration(currentPinContent: CountdownComment, success: String, isRequestUserAnchor: Boolean) {
        // msgTime minus eventTime is scaled down by 1,000,000 with truncation. For example,
        // 5,200,000 − 2,000,000 = 3,200,000 gives 3. If eventTime is later than msgTime, the
        // result is negative.
        val duration = (currentPinContent.msgTime - currentPinContent.eventTime) / 1000000L
        EventTracker.getInstance().track(
                "livesdk_comment_on_wall_review_duration",
                mapOf(
                        "duration" to duration.toString(),
                        "from_user_id" to currentPinContent.commenterId.toString(),
                        "user_type" to if (isRequestUserAnchor) "anchor" else "admin",
                        "comment_id" to currentPinContent.commentMsgId.toString(),
                        "is_success" to success
                ), Room::class.java
        )
    }

    @JvmStatic
    fun trackFailedComment(pinComment: CountdownComment, failReason: String, isRequestUserAnchor: Boolean) {
        // failReason is passed through unchanged as failure_reason.
        EventTracker.getInstance().track(
                "livesdk_failed_comment",
                mapOf(
                        "comment_content" to pinComment.content,
                        "failure_reason" to failReason,
                        "from_user_id" to pinComment.commenterId.toString(),
                        "user_type" to if (isRequestUserAnchor) "anchor" else "admin",
                        "comment_id" to pinComment.commentMsgId.toString()
                ), Room::class.java
        )
    }

    @JvmStatic
    fun trackCommentOnWall(pinMessage: PinCommentMessage, isRequestUserAnchor: Boolean) {
        EventTracker.getInstance().track(
                "livesdk_comment_on_wall",
                mapOf(
                        "comment_content" to pinMessage.content,
                        "from_user_id" to (pinMessage.user?.id?.toString()
                                ?: ""),
                        "user_type" to if (isRequestUserAnchor) "anchor" else "admin",
                        "comment_id" to pinMessage.baseMessage.messageId.toString()
                ), Room::class.java
        )
    }

    @JvmStatic
    fun trackCommentPin(pinComment: CountdownComment, isSpecialScreen: Boolean, isRequestUserAnchor: Boolean) {
        // isSpecialScreen maps to "1" or "0" here, and it cannot be null, unlike in
        // trackCommentClick.
        EventTracker.getInstance().track(
                "livesdk_comment_pin",
                mapOf(
                        "comment_content" to pinComment.content,
                        "from_user_id" to pinComment.commenterId.toString(),
                        "comment_id" to pinComment.commentMsgId.toString(),
                        "user_type" to if (isRequestUserAnchor) "anchor" else "admin",
                        "is_special_screen" to if (isSpecialScreen) "1" else "0"
                ), Room::class.java
        )
    }

    /**
     * A pinned comment shown on the wall to this viewer from a pin message.
     */
    @JvmStatic
    fun onCommentShow(pinComment: CountdownComment) {
        // No user_type is sent, because this method has no anchor flag.
        EventTracker.getInstance().track(
                "livesdk_comment_show",
                mapOf(
                        "comment_content" to pinComment.content,
                        "from_user_id" to pinComment.commenterId.toString(),
                        "comment_id" to pinComment.commentMsgId.toString()
                ), Room::class.java
        )
    }

    fun logSpmEvent(spm: String, info: String) {
        // Builds an Spm from the given string with a single info argument, then reports it under
        // the LivePinComment tag through the imported report extension.
        Spm.obtain(spm).addArg("info", info).report("LivePinComment")
    }

}
