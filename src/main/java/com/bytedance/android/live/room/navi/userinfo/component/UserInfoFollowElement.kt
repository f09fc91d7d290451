/*
 * Runs the follow control in the room's user-info header. It binds the follow text, image and
 * progress views from followLayout, sends clicks to a UserInfoFollowPresenter, and restyles and
 * reshows the layout by anchor role and orientation. onCreate pairs follow events and visibility
 * streams on the gift context with handlers built from this element, then starts the presenter.
 * onPause clears subscriptions, resets followRequesting and drops the presenter, so onCreate must
 * run again before clicks reach a presenter. Follow state changes update the room owner, the
 * "data_is_followed" entry and view-model margin and banner signals.
 */
package com.bytedance.android.live.room.navi.userinfo.component

import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import app.logging.LogUtils
import app.common.util.ResUtil
import app.common.util.setVisibilityGone
import app.common.util.setVisibilityVisible
import room.userinfo.element.BackgroundAbility
import room.userinfo.element.ComponentProvider
import room.userinfo.element.UserInfoAbility
import app.live.userinfo.binding.FollowErrorAction
import app.live.userinfo.binding.FollowLabelObserver
import app.live.userinfo.binding.FollowProgressHideAction
import app.live.userinfo.binding.FollowProgressObserver
import app.live.userinfo.binding.FollowSettingObserver
import app.live.userinfo.binding.FollowStateAction
import app.live.userinfo.binding.FollowStatusAction
import app.live.userinfo.binding.FollowUpdateAction
import app.live.userinfo.follow.UserInfoFollowPresenter
import app.userinfo.widget.UserInfoValueWidget
import app.userinfo.model.UserInfoTextViewCompoundDrawables
import app.core.ServiceLocator
import follow.state.FollowInfo2
import com.bytedance.android.live.room.IRoomService
import com.bytedance.android.live.room.impl.R
import com.bytedance.android.live.room.navi.userinfo.element.BaseElement
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.common.utility.StringUtils
import com.bytedance.common.utility.UIUtils
import com.bytedance.ies.sdk.widgets.DataCenter

class UserInfoFollowElement(userInfoAbility: UserInfoAbility, internal val followLayout: ViewGroup): BaseElement(userInfoAbility), ComponentProvider {

    /**
     * Created and started in onCreate, then released and set to null in onPause. The click handler
     * does nothing while it is null.
     */
    internal var followPresenter: UserInfoFollowPresenter? = null

    private var followView: View? = null

    private var followImageView: View? = null

    internal var followProgress: ProgressBar? = null

    /**
     * Set once the followed branch of onFollowStateChanged has run. It is cleared when the status
     * returns to unfollowed or in onPause, so repeated followed events apply the followed layout
     * only once.
     */
    private var followRequesting = false

    /**
     * Other components reach this through getServices. Reading it gives the follow view's
     * visibility, or GONE before bindViews has found the view. Writing it goes through
     * applyFollowVisible.
     */
    private val visibilityListener = object: UserInfoValueWidget {
        override var value: Int
            get() = followView?.visibility ?: View.GONE
            set(visible) {
                applyFollowVisible(visible)
            }
    }

    override fun getServices(): Pair<Class<out BackgroundAbility>, BackgroundAbility?> {
        return Pair(UserInfoValueWidget::class.java, visibilityListener)
    }

    override fun bindViews() {
        // These lookups can yield null, and every later use of the three views goes through safe
        // calls or null checks.
        followView = followLayout.findViewById(R.id.follow)
        followImageView = followLayout.findViewById(R.id.follow_image)
        followProgress = followLayout.findViewById(R.id.follow_progress)
        followView?.setOnClickListener(object :View.OnClickListener {
            override fun onClick(v: View) {

                // Clicks before onCreate or after onPause are dropped, because the presenter is
                // null at those times.
                followPresenter?.followAnchor(true)
            }

        })
    }

