/*
 * Runs the same audience lookup as LiveAbsentUserCheck and is used as the user filter by
 * PkSocialSetupAction. A user id found among the audiences of the link user info center yields
 * false.
 */
package app.interact.fennevan

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.live.linkstats.LiveInviteHelper
import kotlin.jvm.internal.Lambda

/**
 * 用户不在 audiences 列表中时返回 true
 */
object PkAbsentUserCheck : Lambda<Boolean>(1), Function1<Long, Boolean> {
    override fun invoke(userId: Long): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(userId), this, changeQuickRedirect, false, 22697)
        if (result.isSupported) return result.result as Boolean

        // If the center is unavailable or has no audiences, every id is reported as absent.
        val userManager = LiveInviteHelper.obtainLinkUserInfoCenter()
        if (userManager != null) {
            val audiences = userManager.audiences
            if (audiences != null && audiences.isNotEmpty()) {
                for (info in audiences) {
                    // Returns on the first matching id, so duplicates in the list do not change
                    // the answer.
                    if (info.user.id == userId) {
                        return false
                    }
                }
            }
        }

        return true
    }

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
