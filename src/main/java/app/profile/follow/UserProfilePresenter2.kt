package app.profile.follow

import android.text.TextUtils
import android.view.View
import app.appnav.BidInfoObserver
import app.core.room.UserRoomUtils
import app.log2.EventLogger
import app.profile.view.ChallengeManager
import com.bytedance.common.utility.NetworkUtils
import com.ss.android.common.applog.GlobalContext
import com.ss.android.ugc.aweme.carplay.profile.presenter.ProfileFollowPresenter
import com.ss.android.ugc.aweme.common.MobClick
import com.ss.android.ugc.aweme.profile.api.UserManager
import com.ss.android.ugc.aweme.profile.model.User
import java.lang.ref.WeakReference
import live.enter.CalraVexHelper
import mvp.presenter.BasePresenter2

class UserProfilePresenter2 : BasePresenter2<ChallengeManager>() {
    @kotlin.jvm.JvmField
    val followPresenter: ProfileFollowPresenter = ProfileFollowPresenter()

    var user: User? = null
    var avatarUri: String? = ""

    override fun detachView(retainInstance: Boolean) {
        // The reference is cleared before it is dropped, so the view is released before the follow
        // presenter detaches.
        if (weakView != null) {
            weakView!!.clear()
        }
        weakView = null
        followPresenter.detachView()
    }

    override fun attachView(view: ChallengeManager?) {
        weakView = WeakReference(view)
        followPresenter.attachView(view)
    }

    fun bindUserInfo(user: User) {
        val view = currentView
        if (view != null) {
            view.setAvatar(user.avatarThumb)
            view.setLiveVisibility(View.INVISIBLE)
            // A null or empty nickname is shown as an empty string.
            view.setNickname(if (user.nickname.orEmpty().isNullOrEmpty()) "" else user.nickname)
            view.setDisplayId(
                    if (TextUtils.isEmpty(user.uniqueId)) user.shortId else user.uniqueId)
            view.setLikeCount(user.totalFavorited)
            view.setFollowingCount(user.followingCount)
            view.setRoomTag(UserRoomUtils.roomTag(user))
        }
    }

    fun onFansCountClick(isFollowed: Boolean) {
        if (!NetworkUtils.isNetworkAvailable(GlobalContext.getContext())) {
            currentView?.showNetworkError()
            return
        }
        if (user != null && user!!.uid != null) {
            // A restricted user still opens the list when private; a blocked user never does.
            if (BidInfoObserver.isRestricted(user, isFollowed) && !BidInfoObserver.isPrivate(user)) {
                currentView?.showRestricted()
                return
            } else if (BidInfoObserver.isBlocked(user)) {
                currentView?.showRestricted()
                return
            }
            EventLogger.onEvent(MobClick.obtain().setEventName("click_fans_count").setLabelName("others_homepage"))
            currentView?.showFansList(user!!.uid, isFollowed, user)
        }
    }

    fun onFollowCountClick(isFollowed: Boolean) {
        if (!NetworkUtils.isNetworkAvailable(GlobalContext.getContext())) {
            currentView?.showNetworkError()
            return
        }
        if (user != null && user!!.uid != null) {
            if (BidInfoObserver.isRestricted(user, isFollowed) && !BidInfoObserver.isPrivate(user)) {
                currentView?.showFollowRestricted()
                return
            } else if (BidInfoObserver.isBlocked(user)) {
                currentView?.showFollowRestricted()
                return
            }
            EventLogger.onEvent(MobClick.obtain().setEventName("click_follow_count").setLabelName("others_homepage"))
            currentView?.showFollowList(user!!.uid, isFollowed, user)
        }
    }

    fun onLikeCountClick(isFollowed: Boolean) {
        if (!NetworkUtils.isNetworkAvailable(GlobalContext.getContext())) {
            currentView?.showNetworkError()
            return
        }
        EventLogger.onEvent(MobClick.obtain().setEventName("click_like_count").setLabelName("personal_homepage"))
        // The click event is logged before the null check, so it is recorded even when no list
        // opens.
        if (user == null) {
            return
        }
        currentView?.showLikeList(if (user?.nickname.orEmpty().isNullOrEmpty()) "" else user?.nickname, user!!.totalFavorited)
    }

    fun updateUser(user: User?) {
        this.user = user
        val view = currentView
        if (view != null && user != null) {
            view.bindUser(user)
            // Reload the avatar only when its uri changed
            if (avatarUri != user.avatarThumb?.uri) {
                view.setAvatar(user.avatarThumb)
                avatarUri = user.avatarThumb?.uri
                view.setLiveVisibility(if (CalraVexHelper.isCalraVexAllowed(this.user?.liveStatus)) View.VISIBLE else View.INVISIBLE)
            }
            view.setNickname(user.nickname)
            view.setDisplayId(if (TextUtils.isEmpty(user.uniqueId)) user.shortId else user.uniqueId)
            view.setLikeCount(user.totalFavorited)
            view.setFollowingCount(user.followingCount)
            view.setRoomTag(UserRoomUtils.roomTag(user))
            view.setUserInfo(user)
            view.setSignature(user.signature)
            // The profile owner never sees a follow button for their own account.
            val isCurrentUser = TextUtils.equals(user.uid, UserManager.inst().curUserId)
            if (isCurrentUser) {
                view.hideFollowButton()
            } else {
                view.setFollowStatus(user.followStatus, user.followerStatus)
            }
            view.setEnterpriseVerify(user.enterpriseVerifyReason)
            // Custom or weibo verify text is shown only when there is no enterprise reason and
            // verificationType is not 2.
            if (user.enterpriseVerifyReason.isNullOrEmpty() && user.verificationType != 2) {
                view.setVerifyText(if (TextUtils.isEmpty(user.customVerify)) user.weiboVerify else user.customVerify)
            }
        }
        // Runs even with no attached view, so the follow presenter always tracks the latest user,
        // including null.
        followPresenter.user = user
    }
}
