package com.bytedance.android.livesdk.interactivity.comment.view

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import app.comment.toggle.BarrageAccessibilityDelegate
import app.comment.toggle.BarrageAnimationTranslateListener
import app.comment.toggle.BarrageAnimationVisibilityListener

/**
 * The barrage (danmu) switch beside the comment input: a track with a round knob, [contentView],
 * which is selected and sits at the end while the barrage is on and sits at the start while it is
 * off. Turning it off with [hideBarrage] slides the knob over; [setBarrageVisible] fades the whole
 * switch in or out.
 */
class BarrageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /** The knob; selected while the barrage is on. */
    @JvmField
    val contentView: View

    /** True while the knob slides. */
    @JvmField
    var translating = false

    /** True while the switch fades in or out. */
    @JvmField
    var animating = false

    init {
        val density = resources.displayMetrics.density
        val knobSize = (24 * density).toInt()
        minimumWidth = (44 * density).toInt()
        minimumHeight = knobSize
        background = GradientDrawable().apply {
            cornerRadius = knobSize / 2f
            setColor(0x33FFFFFF)
        }
        contentView = View(context).apply {
            background = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(Color.WHITE)
            }
        }
        addView(contentView, LayoutParams(knobSize, knobSize, Gravity.START or Gravity.CENTER_VERTICAL))
        ViewCompat.setAccessibilityDelegate(this, BarrageAccessibilityDelegate(this))
    }

    /** Turns the barrage on or off at once, without animation. */
    fun setBarrageEnabled(enabled: Boolean) {
        contentView.isSelected = enabled
        placeKnob()
    }

    /** Turns the barrage off; with [animated] the knob slides from the end to the start. */
    fun hideBarrage(animated: Boolean) {
        if (!contentView.isSelected) return
        val from = contentView.left
        setBarrageEnabled(false)
        if (!animated || translating || from <= 0) return
        // After the knob's gravity changes it lays out at the start; it slides there from where it
        // was drawn, and the listener clears the offset when the slide ends.
        ObjectAnimator.ofFloat(contentView, View.TRANSLATION_X, (from - paddingLeft).toFloat(), 0f).apply {
            duration = 200
            addListener(BarrageAnimationTranslateListener(this@BarrageView))
            start()
        }
    }

    /** Shows or hides the switch with a short fade. */
    fun setBarrageVisible(visible: Boolean) {
        val target = if (visible) 1f else 0f
        if (visible) visibility = View.VISIBLE
        if (alpha == target) return
        ObjectAnimator.ofFloat(this, View.ALPHA, alpha, target).apply {
            duration = 200
            addListener(BarrageAnimationVisibilityListener(this@BarrageView))
            start()
        }
    }

    private fun placeKnob() {
        val params = contentView.layoutParams as LayoutParams
        val gravity = (if (contentView.isSelected) Gravity.END else Gravity.START) or Gravity.CENTER_VERTICAL
        if (params.gravity != gravity) {
            params.gravity = gravity
            contentView.layoutParams = params
        }
    }
}
