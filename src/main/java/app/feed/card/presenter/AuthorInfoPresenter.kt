/*
 * Binds the author area of a feed video card: the avatar, the follow button, the ad link view and
 * the live tag. onFragmentInit subscribes to the fragment's FeedFragmentViewModel for
 * follow-status changes and voice follow commands. onParamsBound stores the current Aweme and
 * builds the follow animator. Both observers read those lateinit fields, so a value must not
 * arrive before the first bind. Taps take one of three paths: follow requests go through
 * followAuthor, the ad link opens ad detail, and avatar taps go to ad detail, a live room or the
 * profile. isDetailAd is recomputed on every read and suppresses follow UI for ad items shown in a
 * DetailFragment.
 */
package app.feed.card.presenter

import com.ss.android.ugc.aweme.feed.quick.model.VideoItemParams
import app.feed.card.page.FeedFragmentViewModel
import android.content.Context
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.feed.ads.AwemeAdChecker
import app.feed.types.ImageLoader
import app.feed.event.CommentInternalEventListener
import app.feed.event.FeedEvent2
import app.anim.follow.AnimationHandler
import app.anim.follow.FollowPeopleAnimator
import app.video.carplay.VideoEnterNavigator
import app.log2.RawAdLogger
import appnav.TouchFeedback
import app.ui.contract.Marker
import app.user.UserRoomUtils
import com.bytedance.common.utility.StringUtils
import com.bytedance.common.utility.UIUtils
import com.ss.android.common.util.NetworkUtils
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.ui.AnimationImageView
import com.ss.android.ugc.aweme.base.ui.AvatarWithBorderView
import com.ss.android.ugc.aweme.detail.ui.DetailFragment
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.profile.api.UserManager
import live.enter.EnterLiveParams
import live.enter.CalraVexHelper

class AuthorInfoPresenter : BaseVideoPresenter() {

    lateinit var fragment: Fragment
    lateinit var mAweme : Aweme
    /**
     * The follow request is sent through this listener as a FeedEvent2. The presenter does not
     * change the follow state itself.
     */
    private lateinit var mOnInternalEventListener: CommentInternalEventListener<FeedEvent2>
    /**
     * Rebuilt on every bind, so it always wraps the follow view of the currently bound item.
     */
    private lateinit var mFollowViewDelegate: AnimationHandler
    lateinit var mContext: Context
    private var viewModel: FeedFragmentViewModel? = null

    override fun onFragmentInit(fragment: Fragment?) {
        fragment?: return
        val theView = qContext.getViewModel(FeedFragmentViewModel::class.java, fragment)
        theView?.followStatusChange?.observe(fragment, object : Observer<Pair<Int, String>> {
            override fun onChanged(t: Pair<Int, String>?) {
                // Only the pair's Int is used. The String part is ignored.
                updateFollowStatus(t!!.first)
            }
        })
        this.viewModel = theView
        // Each follow/unfollow voice command triggers a follow attempt, whatever the value.
        theView?.followEvent?.observe(fragment, object : Observer<Boolean> {
            override fun onChanged(t: Boolean?) {
                followAuthor("voice")
            }
        })
    }

    override fun onParamsBound(params: Marker?) {
        // Any other Marker type throws ClassCastException here. The fragment and event receiver
        // are read from the same params.
        this.mAweme = (params as VideoItemParams).aweme
        this.fragment = params.fragment
        this.mOnInternalEventListener = params.eventReceiver
        this.mContext = qContext.context
        // Created and shown before the ad checks below. Those checks can then override the follow
        // view's visibility.
        mFollowViewDelegate = FollowPeopleAnimator(this.view, R.id.follow)
        mFollowViewDelegate.show()
        // Detail ads hide both the follow button and the ad link, and attach no follow click
        // listener. Ad or special items show only the ad link. All other items show only follow.
        if (isDetailAd) {
            query.id(R.id.follow).view().visibility = View.GONE
            query.id(R.id.ad_link_view).view().visibility = View.GONE
        } else {
            if (VideoEnterNavigator.isAdOrSpecialType(mAweme)) {
                query.id(R.id.follow).view().visibility = View.GONE
                query.id(R.id.ad_link_view).view().visibility = View.VISIBLE
                query.id(R.id.ad_link_view).view().setOnClickListener(avatarClickListener)
            } else {
                query.id(R.id.follow).view().visibility = View.VISIBLE
                query.id(R.id.ad_link_view).view().visibility = View.GONE
            }
            // Attached in both non-detail branches, including when the follow view was just set to
            // GONE.
            query.id(R.id.follow).click(followClickListener)
        }
        val avatarView = query.id(R.id.user_avatar).view() as AvatarWithBorderView
        val avatarSize = qContext.context.resources.getDimension(R.dimen.feed_avatar_size).toInt()
        mAweme.author?.let { user ->
            if (UserRoomUtils.isSelf(user)) {
                // For the signed-in user's own videos, the room id is copied from the current user
                // so later live checks see the latest value.
                val curUserRoom = UserManager.inst().getCurUser().roomId
                user.roomId = curUserRoom
            }
            avatarView.visibility = View.VISIBLE
            avatarView.setBorderColor(R.color.avatar_border_color)
            // Ads use the raw ad's avatar URL instead of the author's avatar thumbnail.
            if (VideoEnterNavigator.isAdOrSpecialType(mAweme)) {
                val rawAdAwemeRawAd = mAweme.awemeRawAd
                ImageLoader.loadUrlWithSize(avatarView, rawAdAwemeRawAd.avatarUrl, avatarSize, avatarSize)
            } else {
                ImageLoader.loadModelWithSize(avatarView, user.avatarThumb, avatarSize, avatarSize)
            }
            // Sets the initial follow state from the author model. Later changes arrive through
            // the followStatusChange observer.
            updateFollowStatus(user.followStatus)
        }
        query.id(R.id.user_avatar).view().setOnTouchListener(TouchFeedback.create(0.5f, 1.0f))
        query.id(R.id.user_avatar).click(profileClickListener)
        if (CalraVexHelper.isCalraVexAllowed(mAweme.author?.liveStatus)) {
            query.id(R.id.feed_user_inlive_tag).visibility(0)
        } else {
            query.id(R.id.feed_user_inlive_tag).visibility(8)
        }

    }

