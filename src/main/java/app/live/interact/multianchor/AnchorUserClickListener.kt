/*
 * Click listener tied to one User. On each click, unless a Robust patch handles it, it calls the
 * presenter's handleUserClick with that user and the presenter's mIsAnchor as read at click time.
 */
package app.live.interact.multianchor

import android.view.View
import com.bytedance.android.live.base.model.user.User
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class AnchorUserClickListener(val presenter: AnchorWindowView, val user: User) : View.OnClickListener {

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

    }

    override fun onClick(v: View?) {
        if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 18998).isSupported) {
            return
        }
        presenter.handleUserClick(user, presenter.mIsAnchor)
    }
}
