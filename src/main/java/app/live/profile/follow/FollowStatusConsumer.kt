/*
 * Receives the unfollow result and passes its followStatus to FollowController.setMode, which may
 * turn 0 into 3 and updates both the profile user and the LiveData; null results are dropped.
 */
package app.live.profile.follow

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import follow.state.FollowInfo2
import io.reactivex.functions.Consumer

class FollowStatusConsumer(val followController: FollowController) : Consumer<FollowInfo2?> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun accept(followInfo2: FollowInfo2?) {
        if (PatchProxy.proxy(arrayOf<Any?>(followInfo2), this, changeQuickRedirect, false, 52981).isSupported ||
            followInfo2 == null
        ) {
            return
        }
        followController.setMode(followInfo2.followStatus)
    }
}
