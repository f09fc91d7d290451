/*
 * Shows a tab above the gift panel with the current gift receiver's avatar and name and up to
 * three group anchor avatars; tapping anywhere on it opens the group live dialog. On bind it shows
 * the receiver and re-shows it whenever the receiver source changes. The first time ever, tracked
 * by a persisted flag, it plays an intro in which the anchor avatars slide and shrink away while
 * the send-to-anchor view, the receiver avatar and the more icon fade in. On later binds it
 * applies the same end state at once. Both animator sets are cancelled on release.
 */
package com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view

import app.prefs.LiveSettingKeys2
import android.animation.Animator
import android.animation.AnimatorSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import app.core.ServiceLocator
import app.gift.helper.GiftViewModels
import app.gift.helper.getGiftPanelInfo
import app.gift.helper.getReceiverUser
import view.transition.AlphaAnimator
import app.feature.pageselect.rules.GiftPanelState
import app.feature.pageselect.rules.RoomGiftViewModel
import app.live.gift.sort.GiftListSource
import app.gift.message3.GiftReporter
import app.prefs.LivePluginProperties
import app.common.image.ImageLoader
import app.ui.util.DisplayUtils
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.gift.IGiftService
import com.bytedance.android.live.gift.R
import com.bytedance.ies.sdk.widgets.KVData

class LiveGroupLiveRoomWidget(viewModel : RoomGiftViewModel) : LiveRecyclableWidget(), Observer<KVData> {
    
    private var moreAnchorView: TextView? = null
    private var sendToAnchorView: View? = null

    private var currentUserAvatar: HSImageView? = null
    private var currentUserAvatarView: View? = null
    private var userNameView: TextView? = null
    private var moreImageView: ImageView? = null
    
    /**
     * Three outer avatar views animated in the intro; index i lines up with innerAvatarViews[i]
     * and AlphaAnimator.flagList[i].
     */
    private var avatarViews: MutableList<View> = mutableListOf()
    /**
     * Image views nested in the avatarViews, which receive the anchor thumbnails.
     */
    private var innerAvatarViews: MutableList<HSImageView> = mutableListOf()

    private val animationFactory = AlphaAnimator()
    /**
     * Kept as fields so they can be cancelled on release and before being reused.
     */
    private var translateAnimator = AnimatorSet()
    private var fadeAnimator = AnimatorSet()

    /**
     * Receiver last rendered, used by refreshCurrentUser to skip reloading the same user.
     */
    private var currentUser : User? = null

    override fun onInit(args: Array<out Any>?) {
        // The whole container is the click target: it logs the tab click, then opens the dialog
        // with "tab_above_gift_panel" as the source.
        containerView.setOnClickListener {
            GiftReporter.logAnchorOptionsTabClick()
            ServiceLocator.getService(IGiftService::class.java).openGroupLiveDialog("tab_above_gift_panel")
        }
        
        moreAnchorView = findViewById(R.id.more_anchor) as TextView?
        
        avatarViews.apply {
            add(findViewById(R.id.user_avatar_1))
            add(findViewById(R.id.user_avatar_2))
            add(findViewById(R.id.user_avatar_3))
        }

        innerAvatarViews.apply {
            add(findViewById(R.id.inner_user_avatar_1) as HSImageView)
            add(findViewById(R.id.inner_user_avatar_2) as HSImageView)
            add(findViewById(R.id.inner_user_avatar_3) as HSImageView)
        }
        
        sendToAnchorView = findViewById(R.id.send_to_anchor)
        currentUserAvatarView = findViewById(R.id.current_user_avatar)

        currentUserAvatar = findViewById(R.id.current_inner_user_avatar) as HSImageView?
        userNameView = findViewById(R.id.user_name) as TextView?
        moreImageView = findViewById(R.id.more_image) as ImageView?
    }

    override fun onBind(args: Array<out Any>?) {
        // Re-reads the receiver only when a GiftListSource.CurrentSource state arrives; other
        // states are ignored.
        GiftViewModels.observeGiftState("GiftReceiverViewModel", this) {
            if (it is GiftListSource.CurrentSource) {
                refreshCurrentUser()
            }
        }

        // Renders the receiver right away instead of waiting for a state event.
        refreshCurrentUser()
        GiftReporter.logAnchorOptionsTabShow()

        if (isFirstShow()) {
            firstShow()
        } else {
            immediatelyShow()
        }
    }

    override fun onReleaseData() {
        translateAnimator.cancel()
        fadeAnimator.cancel()
    }
    
