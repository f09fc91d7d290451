/*
 * Sets up an invite callback. It builds the invite card for the presenter's room with one true
 * flag and four false flags, then installs UserAbsentPredicate as the callback's user filter.
 */
package app.interact.fennevan

import com.bytedance.android.livehostapi.business.IHostSocial
import app.live.linkstats.LiveInviteHelper
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

internal class SocialActionInvoker(private val owner: FenneVanPresenter.FenneVanSocialHost) : Function1<IHostSocial.InviteCallback, Unit> {
    override fun invoke(invited: IHostSocial.InviteCallback) {
        if (PatchProxy.proxy(arrayOf<Any?>(invited), this, changeQuickRedirect, false, 22953).isSupported) {
            return
        }
        LiveInviteHelper.setupInviteCard(invited, owner.presenter.room, false, true, false, false)
        // The same shared predicate object is installed on each invocation.
        invited.setUserFilter(UserAbsentPredicate)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
