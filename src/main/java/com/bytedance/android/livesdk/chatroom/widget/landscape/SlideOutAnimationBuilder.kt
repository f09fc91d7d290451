/*
 * Builds a 500 ms slide-out animation for an interaction card, the reverse of the slide-in
 * builder. The animated value is the translation itself, running from 0 to endTranslationX. On
 * each frame ProgressUpdate moves the view and sets the card's right margin to the distance left
 * to travel. StartAction resets the translation to 0, and EndAction applies endVisibility and
 * clears the margin, so visibility changes only after the slide ends.
 */
package com.bytedance.android.livesdk.chatroom.widget.landscape

import android.view.View
import app.ui.util.AnimatorBuilder
import app.ui.util.PropertyAnimatorBuilder
import app.live.landscape.split.InteractionCardHolder
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class SlideOutAnimationBuilder(
    @JvmField val endTranslationX: Float,
    @JvmField val view: View,
    @JvmField val holder: InteractionCardHolder,
    @JvmField val endVisibility: Int
) : (AnimatorBuilder) -> Unit {

    override fun invoke(builder: AnimatorBuilder) {
        if (PatchProxy.proxy(arrayOf<Any?>(builder), this, changeQuickRedirect, false, 56131).isSupported) {
            return
        }
        builder.animate(AnimationSetup(this))
    }

    private class AnimationSetup(private val outer: SlideOutAnimationBuilder) : (PropertyAnimatorBuilder) -> Unit {

        override fun invoke(spec: PropertyAnimatorBuilder) {
            if (PatchProxy.proxy(arrayOf<Any?>(spec), this, changeQuickRedirect, false, 56130).isSupported) {
                return
            }
            // Animates pixels directly, unlike the slide-in builder, which animates a 0 to 1
            // fraction.
            spec.ofFloat(floatArrayOf(0.0f, outer.endTranslationX), onUpdate = ProgressUpdate(outer))
            spec.onStart = StartAction(outer)
            spec.onEnd = EndAction(outer)
            spec.duration = 500L
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    private class ProgressUpdate(private val outer: SlideOutAnimationBuilder) : (View?, Float) -> Unit {

        /**
         * The view argument is not used; outer.view is the one that moves.
         */
        override fun invoke(view: View?, translation: Float) {
            if (PatchProxy.proxy(arrayOf<Any?>(view, translation), this, changeQuickRedirect, false, 56127).isSupported) {
                return
            }
            outer.view.translationX = translation
            // Example: with endTranslationX 400, translation 100 gives a right margin of 300,
            // which shrinks to 0 as the translation reaches 400; toInt truncates.
            outer.holder.setRightMargin((outer.endTranslationX - translation).toInt())
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    private class StartAction(private val outer: SlideOutAnimationBuilder) : () -> Unit {

        override fun invoke() {
            if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 56128).isSupported) {
                return
            }
            // Starts from no offset, so the first frame matches the animated start value of 0.
            outer.view.translationX = 0.0f
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    private class EndAction(private val outer: SlideOutAnimationBuilder) : () -> Unit {

        override fun invoke() {
            if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 56129).isSupported) {
                return
            }
            // Visibility is applied only here, so the view keeps its visibility for the whole
            // slide; resetting the margin to 0 undoes the margins set on each frame.
            outer.view.visibility = outer.endVisibility
            outer.holder.setRightMargin(0)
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
