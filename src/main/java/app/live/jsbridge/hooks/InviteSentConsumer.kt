/*
 * Reacts to the state emitted by a finished invite request, showing the invite-sent toast only
 * when the state's status is 2; every other status passes with no feedback.
 */
package app.live.jsbridge.hooks

import app.common.util.ToastUtils
import app.gameinvite.state.ProfileInviteState
import com.bytedance.android.livesdk.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

object InviteSentConsumer : Consumer<ProfileInviteState> {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @Throws(Exception::class)
    override fun accept(state: ProfileInviteState) {
        if (PatchProxy.proxy(arrayOf<Any>(state), this, changeQuickRedirect, false, 72551).isSupported) {
            return
        }
        if (state.status == 2) {
            ToastUtils.showResToast(R.string.garvinia_wgame_invite_sent)
        }
    }
}
