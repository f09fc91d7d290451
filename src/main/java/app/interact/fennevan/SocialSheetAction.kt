/*
 * Configures a host social invite callback with the owner's room and a user filter that excludes
 * users already linked as audience.
 */
package app.interact.fennevan

import app.live.linkstats.LiveInviteHelper
import com.bytedance.android.live.renberex.evronex.ui.VideoCameraRoomWindowManagerV2
import com.bytedance.android.livehostapi.business.IHostSocial

class SocialSheetAction(val owner: VideoCameraRoomWindowManagerV2.InviteHandler) :
    (IHostSocial.InviteCallback) -> Unit {
    override fun invoke(cb: IHostSocial.InviteCallback) {
        LiveInviteHelper.setupInviteCard(
            cb,
            owner.outer.room,
            false,
            true,
            false,
            false
        )
        cb.setUserFilter(ViewerPresenceCheck)
    }

    /** Returns true when no linked audience member has the given user id */
    object ViewerPresenceCheck : (Long) -> Boolean {
        /**
         * If the link user info center or its audience list is missing, every user passes. An
         * empty list also yields true.
         */
        override fun invoke(userId: Long): Boolean =
            LiveInviteHelper.obtainLinkUserInfoCenter()
                ?.audiences
                ?.all { viewer -> viewer.user.id != userId }
                ?: true
    }
}
