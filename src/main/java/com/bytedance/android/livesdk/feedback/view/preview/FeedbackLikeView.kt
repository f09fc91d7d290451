/*
 * A like toggle: it inflates a layout holding one icon, swaps that icon between like and unlike
 * drawables, and reports each toggle to a PlaybackStateListener. setData only displays a state.
 * toggleLike plays a bounce when a like is turned on, flips the liked flag and then notifies the
 * listener with the new value. Click handling goes to a LikeClickListener built with this view.
 */
package com.bytedance.android.livesdk.feedback.view.preview

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.bytedance.android.livesdk.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.common.util.ScreenUtils2
import feedback.preview.LikeAnimatorListener
import feedback.preview.LikeClickListener
import feedback.preview.PlaybackStateListener
import live.util2.LiveUtils

class FeedbackLikeView(context: Context, attributeSet: AttributeSet?) : FrameLayout(context, attributeSet, 0) {
    /**
     * The icon child of the inflated layout, whose background shows the current state. The layout
     * must contain ic_img.
     */
    val icon: View
    private var likeClickListener: PlaybackStateListener? = null
    /**
     * setData and toggleLike keep this in step with the drawable. toggleLike reads it before
     * flipping it.
     */
    private var liked: Boolean = false

    init {
        FrameLayout.inflate(context, R.layout.garvinia_feedback_like_view_layout, this)
        icon = findViewById(R.id.ic_img)
        setOnClickListener(LikeClickListener(this))
    }

    fun setLikeClickListener(listenerView: PlaybackStateListener) {
        if (!PatchProxy.proxy(arrayOf<Any?>(listenerView), this, changeQuickRedirect, false, 60515).isSupported) {
            this.likeClickListener = listenerView
        }
    }

    // Shows the given state without the bounce and without telling the listener.
    fun setData(isLike: Boolean) {
        this.liked = isLike
        this.icon.background = ScreenUtils2.getDrawable2(if (isLike) R.drawable.garvinia_ic_feedback_like else R.drawable.garvinia_ic_feedback_unlike)
    }

    fun toggleLike() {
        if (!PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 60518).isSupported) {
            if (!PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 60519).isSupported) {
                // Turning a like on scales the icon from 0.9 to 1.1 and back to 1.0 on both axes
                // together, in a set built with 200L. No drawable is set here;
                // LikeAnimatorListener only receives the view and both animators. Turning a like
                // off swaps to the unlike drawable at once.
                if (!this.liked) {
                    val ofFloat = ObjectAnimator.ofFloat(this.icon, "scaleX", 0.9f, 1.1f, 1.0f)
                    val ofFloat2 = ObjectAnimator.ofFloat(this.icon, "scaleY", 0.9f, 1.1f, 1.0f)
                    val createAnimatorSet = LiveUtils.createAnimatorSet(200L)
                    createAnimatorSet.addListener(LikeAnimatorListener(this, ofFloat, ofFloat2))
                    createAnimatorSet.playTogether(ofFloat, ofFloat2)
                    createAnimatorSet.start()
                } else {
                    this.icon.background = ScreenUtils2.getDrawable2(R.drawable.garvinia_ic_feedback_unlike)
                }
            }
            // The flag flips after the branch above, so the listener gets the new state: a click
            // with liked false reports true.
            this.liked = !this.liked
            val playbackStateListener = this.likeClickListener
            if (playbackStateListener != null) {
                playbackStateListener.onPlaybackChanged(this.liked)
            }
        }
    }

    companion object {
        /**
         * Read by the PatchProxy.proxy calls in this class. setData makes none.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