    fun refreshCurrentUser() {
        // Compares with equals; if the receiver is unchanged, including both being null, the
        // avatar and name are left as they are.
        if (currentUser == getReceiverUser()) {
            return
        }

        currentUser = getReceiverUser()

        // A receiver without a thumbnail, or no receiver at all, gets the default head drawable.
        if (currentUser?.avatarThumb != null) {
            ImageLoader.showModelSizedWithPlaceholder(
                currentUserAvatar,
                currentUser?.avatarThumb,
                -1,
                -1,
                R.drawable.garvinia_ic_default_head_small
            )
        } else {
            ImageLoader.showResourceHS(
                currentUserAvatar,
                R.drawable.garvinia_ic_default_head_small
            )
        }
        userNameView?.text = currentUser?.nickName
    }
    
    private fun isFirstShow() : Boolean {
        return !LiveSettingKeys2.GROUP_LIVE_ROOM_GUIDE_IS_SHOWED.getValue()
    }
    
    private fun firstShow() {
        //展示后本地状态修改
        LiveSettingKeys2.GROUP_LIVE_ROOM_GUIDE_IS_SHOWED.setValue(true)
        
        // Null when the panel info is missing; the avatar loading below is then skipped, and the
        // animations still run.
        val anchors = getGiftPanelInfo()?.groupShowUsers?.map {
            it.showUser
        }

        anchors?.let {
            for (index in it.indices) {
                // Only three avatar slots exist
                if (index == 3) {
                    break
                }

                if (it[index]?.avatarThumb != null) {
                    ImageLoader.showModelSizedWithPlaceholder(
                        innerAvatarViews[index],
                        it[index]?.avatarThumb,
                        -1,
                        -1,
                        R.drawable.garvinia_ic_default_head_small
                    )
                }
                else {
                    ImageLoader.showResourceHS(
                        innerAvatarViews[index],
                        R.drawable.garvinia_ic_default_head_small
                    )
                }
            }
        }
        
        val translateAnimators = mutableListOf<Animator>()
        val fadeAnimators = mutableListOf<Animator>()
        
        // Stops any running intro, because the same AnimatorSet fields are reused.
        translateAnimator.cancel()
        fadeAnimator.cancel()

        for (index in avatarViews.indices) {
            val view = avatarViews[index]
            // Each avatar slides for 440 ms from its current x by the dp offset at its index in
            // flagList, so flagList needs at least as many entries as there are avatarViews.
            translateAnimators.add(
                animationFactory.createTranslateAnimator(
                    view,
                    view.x,
                    view.x + DisplayUtils.dpToPx(context, AlphaAnimator.flagList[index]),
                    440
                )
            )
            fadeAnimators.add(animationFactory.createScaleAnimator(view, 1f, 0f, 320))
        }
        
        // These alpha targets match the values immediatelyShow applies directly, except that
        // moreAnchorView fades to 0 there instead of being set to GONE.
        fadeAnimators.add(animationFactory.createAlphaAnimator(moreImageView, 0f, 1f, 320))
        fadeAnimators.add(animationFactory.createAlphaAnimator(moreAnchorView, 0.75f, 0f, 320))
        fadeAnimators.add(animationFactory.createAlphaAnimator(sendToAnchorView, 0f, 0.75f, 320))
        fadeAnimators.add(animationFactory.createAlphaAnimator(currentUserAvatarView, 0f, 1f, 320))

        // Slides run from 500 to 940 ms and fades from 780 to 1100 ms, so the two phases overlap
        // for the last 160 ms of the slide.
        translateAnimators.forEach {
            it.startDelay = 500
        }
        translateAnimator.playTogether(translateAnimators)
        translateAnimator.start()
        
        fadeAnimators.forEach { 
            it.startDelay = 780
        }
        fadeAnimator.playTogether(fadeAnimators)
        fadeAnimator.start()
    }

    private fun immediatelyShow() {
        // End state of the intro, applied with no animation; views hidden by scaling in the intro
        // are set to GONE here.
        moreAnchorView?.visibility = View.GONE
        for (index in avatarViews.indices) {
            val view = avatarViews[index]
            view.visibility = View.GONE
        }

        sendToAnchorView?.alpha = 0.75f
        currentUserAvatarView?.alpha = 1f

        moreImageView?.alpha = 1f
    }

    override fun getLayoutId(): Int = R.layout.garvinia_dialog_group_live_room_widget

    override fun onChanged(value: KVData?) {
    }
}
