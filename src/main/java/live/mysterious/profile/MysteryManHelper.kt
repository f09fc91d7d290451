/*
 * Static helpers that read the mystery-man state from a profile event or a user, and the report
 * message id from an event. Each annotated method first calls PatchProxy.proxy with its own id;
 * when the result reports isSupported, that result is returned and the body below is skipped.
 */
package live.mysterious.profile

import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.livesdk.chatroom.event.UserProfileEvent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object MysteryManHelper {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmStatic
    fun getMysteryManType(event: UserProfileEvent?): Int {
        val result = PatchProxy.proxy(arrayOf<Any?>(event), null, changeQuickRedirect, true, 39592)
        if (result.isSupported) {
            return result.result as Int
        }
        return event?.let {
            when {
                // Type 2 is checked before 1 across both the event and its user, so an event value
                // of 1 with a user value of 2 yields 2. A null event, a null user or any other
                // value yields 0.
                it.mysteryMan == 2 || it.user?.mysteryMan == 2 -> {
                    2
                }
                it.mysteryMan == 1 || it.user?.mysteryMan == 1 -> {
                    1
                }
                else -> {
                    0
                }
            }
        } ?: 0
    }

    @JvmStatic
    fun getReportId(event: UserProfileEvent?): Long {
        val result = PatchProxy.proxy(arrayOf<Any?>(event), null, changeQuickRedirect, true, 39595)
        if (result.isSupported) {
            return result.result as Long
        }
        // When the event or its comment report model is null, the method falls through and returns
        // 0.
        event?.mCommentReportModel?.run {
            return msgId
        }
        return 0
    }

    /** The looked-up user is a mystery man (type 1 or 2, as in getMysteryManType). */
    @JvmStatic
    fun isTargetUserMysteryMan(user: User?): Boolean = user?.mysteryMan == 1 || user?.mysteryMan == 2
}