    /**
     * Checks run in order: network (shows a toast and stops), then author present and not the
     * current user by uid, then the event is sent. The button hides only for logged-in users, so a
     * logged-out tap keeps it visible.
     */
    private fun followAuthor(logVoice: String) {
        if (mAweme == null) {
            return
        }
        if(!NetworkUtils.isNetworkAvailable(mContext)) {
            UIUtils.displayToast(mContext, R.string.network_unavailable);
            return
        }
        var author = mAweme.author
        if (author != null && !TextUtils.equals(author.uid, UserManager.inst().curUserId)) {
            if (mOnInternalEventListener != null) {
                mOnInternalEventListener.onInternalEvent(FeedEvent2(12, this.mAweme))
                if (UserManager.inst().isLogin) {
                    mFollowViewDelegate.hide()
                }
            }
        }
    }
    private val followClickListener = object : View.OnClickListener {
        override fun onClick(v: View?) {
            followAuthor("click")
        }
    }

    /**
     * Used only for the ad link view, which appears only on ad or special items.
     */
    private val avatarClickListener = object : View.OnClickListener {
        override fun onClick(v: View?) {
            VideoEnterNavigator.setEnterAdDetailCallBack(fragment, mAweme)
        }
    }

    /**
     * Checks run in order: clickDisabled, network, detail ad (shows a toast), ad or special item,
     * then the author's live status. When none of these stop it, a profile request is dispatched
     * and navigation runs. A null author makes the tap do nothing.
     */
    private val profileClickListener = object : View.OnClickListener {
        override fun onClick(v: View?) {
            videoParams?.apply {
                if(clickDisabled) {
                    return
                }
            }
            if(!NetworkUtils.isNetworkAvailable(mContext)) {
                UIUtils.displayToast(mContext, R.string.network_unavailable);
                return
            }
            if(isDetailAd) {
                UIUtils.displayToast(mContext, R.string.ad_not_support);
                return
            }
            if(VideoEnterNavigator.isAdOrSpecialType(mAweme)) {
                // For ad items, both the avatar click and the ad click are logged before ad detail
                // opens.
                RawAdLogger.logAvatarClick(mContext, mAweme)
                RawAdLogger.logAdClick(mContext, mAweme)
                VideoEnterNavigator.setEnterAdDetailCallBack(fragment, mAweme)
                return
            }
            val author = mAweme.author
            author?.let { user ->
                if(CalraVexHelper.isCalraVexAllowed(user.liveStatus)) {
                    // A qualifying live author goes to the live room instead of the profile.
                    CalraVexHelper.enterLiveFromUser(mContext, user, false,  EnterLiveParams(videoParams?.enterFromMerge))
                    return
                }
                VideoEnterNavigator.dispatchRequest(19, videoParams)
                videoParams?.apply {
                    VideoEnterNavigator.navigateToProfile(this)
                }
            }
        }
    }

    /**
     * Hides the live tag and stops the follow animation. The follow view must be an
     * AnimationImageView, or the cast throws.
     */
    override fun hideView() {
        query.id(R.id.feed_user_inlive_tag).visibility(8)
        (query.id(R.id.follow).view() as AnimationImageView).cancelAnimation()
    }

    /**
     * For other users outside detail ads, the delegate gets followStatus together with the
     * author's followerStatus. For the signed-in user or a detail ad, the follow view is hidden
     * and followStatus is unused. A null author changes nothing.
     */
    fun updateFollowStatus(followStatus: Int) {
        val author = mAweme.author
        if (author != null) {
            if (!StringUtils.equal(author.uid, UserManager.inst().curUserId) && !isDetailAd) {
                // 非当前登录用户
                mFollowViewDelegate.onStateChanged(followStatus, author.followerStatus)
            } else {
                query.id(R.id.follow).visibility(4)
            }
        }
    }

    /**
     * True only inside a DetailFragment when the item has a fake author or is an ad or special
     * type. Reads fragment and mAweme, so it is only valid after a bind.
     */
    private val isDetailAd: Boolean
        get() = (fragment is DetailFragment && (AwemeAdChecker.isAuthorFake(mAweme) || VideoEnterNavigator.isAdOrSpecialType(mAweme)))


}
