/*
 * Passed to the login flow; when login finishes it logs the state and, only if a user is now
 * logged in, diggs the presenter's aweme using the stored source.
 */
package app.feed.card.presenter

import app.ads.guide.LoginHelper
import com.bytedance.common.utility.Logger
import com.ss.android.ugc.aweme.feed.quick.presenter.FeedRightDiggPresenter
import com.ss.android.ugc.aweme.profile.api.UserManager

class LoginDiggCallback(@JvmField val presenter: FeedRightDiggPresenter, @JvmField val source: String) :
    LoginHelper.LoginCallback {

    override fun onLoginFinish() {
        Logger.i("login", "showLoginToast call back, login statu is " + UserManager.inst().isLogin)
        if (UserManager.inst().isLogin) {
            // presenter.aweme is read when the callback runs, not when it was created.
            presenter.diggAweme(presenter.aweme, source)
        }
    }
}
