/*
 * Rx consumer for a ProfileInviteState that shows the invite-sent string as a toast only when
 * status is 2, and shows nothing for any other status. The cast runs before the PatchProxy check,
 * so a value of another type throws ClassCastException even when the body would be skipped.
 */
package app.live.profile.card

import app.common.util.ToastUtils
import app.gameinvite.state.ProfileInviteState
import com.bytedance.android.livesdk.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class InviteSentConsumer<T> : Consumer<Any?> {
    override fun accept(o: Any?) {
        val inviteState = o as ProfileInviteState
        if (!PatchProxy.proxy(arrayOf<Any?>(inviteState) as Array<Any?>, this, changeQuickRedirect, false, 40020).isSupported) {
            if (inviteState.status == 2) {
                ToastUtils.showResToast(R.string.garvinia_wgame_invite_sent)
            }
        }
    }

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
        val instance = InviteSentConsumer<Any>()
    }
}
