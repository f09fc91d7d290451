/*
 * Applies the room owner's freshly fetched follow state after a login event. The owner's follow
 * info is copied onto the room, and the following flag is stored in the data center under
 * data_is_followed. A followed owner collapses the follow layout and fires followClickEvent. An
 * unfollowed owner either resumes, through the presenter, a follow deferred for login, or gets the
 * follow button restored.
 */
package app.live.userinfo.follow

import android.view.View
import com.bytedance.android.live.ai.api.IAiService
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.common.utility.UIUtils
import app.core.ServiceManager
import io.reactivex.functions.Consumer

class FollowUserConsumer(
    val presenter: UserInfoFollowPresenter,
    val room: Room,
) : Consumer<User?> {
    override fun accept(fetchedUser: User?) {
        val user = User.from(fetchedUser)
        if (user != null) {
            // Copying the fetched follow info onto room.owner keeps later reads of the room in
            // step with the server state.
            room.owner.setFollowInfo(user.followInfo)
            presenter.presenterDataCenter().put("data_is_followed", user.isFollowing)

            if (user.isFollowing) {
                val service = ServiceManager.getService(IAiService::class.java)
                if (service != null) {
                    val cacheDataObject = service.currentRechargeCacheDataObject
                    cacheDataObject?.setFollowed(true)
                }

                val userInfoVM = presenter.userInfoViewModel()
                if (userInfoVM != null) {
                    userInfoVM.giftContext.followLayoutVisibility.value = View.GONE

                    userInfoVM.roomContext.avatarMarginTop.value =
                            UIUtils.dip2Px(
                                presenter.context,
                                4.0f,
                            ).toInt()

                    userInfoVM.giftContext.followClickEvent.send(Unit)
                }
            } else if (presenter.isWaitingLogin) {
                presenter.followAnchor(false)
            } else {
                val userInfoVM = presenter.userInfoViewModel()
                if (userInfoVM != null) {
                    userInfoVM.roomContext.avatarMarginTop.value =
                            UIUtils.dip2Px(
                                presenter.context,
                                4.0f,
                            ).toInt()

                    // These steps reset the follow widgets to idle: avatar and button visible,
                    // progress hidden, layout shown.
                    userInfoVM.roomContext.avatarVisibility.value = View.VISIBLE
                    userInfoVM.giftContext.followViewVisibility.value = View.VISIBLE
                    userInfoVM.giftContext.followProgressVisibility.value = View.GONE
                    userInfoVM.giftContext.followLayoutVisibility.value = View.VISIBLE
                    userInfoVM.giftContext.followEventSpare.send(false)
                }
            }
        }
    }
}
