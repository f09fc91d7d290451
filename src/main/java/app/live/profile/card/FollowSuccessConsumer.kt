/*
 * Success callback for follow requests: for a non-null FollowInfo2 it applies the status through
 * setMode, marks the recharge cache as followed and shows a success toast. The in-flight flag is
 * cleared either way.
 */
package app.live.profile.card

import app.common.util.ToastUtils
import app.core.ServiceLocator
import follow.state.FollowInfo2
import com.bytedance.android.live.ai.api.IAiService
import com.bytedance.android.livesdk.R
import io.reactivex.functions.Consumer

class FollowSuccessConsumer(private val owner: FollowController) : Consumer<Any?> {
    override fun accept(o: Any?) {
        val followInfo = o as FollowInfo2?
        if (followInfo != null) {
            val mode = followInfo.followStatus
            owner.setMode(mode)
            val service = ServiceLocator.getService(
                IAiService::class.java
            )
            if (service != null) {
                val rechargeCacheData = service.currentRechargeCacheDataObject
                rechargeCacheData?.setFollowed(true)
            }
            ToastUtils.showResToast(R.string.garvinia_live_follow_success)
        }
        // Cleared even for a null result, so the follow button is not left blocked.
        owner.isFollowRequesting = false
    }
}
