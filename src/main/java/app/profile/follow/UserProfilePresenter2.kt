/*
 * Drives the profile header shown for a user. It keeps a weak reference to the attached view,
 * fills the header from a User, and turns taps on the counts, the avatar and the like count into
 * toasts, list screens or a live room. updateUser stores the user and also hands it to the nested
 * follow presenter, so follow requests act on the shown user. attachView wraps the view in
 * HeaderFollowView and binds it to the follow presenter, and detachView undoes both.
 */
package app.profile.follow

import android.text.TextUtils
import android.view.View
import app.appnav.BidInfoObserver
import app.log2.EventLogger
import app.common.base.shared.core.carplay.profile.ui.SelectedMusicHolder
import app.profile.view.ChallengeManager
import com.bytedance.common.utility.NetworkUtils
import com.ss.android.common.applog.GlobalContext
import com.ss.android.ugc.aweme.carplay.profile.presenter.ProfileFollowPresenter
import com.ss.android.ugc.aweme.common.MobClick
import com.ss.android.ugc.aweme.profile.api.UserManager
import com.ss.android.ugc.aweme.profile.model.User
import java.lang.ref.WeakReference
import live.enter.CalraVexHelper
import live.enter.EnterLiveParams
import mvp.presenter.BasePresenter2

class UserProfilePresenter2 : BasePresenter2<ChallengeManager>() {
    /**
     * Exposed as a plain JVM field with no getter; FollowAfterLoginTask reaches it to follow once
     * login is done. It lives as long as this presenter, across attach and detach.
     */
    @kotlin.jvm.JvmField
    val followPresenter: ProfileFollowPresenter = ProfileFollowPresenter()

    /**
     * The user last passed to updateUser; the click handlers act on it and stop early while it is
     * null.
     */
    var user: User? = null

    /** The header seen as the follow presenter's view; kept here while the header is attached. */
    var followView: SelectedMusicHolder? = null
    /**
     * Avatar uri last loaded by updateUser. It starts empty, so even a first user with a null uri
     * differs from it and triggers a load.
     */
    var avatarUri: String? = ""

    /**
     * Ignores retainInstance. Unbinding stops the follow presenter's results from reaching the old
     * header.
     */
    override fun detachView(retainInstance: Boolean) {
        if (weakView != null) {
            weakView!!.clear()
        }
        weakView = null
        followPresenter.unbindView()
        followView = null
    }

    /**
     * A null view still replaces the weak reference but binds nothing new.
     */
    override fun attachView(view: ChallengeManager?) {
        weakView = WeakReference(view)
        if (view != null) {
            val headerFollowView = HeaderFollowView(view)
            followView = headerFollowView
            followPresenter.bindView(headerFollowView)
        }
    }

    /**
     * Fills the header without storing the user, so the click handlers and the follow presenter
     * keep whatever updateUser set. The live tag is hidden here.
     */
    fun bindUserInfo(user: User) {
        val view = currentView
        if (view != null) {
            view.setHeaderImage(user.avatarThumb)
            view.setLiveTagVisibility(View.INVISIBLE)
            view.setNickname(if (user.nickname.orEmpty().isNullOrEmpty()) "" else user.nickname)
            // Shows uniqueId, falling back to shortId when uniqueId is null or empty.
            view.setAwemeId(
                    if (TextUtils.isEmpty(user.uniqueId)) user.shortId else user.uniqueId)
            view.setPraiseCount(user.totalFavorited)
            view.setFollowingCount(user.followingCount)
            view.setFollowerCount(user.followerCount)
        }
    }

    /**
     * Checks run in order: no network shows a toast and stops; a missing user or uid does nothing;
     * restricted but not private, or blocked, shows the followers privacy toast. Only after these
     * is the event logged and the follower list opened.
     */
    fun onFansCountClick(isFollowed: Boolean) {
        if (!NetworkUtils.isNetworkAvailable(GlobalContext.getContext())) {
            currentView?.showNetworkUnavailableToast()
            return
        }
        if (user != null && user!!.uid != null) {
            if (BidInfoObserver.isRestricted(user, isFollowed) && !BidInfoObserver.isPrivate(user)) {
                currentView?.showPrivacyFollowersToast()
                return
            } else if (BidInfoObserver.isBlocked(user)) {
                currentView?.showPrivacyFollowersToast()
                return
            }
            EventLogger.onEvent(MobClick.obtain().setEventName("click_fans_count").setLabelName("others_homepage"))
            currentView?.openFollowerList(user!!.uid, isFollowed, user!!)
        }
    }