    override fun onCreate() {
        // Each call pairs one event or visibility stream of the gift context with a handler that
        // holds this element.
        userInfoVM.giftContext.let { model ->
            subscribeElement(model.autoFollowByJoinFans.onEvent(), FollowStateAction(this))

            subscribeElement(model.onFollowStateChangedEvent.onEvent(), FollowStatusAction(this))

            subscribeElement(model.onReqFollowFailed.onEvent(), FollowProgressHideAction(this))

            subscribeElement(model.onReqFollowSuccess.onEvent(), FollowUpdateAction(this))

            subscribeElement(model.onFollowStateChangeErrorEvent.onEvent(), FollowErrorAction(this))

            subscribeElement(model.followLayoutVisibility.asObservable(), FollowLabelObserver(this))

            subscribeElement(model.followViewVisibility.asObservable(), FollowProgressObserver(this))

            subscribeElement(model.followProgressVisibility.asObservable(), FollowSettingObserver(this))
        }

        followPresenter = UserInfoFollowPresenter(dataCenter, userInfoVM, getContext(), fragment.activity).also {
            it.start()
        }
    }

    override fun onResume() {
        updateFollowVisible()
    }

    override fun onPause() {
        // Drops the subscriptions, so follow events stop reaching this element until onCreate
        // subscribes again.
        disposables.clear()
        followRequesting = false
        followPresenter?.release()
        followPresenter = null
    }

    override fun onStop() {
        // Resets the follow UI: background, text style, layout hidden only for the anchor, button
        // shown and spinner hidden. updateFollowVisible then may hide the layout again for a
        // followed owner or the current user.
        initFollowLayoutBackGround()
        followViewSetStyle()
        followLayout.visibility = if (isAnchor()) View.GONE else View.VISIBLE
        followView?.setVisibilityVisible()
        followProgress?.setVisibilityGone()
        updateFollowVisible()
    }

