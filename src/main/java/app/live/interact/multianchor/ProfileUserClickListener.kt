/*
 * Click listener for one User. Unless a Robust patch handles the click, it calls the presenter's
 * handleUserClick with that user and the presenter's current mIsAnchor, just as
 * AnchorUserClickListener does.
 */
package app.live.interact.multianchor

import android.view.View
import com.bytedance.android.live.base.model.user.User
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ProfileUserClickListener(val presenter: AnchorWindowView, val user: User) : View.OnClickListener {

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

    }

    override fun onClick(v: View?) {
        if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 18999).isSupported) {
            return
        }
        presenter.handleUserClick(user, presenter.mIsAnchor)
    }
}
