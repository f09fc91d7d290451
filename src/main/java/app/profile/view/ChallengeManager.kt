package app.profile.view

import com.ss.android.ugc.aweme.base.model.UrlModel
import com.ss.android.ugc.aweme.profile.model.User

/**
 * The view of a profile header, as the profile presenter (app.profile.follow.UserProfilePresenter2)
 * drives it: avatar, names, counts, verification lines, tags, the follow button, the lists behind
 * the counts and the toasts for what may not be opened. Every method does nothing unless the
 * header overrides it, since each header (own, other user's, teen) shows only part of this.
 */
interface ChallengeManager {
    fun setHeaderImage(header: UrlModel?) {}
    fun setNickname(nickname: String?) {}
    fun setAwemeId(awemeId: String?) {}
    fun setLiveTagVisibility(visible: Int) {}
    fun setPraiseCount(value: Long) {}
    fun setFollowingCount(count: Int) {}
    fun setFollowerCount(count: Int) {}
    fun setBriefInfo(briefInfo: String?) {}
    fun setEnterpriseVerify(verify: String?) {}
    fun setWeiboVerify(verify: String?) {}
    fun bindTags(user: User?) {}

    /** Called with each new user, after the fields above are set. */
    fun validateUser(user: User) {}

    fun hideFollowButton() {}
    fun updateFollowButton(values: Int, followerStatus: Int) {}
    fun refreshFollowButton(recommendFrom: Int, userId: Int) {}
    fun handleFollowError(e: Exception, onSuccess: () -> Unit, onCancelled: () -> Unit) {}

    fun openFollowingList(uid: String, isBlock: Boolean, user: User) {}
    fun openFollowerList(uid: String, isBlock: Boolean, user: User) {}
    fun showFollowHint(username: String, orderCount: Long) {}
    fun showNetworkUnavailableToast() {}
    fun showPrivacyFollowingToast() {}
    fun showPrivacyFollowersToast() {}

    // Callbacks of the profile loading and follow flow that the teen header receives and ignores.
    fun onLoginFailed(e: Exception, onSuccess: () -> Unit, onCancelled: () -> Unit) {}
    fun updateAweme(awemeId: String?) {}
    fun onLoadStarted() {}
    fun onLoadFinished() {}
    fun onPageChanged(page: Int, pageCount: Int) {}
    fun onFollowStatusUpdated(targetUserId: String, success: Boolean, user: User) {}
    fun onRefreshStarted() {}
    fun onRefreshFinished() {}
    fun onUsernameUpdated(username: String, rate: Long) {}
    fun updateProgress(offset: Int, total: Int) {}
    fun updateHeight(height: Long) {}
    fun onUserRefreshed(user: User?) {}
    fun onSecUidChanged(secUid: String?) {}
    fun onBlockStatusUpdated(targetUserId: String, success: Boolean, user: User) {}
    fun onErrorCode(code: Int) {}
    fun onVideoBlockStatusChanged(videoBlockStatus: Int) {}
    fun onCommodityNameChanged(commodityName: String?) {}
    fun onOriginDownChanged(isOriginDown: Int) {}
    fun onImUidChanged(imUid: String?) {}
}
