/*
 * Serves as the redirect error callback and chooses how to report a failed play-URL redirect.
 */
package app.player.flow

import app.feed.safetycheck.VideoCheckSettings
import app.player.error.PlayerError
import com.bytedance.common.utility.Logger
import com.ss.android.common.applog.GlobalContext
import com.ss.android.common.util.NetworkUtils
import com.ss.android.ugc.aweme.R

class RedirectErrorHandler(
    private val controller: PlayErrorHandler
) : () -> Unit {
    override fun invoke() {
        Logger.i("VideoPlayFlow", "get redirectUrl error")
        // With the check disabled, or when offline with a network message, the failure goes to the
        // controller; otherwise it is raised as a player error.
        if (!VideoCheckSettings.isEnabled) {
            //不校验视频可用性
            controller.onRedirectFailed()
        } else if (!NetworkUtils.isNetworkAvailable(GlobalContext.getContext())) {
            controller.onRedirectFailed(
                messageRes = R.string.network_unavailable,
            )
        } else {
            PlayerController2.onError(PlayerError("redirect failed, error"))
        }
    }
}
