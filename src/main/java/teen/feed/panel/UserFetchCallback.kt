/*
 * Receives the teen-mode fetch result that TeenFullFeedPanel requests after a user change, then,
 * through the panel's handler2, tries the profile popup only while the fragment is visible to the
 * user.
 */
package teen.feed.panel

import com.bytedance.common.utility.Logger
import com.app.android.client.core.teen.mode.api.model.UserFetchListener
import app.teen.profile.popup.TeenProfilePopupManager

class UserFetchCallback(
    private val panel: TeenFullFeedPanel
) : UserFetchListener {

    override fun onFetched(loggedIn: Boolean) {
        panel.handler2.post {
            if (panel.fragment.isVisible && panel.fragment.userVisibleHint) {
                Logger.d("TeenProfilePopup", "TeenRecommendFeed onUserFetched tryPopupProfileEditGuidePage")
                TeenProfilePopupManager.tryShow()
            }
        }
    }
}
