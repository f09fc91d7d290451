/*
 * Shows a looping animation and a text label while a pull-to-refresh is loading, driven by the
 * swipe layout's state callbacks. On construction it inflates its layout, hides
 * douyin_loading_view and loads a Lottie asset into hotsoon_loading_view. Reaching the pull
 * threshold makes the view visible. A refresh starts the looping animation and shows the label,
 * while releasing the pull or finishing the reset hides both again. hotsoon_loading_view is looked
 * up both as an ImageView and as a LottieAnimationView; since LottieAnimationView extends
 * ImageView, both lookups return the same view.
 */
package com.bytedance.android.livesdk.ktvimpl.base.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.bytedance.android.livesdk.chatroom.ui.DoubleColorBallAnimationView
import com.bytedance.android.livesdk.ktvimpl.R
import com.bytedance.android.livesdk.ktvimpl.privinix.base.view.PriviNixSwipeRefreshLayout
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class KtvPullLoadingAnimView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
) : ConstraintLayout(context, attrs, 0), PriviNixSwipeRefreshLayout.SwipeStateListener {

    init {
        inflate(context, R.layout.garvinia_layout_ktv_loading, this)
        findViewById<DoubleColorBallAnimationView>(R.id.douyin_loading_view)?.run {
            visibility = View.GONE
        }
        findViewById<LottieAnimationView>(R.id.hotsoon_loading_view)?.run {
            // Loads the animation from a file name in the assets, without starting playback.
            setAnimation("garvinia_pull_loading.json")
        }
        findViewById<ImageView>(R.id.hotsoon_loading_view)?.run {
            visibility = View.VISIBLE
        }
    }


    override fun onRefresh() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 74770).isSupported) {
            return
        }
        // The refresh callback only shows and starts the indicator. Stopping it is left to
        // onPullThresholdReleased or onResetComplete.
        showLoading()
    }
    fun showLoading() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 74768).isSupported) {
            return
        }
        findViewById<ImageView>(R.id.hotsoon_loading_view)?.run {
            visibility = View.VISIBLE
            // Inside run the receiver is the animation view itself. findViewById on a view returns
            // that view when its own id matches, so these calls reach the same view.
            findViewById<LottieAnimationView>(R.id.hotsoon_loading_view)?.loop(true)
            findViewById<LottieAnimationView>(R.id.hotsoon_loading_view)?.playAnimation()
        }
        findViewById<TextView>(R.id.loading_tv)?.run {
            visibility = View.VISIBLE
        }
    }

    fun hideLoading() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 74766).isSupported) {
            return
        }
        // Only cancels the animation while it is running.
        findViewById<LottieAnimationView>(R.id.hotsoon_loading_view)?.run {
            // Cancelling is skipped when nothing is playing.
            if (isAnimating) {
                findViewById<LottieAnimationView>(R.id.hotsoon_loading_view)?.cancelAnimation()
            }
        }

        findViewById<ImageView>(R.id.hotsoon_loading_view)?.run {
            visibility = View.GONE
        }
        findViewById<TextView>(R.id.loading_tv)?.run {
            visibility = View.GONE
        }
    }

    /**
     * Hides the indicator as soon as the pull is let go.
     */
    override fun onPullThresholdReleased() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 74772).isSupported) {
            return
        }
        hideLoading()
    }

    override fun onPullThresholdReached() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 74776).isSupported) {
            return
        }
        // Goes through the setVisibility override below, so the label becomes visible along with
        // the view.
        visibility = View.VISIBLE
    }

    override fun onResetComplete() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 74773).isSupported) {
            return
        }
        hideLoading()
    }

    fun setText(text: String) {
        if (PatchProxy.proxy(arrayOf<Any?>(text), this, changeQuickRedirect, false, 74775).isSupported) return
        findViewById<TextView>(R.id.loading_tv)?.run {
            setText(text)
        }
    }

    fun setTextColor(color: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(color), this, changeQuickRedirect, false, 74769).isSupported) return
        findViewById<TextView>(R.id.loading_tv)?.run {
            setTextColor(color)
        }
    }

    /**
     * Whatever the requested value, the animation view is set to VISIBLE, and only the label
     * follows the requested visibility. A findViewById that returns null skips its part.
     */
    override fun setVisibility(visibility: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(visibility), this, changeQuickRedirect, false, 74774).isSupported) {
            return
        }
        super.setVisibility(visibility)
        findViewById<ImageView>(R.id.hotsoon_loading_view)?.run {
            this.visibility = View.VISIBLE
        }
        findViewById<TextView>(R.id.loading_tv)?.run {
            this.visibility = visibility
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
