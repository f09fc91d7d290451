/*
 * Click handler that runs the card's subscribe toggle, logging the user in first when needed. With
 * a non-null session that is logged out, it loads the current user and toggles only in onSuccess;
 * in every other case it toggles at once.
 */
package announcement.fangroup

import android.view.View
import app.core.ServiceLocator
import app.user.model2.UserInfo
import app.user.model.BaseSubscriber
import app.user.model.GiftViewModelManager
import app.user.model.UserService2
import com.bytedance.android.live.user.IUserService

class LoginClickListener(private val cardView: AnnouncementCardView, private val session: UserService2?) : View.OnClickListener {

    override fun onClick(v: View) {
        // Logged-out users log in first; the toggle runs once login succeeds
        if (session != null && !session.isLogin) {
            ServiceLocator.getService(IUserService::class.java).user().loadCurrentUser(cardView.context, GiftViewModelManager.newBuilder().build()).subscribe(object : BaseSubscriber<UserInfo>() {
                override fun onSuccess(t: UserInfo) {
                    cardView.toggleSubscription()
                }
            })
        } else {
            // A null session is treated like a logged-in one, so the toggle runs immediately.
            cardView.toggleSubscription()
        }
    }

}
