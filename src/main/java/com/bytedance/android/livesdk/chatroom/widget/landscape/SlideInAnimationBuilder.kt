/*
 * Builds a 500 ms slide-in animation for an interaction card. invoke hands AnimationSetup to the
 * AnimatorBuilder, which animates a float from 0 to 1. StartAction places the view at its start
 * offset and applies endVisibility, ProgressUpdate moves the view and resizes the card through the
 * holder on each frame, and EndAction sets the final size. The helper classes hold no state of
 * their own and read the constructor values through outer.
 */
package com.bytedance.android.livesdk.chatroom.widget.landscape

import android.view.View
import app.ui.util.AnimatorBuilder
import app.ui.util.PropertyAnimatorBuilder
import app.live.landscape.split.InteractionCardHolder
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * startSize is the starting value for both width and height, so the card grows from a square;
 * endVisibility is applied when the animation starts, not when it ends.
 */
class SlideInAnimationBuilder(
    @JvmField val view: View,
    @JvmField val startTranslationX: Float,
    @JvmField val holder: InteractionCardHolder,
    @JvmField val startSize: Int,
    @JvmField val endWidth: Int,
    @JvmField val endHeight: Int,
    @JvmField val endVisibility: Int
) : (AnimatorBuilder) -> Unit {

    override fun invoke(builder: AnimatorBuilder) {
        if (PatchProxy.proxy(arrayOf<Any?>(builder), this, changeQuickRedirect, false, 56121).isSupported) {
            return
        }
        builder.animate(AnimationSetup(this))
    }

    private class AnimationSetup(private val outer: SlideInAnimationBuilder) : (PropertyAnimatorBuilder) -> Unit {

        override fun invoke(spec: PropertyAnimatorBuilder) {
            if (PatchProxy.proxy(arrayOf<Any?>(spec), this, changeQuickRedirect, false, 56120).isSupported) {
                return
            }
            // Animates a 0 to 1 fraction rather than pixels, so one value drives both the
            // translation and the size.
            spec.ofFloat(floatArrayOf(0.0f, 1.0f), onUpdate = ProgressUpdate(outer))
            spec.onStart = StartAction(outer)
            spec.onEnd = EndAction(outer)
            spec.duration = 500L
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    private class ProgressUpdate(private val outer: SlideInAnimationBuilder) : (View?, Float) -> Unit {

        override fun invoke(view: View?, progress: Float) {
            if (PatchProxy.proxy(arrayOf<Any?>(view, progress), this, changeQuickRedirect, false, 56117).isSupported) {
                return
            }
            // Slides the view from its start offset to 0 while growing the card from the start size.
            val start = outer.startTranslationX
            outer.view.translationX = start - progress * start
            // Example: startTranslationX 300, startSize 100, endWidth 500 and endHeight 200 at
            // progress 0.5 give translationX 150, width 300 and height 150; toInt truncates any
            // fraction.
            val from = outer.startSize
            outer.holder.setSize(
                ((outer.endWidth - from) * progress + from).toInt(),
                (progress * (outer.endHeight - from) + from).toInt()
            )
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    private class StartAction(private val outer: SlideInAnimationBuilder) : () -> Unit {

        override fun invoke() {
            if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 56118).isSupported) {
                return
            }
            // Resets the view to the start offset before the first frame, so the slide begins from
            // there even if the view was left elsewhere.
            outer.view.translationX = outer.startTranslationX
            outer.view.visibility = outer.endVisibility
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    private class EndAction(private val outer: SlideInAnimationBuilder) : () -> Unit {

        override fun invoke() {
            if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 56119).isSupported) {
                return
            }
            // Sets the exact end size once the animation finishes, whatever size the last frame
            // produced.
            outer.holder.setSize(outer.endWidth, outer.endHeight)
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    companion object {
        // Robust hot-fix hook; when a patch handles the call the original body is skipped.
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
