/*
 * Prepares an invite callback: the invite card is built from the owner's widget room, then
 * LiveAbsentUserCheck is set as its user filter.
 */
package app.interact.fennevan

import com.bytedance.android.livehostapi.business.IHostSocial.InviteCallback
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.live.linkstats.LiveInviteHelper
import kotlin.jvm.internal.Lambda

class LiveSocialSetupAction(val owner: VideoTeamWidget.Owner) :
    Lambda<Unit>(1), Function1<InviteCallback, Unit> {
    override fun invoke(callback: InviteCallback) {
        // A Robust patch that reports the call as supported replaces this body, so the local steps
        // are skipped.
        if (PatchProxy.proxy(arrayOf<Any?>(callback), this, changeQuickRedirect, false, 23350)
                .isSupported
        ) return

        LiveInviteHelper.setupInviteCard(callback, owner.widget.room, false, true, false, false)
        callback.setUserFilter(LiveAbsentUserCheck)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
