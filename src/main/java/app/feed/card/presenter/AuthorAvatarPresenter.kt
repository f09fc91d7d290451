/*
 * Shows the author's avatar on a feed video card and sends taps on it to the author's profile.
 * onParamsBound stores the aweme and context, loads the avatar image, and attaches touch feedback
 * and the click listener. The listener reads that stored state later through getAweme and
 * getContext, so a click only works after onParamsBound has run.
 */
package app.feed.card.presenter

import com.ss.android.ugc.aweme.feed.quick.model.VideoItemParams
import android.content.Context
import android.view.View
import app.video.carplay.VideoEnterNavigator
import app.user.UserRoomUtils
import app.feed.types.ImageLoader
import app.ui.contract.Marker
import appnav.TouchFeedback
import com.bytedance.common.utility.UIUtils
import com.ss.android.common.util.NetworkUtils
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.ui.AvatarWithBorderView
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.profile.api.UserManager

/**
 * 作者头像 Presenter
 */
class AuthorAvatarPresenter : BaseVideoPresenter() {

    //< ====== 业务字段 begin ====== >
    private lateinit var mAweme: Aweme
    private lateinit var mContext: Context

    //< ====== 业务字段 end ====== >

    //< ====== 方法 begin ====== >

    override fun onParamsBound(model: Marker?) {
        // Unchecked cast: a model of any other type throws ClassCastException here.
        val videoItemParams = model as VideoItemParams

        //数据绑定
        mAweme = videoItemParams.aweme
        mContext = qContext.context

        //初始化页面
        val avatarView = query.id(R.id.user_avatar).view() as AvatarWithBorderView
        // getDimension returns pixels as a float and toInt truncates it; the same value is used
        // for width and height, so the image request is square.
        val avatarSize = mContext.resources.getDimension(R.dimen.feed_avatar_size).toInt()
        // When the author is null, the view's visibility and image stay as they were, but the
        // listeners below are still attached.
        mAweme.author?.let {
            //同步当前用户的roomId
            if (UserRoomUtils.isSelf(it)) {
                // For the signed-in user's own author object, roomId is overwritten with the
                // current user's roomId, which changes the Aweme's author in place.
                it.roomId = UserManager.inst().curUser.roomId
            }
            avatarView.visibility = View.VISIBLE
            avatarView.setBorderColor(R.color.avatar_border_color)

            //加载Avatar
            if (VideoEnterNavigator.isAdOrSpecialType(mAweme)) {
                ImageLoader.loadUrlWithSize(
                    avatarView,
                    mAweme.awemeRawAd.avatarUrl,
                    avatarSize,
                    avatarSize
                )
            } else {
                ImageLoader.loadModelWithSize(
                    avatarView,
                    it.avatarThumb,
                    avatarSize,
                    avatarSize
                )
            }
        }

        //初始化事件
        query.id(R.id.user_avatar)
            .view()
            .setOnTouchListener(TouchFeedback.create(0.5f, 1.0f))
        query.id(R.id.user_avatar)
            .click(clickListener)
        //< ====== 初始化 end ====== >
    }

    fun getAweme() = mAweme

    fun getContext() = mContext

    //< ====== 点击事件 ====== >
    private val clickListener = object : View.OnClickListener {
        override fun onClick(view: View) {
            // Only an explicit true blocks the click; a null videoParams passes this check.
            if (videoParams?.clickDisabled == true) {
                return
            }
            // Without a network, a toast is shown and nothing is dispatched or opened.
            if (!NetworkUtils.isNetworkAvailable(getContext())) {
                UIUtils.displayToast(getContext(), R.string.network_unavailable)
                return
            }
            if (getAweme().author == null) {
                return
            }
            // Request code 19 is dispatched even when videoParams is null; the profile is opened
            // only when it is non-null.
            VideoEnterNavigator.dispatchRequest(19, videoParams)
            videoParams?.apply {
                VideoEnterNavigator.navigateToProfile(this)
            }
        }
    }

}