    /**
     * Same checks as onFansCountClick, with the following-side toast, event name and list.
     */
    fun onFollowCountClick(isFollowed: Boolean) {
        if (!NetworkUtils.isNetworkAvailable(GlobalContext.getContext())) {
            currentView?.showNetworkUnavailableToast()
            return
        }
        if (user != null && user!!.uid != null) {
            if (BidInfoObserver.isRestricted(user, isFollowed) && !BidInfoObserver.isPrivate(user)) {
                currentView?.showPrivacyFollowingToast()
                return
            } else if (BidInfoObserver.isBlocked(user)) {
                currentView?.showPrivacyFollowingToast()
                return
            }
            EventLogger.onEvent(MobClick.obtain().setEventName("click_follow_count").setLabelName("others_homepage"))
            currentView?.openFollowingList(user!!.uid, isFollowed, user!!)
        }
    }

    /** A tap on the avatar: opens the shown user's live room while they are live (the header's live tag). */
    fun onLiveClick() {
        val user = user ?: return
        if (CalraVexHelper.isCalraVexAllowed(user.liveStatus)) {
            CalraVexHelper.enterLiveFromUser(GlobalContext.getContext(), user, false, EnterLiveParams("others_homepage"))
        }
    }

    fun onLikeCountClick(isFollowed: Boolean) {
        if (!NetworkUtils.isNetworkAvailable(GlobalContext.getContext())) {
            currentView?.showNetworkUnavailableToast()
            return
        }
        // Logged before the user check, so the event is sent even when no user is set.
        EventLogger.onEvent(MobClick.obtain().setEventName("click_like_count").setLabelName("personal_homepage"))
        if (user == null) {
            return
        }
        currentView?.showFollowHint(user?.nickname.orEmpty(), user!!.totalFavorited)
    }

    /**
     * Stores the user before anything else, so the handlers see it even with no view attached. The
     * follow presenter gets the same user last, null included.
     */
    fun updateUser(user: User?) {
        this.user = user
        val view = currentView
        if (view != null && user != null) {
            view.bindTags(user)
            // Reload the avatar only when its uri changed
            if (avatarUri != user.avatarThumb?.uri) {
                view.setHeaderImage(user.avatarThumb)
                avatarUri = user.avatarThumb?.uri
                // The live tag is recomputed only together with the avatar, when the uri changed.
                view.setLiveTagVisibility(if (CalraVexHelper.isCalraVexAllowed(this.user?.liveStatus)) View.VISIBLE else View.INVISIBLE)
            }
            view.setNickname(user.nickname)
            view.setAwemeId(if (TextUtils.isEmpty(user.uniqueId)) user.shortId else user.uniqueId)
            view.setPraiseCount(user.totalFavorited)
            view.setFollowingCount(user.followingCount)
            view.setFollowerCount(user.followerCount)
            view.validateUser(user)
            view.setBriefInfo(user.signature)
            // TextUtils.equals also matches two nulls. A match counts as the own profile and hides
            // the follow button.
            val isCurrentUser = TextUtils.equals(user.uid, UserManager.inst().curUserId)
            if (isCurrentUser) {
                view.hideFollowButton()
            } else {
                view.updateFollowButton(user.followStatus, user.followerStatus)
            }
            view.setEnterpriseVerify(user.enterpriseVerifyReason)
            // Runs only with no enterprise reason and a verificationType other than 2; a non-empty
            // customVerify takes precedence over weiboVerify.
            if (user.enterpriseVerifyReason.isNullOrEmpty() && user.verificationType != 2) {
                view.setWeiboVerify(if (TextUtils.isEmpty(user.customVerify)) user.weiboVerify else user.customVerify)
            }
        }
        followPresenter.user = user
    }

    /**
     * Hands the follow presenter's results to the header: a new follow status redraws its follow
     * button, and a captcha request is handled like any other follow error.
     */
    class HeaderFollowView(private val header: ChallengeManager) : SelectedMusicHolder {
        override fun onFollowStatusChanged(followStatus: Int, followerStatus: Int) =
            header.refreshFollowButton(followStatus, followerStatus)

        override fun showCaptcha(e: Exception, retry: () -> Unit, fallback: () -> Unit) =
            header.handleFollowError(e, retry, fallback)
    }
}
