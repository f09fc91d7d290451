/*
 * Completion handler of the follow stream that clears the controller's isFollowRequesting flag, so
 * that checkBeforeFollow accepts a new follow request.
 */
package app.live.profile.follow

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Action

class FollowCompleteAction(val followController: FollowController) : Action {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun run() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 52980).isSupported) {
            return
        }
        followController.isFollowRequesting = false
    }
}
