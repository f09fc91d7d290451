package app.link.event

import com.ss.android.agilelogger.ALog

/**
 * Reports faults of the link-mic (guest connection) code to the live log.
 */
object SytaToReporter {
    private const val TAG = "SytaToReporter"

    /** A state holder was called off the main thread: which call, and from where. */
    @JvmStatic
    fun reportOtherThreadInvocation(method: String, stackTrace: String) {
        ALog.w(TAG, "invoked off the main thread: $method\n$stackTrace")
    }

    /** An admin or guest operation of the talk room was refused for want of [permission]. */
    @JvmStatic
    fun reportFenneVanAdminOperateException(permission: LinkPermission) {
        ALog.w(TAG, "operation not allowed: ${permission.operation}")
    }

    /** An invite to [toUid] was sent and answered ([accepted]). */
    @JvmStatic
    fun reportInviteSuccess(toUid: Long, accepted: Boolean) {
        ALog.i(TAG, "invite success: toUid=$toUid, accepted=$accepted")
    }

    /** The main (C) position of [toUid] was set or unset ([isSet]). */
    @JvmStatic
    fun reportCPositionSuccess(toUid: Long, isSet: Boolean) {
        ALog.i(TAG, "c position success: toUid=$toUid, isSet=$isSet")
    }

    /** Setting or unsetting ([isSet]) the main (C) position of [toUid] failed. */
    @JvmStatic
    fun reportCPositionInvite(toUid: Long, isSet: Boolean, error: Throwable?) {
        ALog.e(TAG, "c position invite failed: toUid=$toUid, isSet=$isSet", error)
    }

    /** The reply ([accepted]) to a main (C) position invite of [toUid] failed. */
    @JvmStatic
    fun reportCPositionReply(toUid: Long, accepted: Boolean, error: Throwable?) {
        ALog.e(TAG, "c position reply failed: toUid=$toUid, accepted=$accepted", error)
    }

    /** A link-mic event [event] with its [params]. */
    @JvmStatic
    fun reportEvent(event: String, params: Map<String, *>) {
        ALog.i(TAG, "$event: $params")
    }

    /** A dialog was not shown because its [activity] is finishing. */
    @JvmStatic
    fun reportDialogException(activity: String) {
        ALog.w(TAG, "dialog not shown, activity finishing: $activity")
    }

    /** The reply ([accepted]) to an invite went through. */
    @JvmStatic
    fun reportReplySuccess(accepted: Boolean) {
        ALog.i(TAG, "reply success: accepted=$accepted")
    }

    /** The reply ([accepted]) to a link-type update (an invite or a changed seat mode) failed. */
    @JvmStatic
    fun reportUpdateLinkTypeReply(accepted: Boolean, error: Throwable?) {
        ALog.e(TAG, "update link type reply failed: accepted=$accepted", error)
    }

    /** Whether the digital avatar is offered to this anchor or guest ([isAnchor]), and why. */
    @JvmStatic
    fun reportDigitAvatarSupportVideoAvatar(supported: Boolean, isAnchor: Boolean, reason: String) {
        ALog.i(TAG, "digit avatar supported=$supported, isAnchor=$isAnchor, $reason")
    }
}
