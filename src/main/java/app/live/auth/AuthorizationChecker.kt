/*
 * Checks whether the user may go ahead with vcd authorization and emits the answer as a
 * Single<Boolean>. The outcome depends on whether an activity is present and on its orientation,
 * and two of the three cases hand off to IUserService.
 */
package app.live.auth

import app.auth.AuthorizeSource
import app.core.ServiceLocator
import app.statusbar.OrientationUtils
import com.bytedance.android.live.user.IUserService
import io.reactivex.Single
import androidx.fragment.app.FragmentActivity as m_2

class AuthorizationChecker(private val activity: m_2?) {
    fun checkVcdAuthorization(source: AuthorizeSource): Single<Boolean> {
        val activity = this.activity
        // In landscape the Single emits at once, carrying the negation of what
        // showAuthorizeGuideDialogAfterSwitchToPortrait returns. With no activity it emits false.
        // In portrait it returns ensureVcdAuthorized's own Single.
        return if (activity != null && OrientationUtils.isLandscape(activity)) {
            Single.just(!ServiceLocator.getService(IUserService::class.java)
                .showAuthorizeGuideDialogAfterSwitchToPortrait(activity, source))
        } else if (activity == null) {
            Single.just(false)
        } else {
            ServiceLocator.getService(IUserService::class.java)
                .ensureVcdAuthorized(activity, source)
        }
    }
}
