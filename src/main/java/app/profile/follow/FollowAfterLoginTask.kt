/*
 * Acts as a login callback: after login finishes, it follows the given user with the given status,
 * but only when someone is now logged in and following is enabled.
 */
package app.profile.follow

import app.ads.guide.LoginHelper
import com.ss.android.ugc.aweme.profile.api.UserManager
import com.ss.android.ugc.aweme.profile.model.User

class FollowAfterLoginTask(private val presenter: UserProfilePresenter2, private val user: User?, private val status: Int) : LoginHelper.LoginCallback {
    override fun onLoginFinish() {
        val userManager: UserManager = UserManager.inst()
        if (userManager.isLogin && presenter.followPresenter.isFollowEnabled) {
            presenter.followPresenter.follow(user!!.uid, status)
        }
    }
}
