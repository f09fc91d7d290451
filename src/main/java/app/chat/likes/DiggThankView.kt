/*
 * Shows a "thanks for digging" pill inside a container supplied by the initializer. bindDataCenter
 * must run before any other member, because it creates the container and text view and sets the
 * lateinit fields. onEnter registers this view as the component's thank animation controller, and
 * onExit unregisters it, cancels any animation and returns the container to a hidden, collapsed
 * state. renderText and replayThankAnimation both start one shared sequence: scale in, widen to
 * the header's width, hold, narrow and scale out. Only one run of this sequence plays at a time.
 */
package app.chat.likes

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.PathInterpolator
import android.widget.FrameLayout
import android.widget.TextView
import app.chat.panel2.DiggViewBase
import digg.widget.DiggWidgetComponent
import app.live.text2.TextPieceHelper
import app.live.room.chat.RichText
import app.common.util.ScreenUtils2
import app.common.util.common
import com.bytedance.android.live.interactivity.R
import com.bytedance.ies.sdk.widgets.DataCenter

class DiggThankView(initializer: DiggViewBase.Initializer) : DiggViewBase(initializer) {

    /**
     * Non-null from start until the set's end listener or onExit clears it.
     */
    private var animatorSet: AnimatorSet? = null
    private lateinit var container: FrameLayout
    private lateinit var contentView: View
    private lateinit var thankTextView: TextView
    /**
     * Base string for the rich-text spannable, and the text that a replay restores.
     */
    private var thankText = ""

    companion object {
        /**
         * Pixel width the pill starts expanding from and collapses back to.
         */
        private val COLLAPSED_WIDTH = ScreenUtils2.dpToPxInt(36f)
        private val LEFT_MARGIN = ScreenUtils2.dpToPxInt(2f)
    }

    @SuppressLint("RtlHardcoded")
    override fun bindDataCenter(dataCenter: DataCenter) {
        // Landscape selects the short string and raises the container's parent in front of its
        // siblings.
        val landscape = !common(dataCenter).isPortrait
        val frameLayout = initializer.createContainer()!!
        frameLayout.visibility = View.GONE

        if (landscape) {
            (frameLayout.parent as? ViewGroup)?.bringToFront()
        }

        frameLayout.setBackgroundResource(R.drawable.garvinia_bg_digg_thank_text)

        val textView = TextView(frameLayout.context)
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
        thankText = textView.resources.getString(
            if (landscape) R.string.garvinia_digg_thanks_for_digging_short
            else R.string.garvinia_digg_thanks_for_digging
        )
        textView.text = thankText
        textView.setTextColor(Color.WHITE)
        textView.maxLines = 1
        textView.isSingleLine = true
        textView.gravity = Gravity.END
        textView.ellipsize = null

        val layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        layoutParams.gravity = Gravity.LEFT or Gravity.CENTER_VERTICAL
        layoutParams.leftMargin = LEFT_MARGIN

        frameLayout.addView(textView, layoutParams)
        thankTextView = textView
        container = frameLayout
        // The width of this header, read each time playAnimation builds the set, is the target of
        // the widening phase.
        contentView = initializer.createHeader()!!
    }

    override fun onEnter() {
        DiggWidgetComponent.Companion.getInstance()?.let { it.thankAnimationController.value = this }
    }

    override fun onExit() {
        DiggWidgetComponent.Companion.getInstance()?.let { it.thankAnimationController.value = null }
        // The fields are reset explicitly here, so the next run starts from a hidden, full-scale,
        // collapsed container.
        animatorSet?.cancel()
        animatorSet = null
        container.apply {
            scaleX = 1f
            scaleY = 1f
            visibility = View.GONE
            layoutParams.width = COLLAPSED_WIDTH
        }
    }

    override fun renderText(displayText: RichText) {
        val spannable = TextPieceHelper.createSpannable(displayText, thankText)
        thankTextView.text = spannable

        // The text and this background are applied even when the animation below is skipped
        // because a run is already in progress.
        container.setBackgroundResource(R.drawable.garvinia_bg_digg_gift_lightening_text)

        playAnimation(isReplacing = false)
    }

    fun isAnimating(): Boolean = animatorSet?.isRunning == true

    fun replayThankAnimation() {
        playAnimation(isReplacing = true)
    }

    private fun playAnimation(isReplacing: Boolean) {
        // A call made during a run is ignored, not queued.
        if (animatorSet?.isRunning == true) return

        // A replay swaps the rich text and lightening background back to the plain thank text and
        // its original background.
        if (isReplacing) {
            thankTextView.text = thankText
            container.setBackgroundResource(R.drawable.garvinia_bg_digg_thank_text)
        }

        // The phases run in order: 250 ms scale-in, 1200 ms widen, a 2000 ms hold, 1000 ms narrow
        // and 150 ms scale-out, for 4600 ms in total.
        val set = AnimatorSet().apply {
            playSequentially(
                // 入场阶段
                ValueAnimator.ofFloat(0f, 1f).apply {
                    duration = 250
                    addUpdateListener {
                        val progress = it.animatedValue as Float
                        container.apply {
                            scaleX = progress
                            scaleY = progress
                        }
                    }
                    addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationStart(animation: Animator) {
                            // The container becomes visible only when scaling starts, so it first
                            // appears at scale 0.
                            container.visibility = View.VISIBLE
                        }
                    })
                },
                // 展开阶段
                ValueAnimator.ofInt(COLLAPSED_WIDTH, contentView.width).apply {
                    duration = 1200
                    interpolator = PathInterpolator(0.32f, 0.94f, 0.60f, 1f)
                    addUpdateListener {
                        container.layoutParams.width = it.animatedValue as Int
                        container.requestLayout()
                    }
                },
                // 收起阶段
                ValueAnimator.ofInt(contentView.width, COLLAPSED_WIDTH).apply {
                    duration = 1000
                    // This delay keeps the pill at full width before it collapses.
                    startDelay = 2000
                    interpolator = PathInterpolator(0.32f, 0.94f, 0.60f, 1f)
                    addUpdateListener {
                        container.layoutParams.width = it.animatedValue as Int
                        container.requestLayout()
                    }
                },
                // 缩小退出阶段
                ValueAnimator.ofFloat(1f, 0f).apply {
                    duration = 150
                    addUpdateListener {
                        val progress = it.animatedValue as Float
                        container.apply {
                            scaleX = progress
                            scaleY = progress
                        }
                    }
                    addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            // The container is hidden again at scale 0, matching the state that
                            // onExit restores.
                            container.visibility = View.GONE
                        }
                    })
                }
            )

            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // Clearing the field makes isAnimating return false once the run ends.
                    animatorSet = null
                }
            })
        }
        set.start()
        animatorSet = set
    }
}