    private fun followViewSetStyle() {
        (followView as? TextView)?.setTextColor(ResUtil.getColor(R.color.garvinia_pk_random_cancel_text))
        // Fixed at 40 dp; for example, at a density of 3 this becomes 120 px through setWidth.
        followLayout.setWidth(40)
        if (isPortrait()) {
            val followRightDrawableStyle = UserInfoTextViewCompoundDrawables()
            val followView = followView
            if (followView is TextView) {
                followView.setCompoundDrawablesWithIntrinsicBounds(followRightDrawableStyle.left, followRightDrawableStyle.top,followRightDrawableStyle.right, followRightDrawableStyle.bottom )
            }
        }
        // Anchor or landscape gets 12 dip text and the gradient label. Everyone else gets white
        // text, which overrides the color set at the top of this method.
        if (isAnchor() || !isPortrait()) {
            (followView as? TextView)?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12F)
            getContext()?.run {
                followView.followTextViewNightMode(getString(R.string.garvinia_follow_label), dataCenter)
            }
            if (!isPortrait()) {
                userInfoVM.widgetContext.setLandscapeNameStyle.send(Unit)
            }
        }else {
            (followView as? TextView)?.setTextColor(ResUtil.getColor(R.color.white))
        }
    }

    /**
     * 宽度以 dp 为单位
     */
    private fun View?.setWidth(widthDp: Int) {
        if (this == null) {
            return
        }
        // Assumes the view already has layout params; the width is converted from dp to pixels
        // before being written back.
        val params = this.layoutParams
        params.width = UIUtils.dip2Px(this@UserInfoFollowElement.getContext(), widthDp.toFloat()).toInt()
        this.layoutParams = params
    }

    /**
     * 新版 feed 样式下为关注文案设置渐变色
     */
    private fun View?.followTextViewNightMode(label: String, dataCenter: DataCenter) {
        if (this !is TextView) {
            return
        }
        val viewContext = this.context ?: return
        // The gradient is applied only in the new feed style and only for a non-empty label;
        // otherwise the paint is left as it is.
        if (ServiceLocator.getService(IRoomService::class.java).isNewFeedStyle(dataCenter) && !StringUtils.isEmpty(label)) {
            val textPaint = this.paint ?: return
            // The gradient runs horizontally from x = 0 to the measured width of the label. CLAMP
            // repeats the last color past that width.
            val measureText = textPaint.measureText(label)
            textPaint.shader = LinearGradient(0F, 0F, measureText, 0F,
                viewContext.resources.getColor(R.color.live_room_follow_end_color),
                viewContext.resources.getColor(R.color.live_room_follow_start_color),
                Shader.TileMode.CLAMP)
            // Redraws the view so the new shader takes effect.
            this.invalidate()
        }
    }

    private fun initFollowLayoutBackGround() {
        getContext()?.run {
            try {
                // A viewer in portrait gets the red background and every other case the default. A
                // resource failure is logged and leaves the background unchanged.
                var drawable: Drawable = resources.getDrawable(R.drawable.garvinia_bg_live_follow)
                if (!isAnchor() && isPortrait()) {
                    drawable = resources.getDrawable(R.drawable.garvinia_bg_live_follow_red)
                }
                setFollowBackground(drawable)
            } catch (e: Exception) {
                    LogUtils.errorWithThrowable("UserInfoFollowElement", "initFollowLayoutBackGround", e)
                }
        }
    }

    fun setFollowBackground(drawable: Drawable) {
        followLayout.setBackgroundDrawable(drawable)
    }

    fun onFollowStateChanged(followInfo: FollowInfo2) {
        // With no room nothing changes. A clamped status of 0 stores false, shows the button and
        // clears followRequesting. A non-zero status with the flag clear applies the followed
        // layout and sets the flag. A non-zero status with the flag set only updates the owner and
        // the data center.
        val currentRoom = getRoom() ?: return
        currentRoom.owner.setFollowStatus(followInfo.followStatus)
        dataCenter.put("data_is_followed", followInfo.clampFollowStatus() != 0)
        if (followInfo.clampFollowStatus() == 0) {
            showFollowButton()
            followRequesting = false
        } else if (!followRequesting) {
            userInfoVM.giftContext.followHidden.value = true
            userInfoVM.widgetContext.followedTalkRelMarginEnd.value = UIUtils.dip2Px(getContext(), 120f).toInt()
            // The follow view is set visible, but its parent layout is hidden on the next line, so
            // nothing shows on screen.
            applyFollowVisible(View.VISIBLE)
            followLayout.visibility = View.GONE
            followProgress?.visibility = View.GONE
            userInfoVM.widgetContext.TalkRelMarginEnd.value = UIUtils.dip2Px(getContext(), 4.0F).toInt()
            userInfoVM.bannerContext.switchCellPage.send(Unit)
            if(!isPortrait()){
                userInfoVM.widgetContext.setLandscapeNameStyle.send(Unit)
            }
            followRequesting = true
        }
    }

    /**
     * A failed follow request hides the spinner and shows the follow button again, so the user can
     * retry.
     */
    fun hideProgressAndShowFollow() {
        followProgress?.visibility = View.GONE
        followView?.visibility = View.VISIBLE
    }

    fun applyFollowVisible(visibility: Int) {
        UIUtils.setViewVisibility(followView, visibility)
        // 样式配置只被读取，这里没有按样式区分的处理
        LiveSettingKeys.LIVE_FOLLOW_BUTTON_UI_STYLE.value?.toInt()
    }

    /**
     * 刷新关注按钮显隐
     */
    fun updateFollowVisible() {
        getRoom()?.owner?.let {
            if(it.isFollowing()){
                // A followed owner keeps the layout only in media rooms and refreshes the grid
                // list.
                followLayout.visibility = if (getRoom()?.isMediaRoom == true) View.VISIBLE else  View.GONE
                // 刷新榜单按钮
                userInfoVM.bannerContext.showGridList.send(true)
            }else if (LiveConfigSettingKeys.LIVE_USER_FANS_GROUP_STATUS.value && !isAnchor()) {
                showFollowButton()
            }
            // If the current user owns the room, the layout is hidden whatever the branches above
            // decided.
            if (ServiceLocator.getService(IUserService::class.java).user().currentUserId == it.id) {
                followLayout.visibility = View.GONE
            }
        } ?: LogUtils.error("UserInfoFollowElement", "update follow visible failed. the room owner is null")
    }

    /**
     * Reverses the followed layout: clears followHidden, shows the layout, restores the 4 dp
     * margin and hides the grid list.
     */
    fun showFollowButton() {
        userInfoVM.giftContext.followHidden.value = false
        followLayout.visibility = View.VISIBLE
        userInfoVM.widgetContext.TalkRelMarginEnd.value = UIUtils.dip2Px(getContext(), 4.0F).toInt()
        userInfoVM.bannerContext.showGridList.send(false)
    }
}
