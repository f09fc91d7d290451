package app.live.profile.follow.view.card

import app.common.util.ScreenUtils2
import com.bytedance.android.livesdk.R

/**
 * Looked up on each call, so the label follows the current resource strings.
 */
object FollowLabel : () -> String {
    override fun invoke(): String {
        return ScreenUtils2.getString(R.string.garvinia_live_new_profile_follow)
    }
}
