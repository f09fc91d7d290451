/*
 * Success handler of the follow stream. It clears isFollowRequesting, then, for a non-null
 * FollowInfo2, hands its followStatus to setMode and shows the follow success toast. A null result
 * only clears the flag, with no status change and no toast.
 */
package app.live.profile.follow

import app.common.util.ToastUtils
import com.bytedance.android.livesdk.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import follow.state.FollowInfo2
import io.reactivex.functions.Consumer

class FollowSuccessConsumer<T>(val controller: FollowController) : Consumer<T> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun accept(t: T) {
        val followInfo2 = t as FollowInfo2?
        if (PatchProxy.proxy(arrayOf<Any?>(followInfo2), this, changeQuickRedirect, false, 52978).isSupported) {
            return
        }
        controller.isFollowRequesting = false
        if (followInfo2 != null) {
            controller.setMode(followInfo2.followStatus)
            ToastUtils.showResToast(R.string.garvinia_live_follow_success)
        }
    }
}
