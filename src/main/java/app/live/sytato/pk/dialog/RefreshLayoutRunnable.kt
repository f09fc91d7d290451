/*
 * Runnable that stops the refresh animation of the invite user list inside the owning
 * PkInviteDialog's view.
 */
package app.live.sytato.pk.dialog

import android.view.View
import com.bytedance.android.live.liveinteract.R
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.refreshlayout.PkInviteUserListRefreshLayout
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class RefreshLayoutRunnable(val owner: PkInviteDialog) : Runnable {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
    override fun run() {
        // A supported PatchProxy result means a patch handled this call, so the view is left
        // untouched.
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 14022).isSupported) {
            return
        }
        (owner.view?.findViewById<View>(R.id.refresh_layout) as PkInviteUserListRefreshLayout?)?.finishRefresh()
    }
}
