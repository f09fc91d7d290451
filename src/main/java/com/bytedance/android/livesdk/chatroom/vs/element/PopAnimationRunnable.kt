/*
 * Scales a PopLayout bubble in or out around a pivot point while nudging it sideways, then starts
 * the caller's AnimatorSet. Every animator acts on the same layout, and the show flag decides
 * their order. On show, the scale-up runs together with a 10px rightward nudge, and a 500ms slide
 * back to zero translation follows. On hide, the nudge runs first, then the scale-down and a 200ms
 * slide run together. A listener on the set fixes visibility at start and end, so the layout ends
 * GONE only after a hide.
 */
package com.bytedance.android.livesdk.chatroom.vs.element

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import com.bytedance.android.uicomponent.popover.PopLayout
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.anim.bezier.SharpBezierInterpolator
import app.anim.bezier.SlowBezierInterpolator

/**
 * show picks the direction. set receives the animators and is started here. Each run also adds
 * another listener to it, so a fresh set per run keeps earlier listeners from firing again.
 */
class PopAnimationRunnable(
    private val layout: PopLayout,
    private val show: Boolean,
    private val set: AnimatorSet
) : Runnable {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun run() {
        // If the Robust patch proxy reports the call as handled, the patched code replaces this
        // body and nothing below runs.
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 48879).isSupported) {
            return
        }
        // The pivot uses the layout's x, and its y plus bubbleOffset, truncated to whole pixels;
        // for example x 120.7, y 40 and bubbleOffset 12 give a pivot of (120, 52).
        val centerX = layout.x.toInt()
        val centerY = (layout.y + layout.bubbleOffset).toInt()
        layout.pivotY = centerY.toFloat()
        layout.pivotX = centerX.toFloat()
        // Scale goes from 0 to 1 on show and from 1 to 0 on hide, in 200ms on both axes.
        val scaleXAnim = ObjectAnimator.ofFloat(
            this.layout, "scaleX", *if (this.show) floatArrayOf(
                0.0f,
                1.0f
            ) else floatArrayOf(1.0f, 0.0f)
        )
        scaleXAnim.setDuration(200L)
        val scaleYAnim = ObjectAnimator.ofFloat(
            this.layout, "scaleY", *if (this.show) floatArrayOf(
                0.0f,
                1.0f
            ) else floatArrayOf(
                1.0f,
                0.0f
            )
        )
        scaleYAnim.setDuration(200L)
        // An animator given the single value 0 animates from the property's current value to 0, so
        // these pull any existing translation back to rest.
        val controllerTransDown = ObjectAnimator.ofFloat(this.layout, "translationY", 0f)
        controllerTransDown.setDuration(if (this.show) 500L else 200L)
        val controllerTransUp = ObjectAnimator.ofFloat(this.layout, "translationY", 0f)
        controllerTransUp.setDuration(if (this.show) 500L else 200L)
        val controllerTransLeft = ObjectAnimator.ofFloat(this.layout, "translationX", 0f)
        controllerTransLeft.setDuration(if (this.show) 500L else 200L)
        val controllerTransRight = ObjectAnimator.ofFloat(this.layout, "translationX", 0f)
        controllerTransRight.setDuration(if (this.show) 500L else 200L)
        // The echo animators push the layout 10px off rest along their axis, over 200ms when
        // showing and 150ms when hiding.
        val echoTransDown = ObjectAnimator.ofFloat(this.layout, "translationY", 0f, 10f)
        echoTransDown.setDuration(if (this.show) 200L else 150L)
        val echoTransUp = ObjectAnimator.ofFloat(this.layout, "translationY", 0f, -10f)
        echoTransUp.setDuration(if (this.show) 200L else 150L)
        val echoTransLeft = ObjectAnimator.ofFloat(this.layout, "translationX", 0f, -10f)
        echoTransLeft.setDuration(if (this.show) 200L else 150L)
        val echoTransRight = ObjectAnimator.ofFloat(this.layout, "translationX", 0f, 10f)
        echoTransRight.setDuration(if (this.show) 200L else 150L)

        // The layout is made visible before starting so a hide animation is drawn even if the
        // layout was GONE; the start listener repeats this only for show.
        this.layout.setVisibility(View.VISIBLE)
        if (this.show) {
            echoTransRight.interpolator = SlowBezierInterpolator()
            controllerTransLeft.interpolator = AccelerateDecelerateInterpolator()

            // Show order: the scale-up and the 10px right nudge start together, then the slide
            // back to x=0 follows.
            this.set.play(scaleXAnim)?.with(scaleYAnim)?.with(echoTransRight)?.before(controllerTransLeft)
        } else {
            controllerTransLeft.interpolator = SharpBezierInterpolator()
            echoTransRight.interpolator = AccelerateDecelerateInterpolator()

            // Hide order: the right nudge plays first, then the scale-down and the slide back run
            // together.
            this.set.play(scaleXAnim)?.with(scaleYAnim)?.with(controllerTransLeft)?.after(echoTransRight)
        }
        this.set.addListener(object : AnimatorListenerAdapter() {
            private var changeQuickRedirect: ChangeQuickRedirect? = null

            override fun onAnimationEnd(animator: Animator) {
                if (PatchProxy.proxy(arrayOf<Any?>(animator), this, changeQuickRedirect, false, 48878).isSupported) {
                    return
                }
                super.onAnimationEnd(animator)
                // Only a hide leaves the layout GONE, and only once the whole set has ended.
                if (!this@PopAnimationRunnable.show) {
                    this@PopAnimationRunnable.layout.setVisibility(View.GONE)
                }
            }

            override fun onAnimationStart(animator: Animator) {
                if (PatchProxy.proxy(arrayOf<Any?>(animator), this, changeQuickRedirect, false, 48877).isSupported) {
                    return
                }
                super.onAnimationStart(animator)
                if (this@PopAnimationRunnable.show) {
                    this@PopAnimationRunnable.layout.setVisibility(View.VISIBLE)
                }
            }
        })
        this.set.start()
    }
}
