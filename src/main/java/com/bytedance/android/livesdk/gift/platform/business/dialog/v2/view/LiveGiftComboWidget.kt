/*
 * Hosts a combo counter view and a guide animation over the gift panel, adding each lazily to the
 * widget's container and placing it from coordinates given by callers. onInit looks up the bottom
 * combo animation view. onBind keeps comboCount in step with the observed gift panel state.
 * onReleaseData removes the lazily added views and resets the count. getComboView and getGuideView
 * return null until the widget is initialized, so positioning calls made before that do nothing.
 */
package com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.common.util.dpToPxInt
import app.gift.helper.GiftViewModels
import app.feature.pageselect.rules.GiftPanelState
import app.live.room.LiveRoomViewModel
import app.core.ServiceManager
import com.airbnb.lottie.LottieAnimationView
import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget
import com.bytedance.android.live.gift.R
import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view.combo.ComboBottomAnimationView
import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view.combo.LiveGiftComboViewNew

class LiveGiftComboWidget : LiveRecyclableWidget() {
    
    private var comboView: LiveGiftComboViewNew? = null
    private var guideAnimationView: LottieAnimationView? = null
    private var comboBottomAnimationView: ComboBottomAnimationView? = null
    /**
     * Last combo number sent to comboBottomAnimationView; each new state is compared against it so
     * the same number is not sent twice.
     */
    private var comboCount: Int = 0
    /**
     * Looked up once when the widget is constructed; if the service is absent or of another type,
     * the as? cast gives null and combo updates in onBind never pass the check.
     */
    private val giftManager : LiveRoomViewModel? =
        ServiceManager.getService(LiveRoomViewModel::class.java) as? LiveRoomViewModel

    override fun onInit(args: Array<out Any>?) {
        comboBottomAnimationView = findViewById(R.id.combo_bottom_animation) as ComboBottomAnimationView?
    }

    override fun onBind(args: Array<out Any>?) {
        GiftViewModels.observeGiftState("GiftDialogViewModel", this) {
            // Forwards only changed combo numbers, and only while isPortraitInteraction2 is true;
            // e.g. states with comboNum 3, 3, 4 send 3 and then 4.
            if (it is GiftPanelState.SelectionState.DialogGiftComboState && comboCount != it.comboNum && giftManager?.isPortraitInteraction2?.value == true) {
                comboCount = it.comboNum
                comboBottomAnimationView?.onComboChanged(comboCount)
            }
            // Selecting a gift resets the count to 0 whatever the portrait flag is, so a new combo
            // starting at 1 counts as a change.
            if (it is GiftPanelState.SelectionState.GiftSelectedState) {
                comboCount = 0
                comboBottomAnimationView?.onComboChanged(0)
            }
        }
    }

    override fun onReleaseData() {
        // Removing the views and nulling the fields together lets the getters add fresh ones on
        // next use; nulling alone would leave stale children in the container.
        comboView?.let { containerView?.removeView(it) }
        guideAnimationView?.let { containerView?.removeView(it) }
        comboView = null
        guideAnimationView = null
        comboCount = 0
        comboBottomAnimationView?.onComboChanged(0)
    }

    fun getComboView(): LiveGiftComboViewNew? {
        if (!initialized) return null
        // Created on the first request and added once with wrap-content size; later calls return
        // the same instance.
        if (comboView == null) {
            comboView = LiveGiftComboViewNew(context, null)
            containerView?.addView(
                comboView,
                FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            )
            containerView?.requestLayout()
        }
        return comboView
    }

    fun getGuideView(): LottieAnimationView? {
        if (!initialized) return null
        if (guideAnimationView == null) {
            guideAnimationView = LottieAnimationView(context)
            containerView?.addView(
                guideAnimationView,
                FrameLayout.LayoutParams(
                    80.dpToPxInt(),
                    160.dpToPxInt()
                )
            )
            containerView?.requestLayout()

            guideAnimationView?.apply {
                imageAssetsFolder = "images"
                setAnimation("garvinia_gift_group_guide.json")
                // A repeat count of 2 plays the animation three times before onAnimationEnd hides
                // it.
                repeatCount = 2
                addAnimatorListener(object : AnimatorListenerAdapter() {
                    // Both cancel and end hide the view, so it disappears whether playback
                    // finishes or is stopped.
                    override fun onAnimationCancel(animation: Animator) {
                        super.onAnimationCancel(animation)
                        guideAnimationView?.visibility = View.GONE
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        guideAnimationView?.visibility = View.GONE
                    }
                })
            }
        }
        return guideAnimationView
    }
    
    fun updateComboPosition(left: Int, top: Int) {
        // Puts the view 75 dp above and 35 dp left of the given point; e.g. top 500 px with 75 dp
        // at 150 px gives topMargin 350.
        getComboView()?.layoutParams?.let {
            if (it is FrameLayout.LayoutParams) {
                it.topMargin = top - 75.dpToPxInt()
                it.leftMargin = left - 35.dpToPxInt()
                it.rightMargin = (-35).dpToPxInt()
                it.bottomMargin = (-75).dpToPxInt()
            }
        }
        // Margins are changed in place on the existing params, so a layout pass must be requested
        // for them to apply.
        containerView?.requestLayout()
        getComboView()?.visibility = View.VISIBLE
    }
    
    fun showGuide(left: Int, top: Int) {
        getGuideView()?.layoutParams?.let {
            if (it is FrameLayout.LayoutParams) {
                // The guide sits 60 dp above the given top and keeps the given left edge without
                // offset.
                it.topMargin = top - 60.dpToPxInt()
                it.leftMargin = left
            }
        }
        containerView?.requestLayout()

        showGuide()
    }
    
    private fun showGuide() {
        // Making the view visible first undoes the hiding done by an earlier end or cancel, so
        // each call shows and replays it.
        getGuideView()?.visibility = View.VISIBLE
        getGuideView()?.playAnimation()
    }

    override fun getLayoutId(): Int = R.layout.garvinia_base_gift_combo_widget
}
