/*
 * Builds the profile card's action buttons from ProfileTextButton entries and wires them to the
 * host's data provider. createView picks a view class by entry type and keeps the follow, fans,
 * mute and follow-text buttons in fields, and createLayoutParams sizes each one. onUserLoaded only
 * hooks clicks and observers onto the fields that are already set, so it relies on createView
 * running first. Changes to giftCount update text and start an AnimatorSet that resizes the follow
 * button through the two width listeners.
 */
package app.live.profile.action.component

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.common.util.ResUtil
import app.common.util.dpToPxInt
import app.live.profile.ProfilePortraitHelper
import app.live.profile.action.base.ProfileHost
import app.live.profile.follow.base.ProfileItem
import app.live.profile.follow.base.ProfileItemAssembler
import app.live.profile.follow.item.ProfileTextButton
import app.live.profile.follow.view.ProfileButtonView
import app.live.profile.follow.view.card.FollowButton
import app.live.profile.follow.view.card.ProfileFansButton
import com.bytedance.android.live.base.model.user.NewProfileUser
import com.bytedance.android.livesdk.R
import androidx.lifecycle.Observer

class ProfileBaseComponent(
    private val hostBehavior: ProfileHost,
    container: ViewGroup
) : ProfileItemAssembler<ProfileTextButton>(container) {

    /**
     * These two are public because both width listeners read and resize them on every animation
     * frame.
     */
    var followButton: FollowButton? = null
    var fansButton: ProfileFansButton? = null
    private var muteButton: ProfileButtonView? = null
    private var followButtonView: ProfileButtonView? = null

    private var animatorSet: AnimatorSet? = null

    /**
     * This is the follow button width when not following. W minus 206 dp, where W is
     * ProfilePortraitHelper.minWidth under redress and otherwise the screen width; if the host is
     * not available it is a fixed 134 dp. It is lazy, so it is computed once. Example: W = 1080
     * with 206 dp converting to 618 gives 462.
     */
    private val wideWidth by lazy {
        if (hostBehavior.isAvailable) {
            if (ProfilePortraitHelper.isRedressEnabled) {
                ProfilePortraitHelper.minWidth - 206.dpToPxInt()
            } else {
                ResUtil.getSystemScreenWidth() - 206.dpToPxInt()
            }
        } else {
            134.dpToPxInt()
        }
    }

    /**
     * This is the follow button width when following: half of W minus 170 dp, with the same choice
     * of W, or 85 dp otherwise. With W = 1080 and 170 dp converting to 510, it is (1080 - 510) / 2
     * = 285.
     */
    private val narrowWidth by lazy {
        if (hostBehavior.isAvailable) {
            if (ProfilePortraitHelper.isRedressEnabled) {
                (ProfilePortraitHelper.minWidth - 170.dpToPxInt()) / 2
            } else {
                (ResUtil.getSystemScreenWidth() - 170.dpToPxInt()) / 2
            }
        } else {
            85.dpToPxInt()
        }
    }

    private val dataProvider by lazy {
        hostBehavior.getDataProvider()
    }

    override fun onUserLoaded(user: NewProfileUser) {
        super.onUserLoaded(user)
        followButton?.let {
            // The fragment is the lifecycle owner, and LiveData also delivers the current value
            // once the fragment is active, so an existing state plays its animation too. Values 1
            // and 2 count as following: they show the fans text and shrink the button. Any other
            // value widens it again, and null is skipped.
            dataProvider.giftCount.observe(hostBehavior.fragment, Observer { giftCount ->
                if (null == giftCount) {
                    return@Observer
                }
                followButton?.setFollowStatusWithoutAnimation(giftCount)
                if (giftCount == 1 || giftCount == 2) {
                    fansButton?.setFansTextVisible(true)
                    playFollowAnimation()
                } else {
                    fansButton?.setFansTextVisible(false)
                    playCancelFollowAnimation()
                }
            })
            it.setOnClickListener {
                dataProvider.showProfileDialog(hostBehavior.fragment.context)
            }
        }

        // The activity is passed only while the fragment is attached; without one the click does
        // nothing.
        fansButton?.setOnClickListener {
            hostBehavior.fragment.activity?.apply {
                dataProvider.onUserUnselected(this)
            }
        }

        muteButton?.let {
            // The mute text tracks loadingLiveData only for typeCode 1: true picks the cancel-mute
            // string, and false or null picks the mute string.
            if (hostBehavior.typeCode == 1) {
                dataProvider.loadingLiveData.observe(hostBehavior.fragment, Observer<Boolean> { b ->
                    muteButton?.setTextResId(
                        if (b == true) R.string.garvinia_live_profile_cancel_mute else R.string.garvinia_live_profile_mute
                    )
                })
            }
        }

        // 根据关注状态更新关注按钮
        followButtonView?.let { buttonView ->

            val followInfo = user.followInfo
            // The first text comes from the user's follow status, and the giftCount observer below
            // keeps it current after that.
            updateFollowText(followInfo.followStatus.toInt())

            followButtonView?.let {
                dataProvider.giftCount.observe(hostBehavior.fragment, Observer { giftCount ->
                    updateFollowText(giftCount)
                })
                it.setOnClickListener {
                    dataProvider.showProfileDialog(hostBehavior.fragment.context)
                }
            }
        }
    }

    /**
     * Maps follow state to a text and an icon. 0 (follow) and 3 (follow back) show the plus icon
     * when the host is available; 1 (followed) and 2 (mutual) pass -1. Null or any other value
     * leaves the view unchanged.
     */
    fun updateFollowText(giftCount: Int?) {
        when (giftCount) {
            0 -> {
                followButtonView?.setText(ResUtil.getString(R.string.garvinia_live_new_profile_follow))
                followButtonView?.setImages(
                    if (hostBehavior.isAvailable) R.drawable.garvinia_ic_profile_v3_plus_black else -1
                )
            }

            1 -> {
                followButtonView?.setText(ResUtil.getString(R.string.garvinia_live_new_profile_followed_simple))
                followButtonView?.setImages(-1)
            }

            2 -> {
                followButtonView?.setText(ResUtil.getString(R.string.garvinia_live_new_profile_follow_each_simple))
                followButtonView?.setImages(-1)
            }

            3 -> {
                followButtonView?.setText(ResUtil.getString(R.string.garvinia_live_new_profile_follow_back))
                followButtonView?.setImages(
                    if (hostBehavior.isAvailable) R.drawable.garvinia_ic_profile_v3_plus_black else -1
                )
            }

        }
    }

    /**
     * Gathers both buttons' cancel animators plus a 300 ms width animator from narrowWidth to
     * wideWidth, then plays them all together. The width animator is added only when fansButton
     * exists, even though it resizes followButton.
     */
    private fun playCancelFollowAnimation() {
        val animComboList = ArrayList<Animator>()

        followButton?.getCancelFollowAnimatorSet()?.let {
            animComboList.addAll(it)
        }

        fansButton?.getCancelFollowAnimatorSet()?.let {
            animComboList.addAll(it)
        }

        fansButton?.apply {
            ValueAnimator.ofInt(narrowWidth, wideWidth).apply {
                addUpdateListener(CancelWidthListener(this@ProfileBaseComponent)) // 监听动画过程，获取一些属性值
                duration = 300
            }.run {
                animComboList.add(this)
            }
        }

        animatorSet = AnimatorSet().apply {
            playTogether(animComboList)
        }
        animatorSet?.start()
    }

    /**
     * This works the same way as playCancelFollowAnimation, but uses the follow animators and a
     * width run from wideWidth down to narrowWidth, again only when fansButton exists.
     */
    private fun playFollowAnimation() {
        val animComboList = ArrayList<Animator>()

        followButton?.getFollowAnimatorSet()?.let {
            animComboList.addAll(it)
        }
        fansButton?.getFollowAnimatorSet()?.let {
            animComboList.addAll(it)
        }
        fansButton?.apply {
            val animator = ValueAnimator.ofInt(wideWidth, narrowWidth)
            animator.addUpdateListener(FollowWidthListener(this@ProfileBaseComponent)) // 监听动画过程，获取一些属性值
            animator.duration = 300
            animComboList.add(animator)
        }
        animatorSet = AnimatorSet().apply {
            playTogether(animComboList)
        }
        animatorSet?.start()
    }

    /**
     * Type 0 makes the FollowButton, 1 the fans button, 5 the mute button and 7 the follow-text
     * button, and each is stored for onUserLoaded. Any other type gets a plain ProfileButtonView
     * that is not kept.
     */
    override fun createView(c: ProfileTextButton, user: NewProfileUser): View {
        c as ProfileTextButton
        val context = container.context
        val addUserDialog: ProfileButtonView = when (c.type) {
            0 -> {
                FollowButton(context).also {
                    followButton = it
                }
            }

            1 -> {
                ProfileFansButton(context).also {
                    fansButton = it
                }
            }

            5 -> {
                ProfileButtonView(context).also {
                    muteButton = it
                }
            }

            7 -> ProfileButtonView(context).apply {
                followButtonView = this
            }

            else -> {
                ProfileButtonView(context)
            }
        }

        return addUserDialog
    }

    override fun createLayoutParams(i: Int, c: ProfileTextButton): ViewGroup.LayoutParams {
        c as ProfileTextButton

        // The first entry gets width 0 and weight 1, so it fills the free space. Later entries use
        // iconSize with a 6 dp left margin, and an iconSize of 0 falls back to weight 1 so it
        // shares the leftover space.
        return if (i == 0) {
            LinearLayout.LayoutParams(
                0, LinearLayout.LayoutParams.MATCH_PARENT
            ).apply {
                weight = 1f
                gravity = Gravity.CENTER
            }
        } else {
            LinearLayout.LayoutParams(
                c.iconSize, LinearLayout.LayoutParams.MATCH_PARENT
            ).apply {
                leftMargin = 6.dpToPxInt()
                if (c.iconSize == 0) {
                    weight = 1f
                }

            }
        }
    }
}
