/*
 * Returns true when a user id is missing from the link user info center's audiences. It also
 * returns true when the center or its audience list is null, or when the list is empty.
 */
package app.interact.fennevan

import app.live.linkstats.LiveInviteHelper
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

internal object UserAbsentPredicate : Function1<Long, Boolean> {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun invoke(userId: Long): Boolean {
        val patch = PatchProxy.proxy(arrayOf<Any?>(userId), this, changeQuickRedirect, false, 22952)
        if (patch.isSupported) {
            return patch.result as Boolean
        }
        val holder = LiveInviteHelper.obtainLinkUserInfoCenter()
        val audiences = holder?.getAudiences()
        // An empty or missing audience list counts every id as absent, so the method returns true
        // before searching.
        return audiences == null || audiences.isEmpty() || !audiences.any {
            it.user.id == userId
        }
    }
}
