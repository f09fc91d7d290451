/*
 * On a successful follow-info query, clears the presenter's isLoading flag and then passes the
 * FollowInfo to the attached view's onUserInfoLoaded. With no view attached, only the flag
 * changes.
 */
package app.interact.panel

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.bytedance.android.live.base.model.user.FollowInfo
import io.reactivex.functions.Consumer

class UserInfoConsumer<T>(
    val presenter: McStatusRequester
) : Consumer<FollowInfo> {
    override fun accept(t: FollowInfo) {
        if (PatchProxy.proxy(arrayOf<Any>(t), this, changeQuickRedirect, false, 24898).isSupported) {
            return
        }
        presenter.isLoading = false
        presenter.attachedView?.onUserInfoLoaded(t)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
