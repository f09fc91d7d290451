package app.live.profile.follow

import app.live.stats.EventTracker
import app.live.usercard.ProfileCardTracker
import com.meituan.robust.ChangeQuickRedirect

class ProfileTracker(val viewModel: ProfileViewModel) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * One card tracker is created for each ProfileTracker, with true as its first argument.
     */
    var tracker = ProfileCardTracker(true, EventTracker.getInstance())
}
