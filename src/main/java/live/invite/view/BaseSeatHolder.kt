/*
 * Keeps the views of one invite seat and a fixed set of alpha animators over them. Each animator
 * adds itself to animList when built, so cancelAnimations can stop whichever are running. reset
 * then returns every view to its resting alpha, hides it and clears both flags. showTick ends the
 * online and pulse animators, pins the avatar and online alphas and starts tickAnimSet. It then
 * loads an animated tick image through Fresco, whose TickImageListener attaches a
 * FrameStopListener once the image is ready.
 */
package live.invite.view

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.drawable.Animatable
import android.view.View
import android.view.animation.Interpolator
import android.view.animation.PathInterpolator
import android.widget.ImageView
import android.widget.TextView
import com.bytedance.android.live.renberex.R
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.fresco.animation.drawable.AnimatedDrawable2
import com.facebook.imagepipeline.image.ImageInfo

abstract class BaseSeatHolder(itemView: View) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    val inviteText: TextView = itemView.findViewById(R.id.invite_text)
    val shader: View = itemView.findViewById(R.id.shader)
    val hasInvitedText: TextView = itemView.findViewById(R.id.has_invited_text)
    val tickView: SimpleDraweeView = itemView.findViewById(R.id.tick)

    var isAnimating = false
    /**
     * True from showTick until the next reset.
     */
    var isTickShowing = false

    val avatar: ImageView = itemView.findViewById(R.id.avatar)
    val onlineText: TextView = itemView.findViewById(R.id.online_text)
    val guideButtonBg: View = itemView.findViewById(R.id.guide_button_bg)
    /** The seat's frame, which grows in when the seat appears. */
    val seatRoot: View = itemView.findViewById(R.id.seat_root)
    /** The frame that holds the seat's content, which slides up when the seat appears. */
    val seatOffset: View = itemView.findViewById(R.id.seat_offset)

    /**
     * Cubic-bezier control points (0.25, 0.1) and (0.25, 1), the same curve as CSS ease. Only
     * avatarFadeIn, onlineFadeIn and avatarPulse use it; the rest keep the animator default.
     */
    val interpolator: Interpolator = PathInterpolator(0.25f, 0.1f, 0.25f, 1f)
    /**
     * Must stay above every animator, because property initializers run top to bottom and each
     * animator's apply block adds itself here. The view fields above are likewise needed before
     * ofFloat targets them.
     */
    val animList: MutableList<ObjectAnimator> = mutableListOf()
    /**
     * Sets values only and stops no animator, so call cancelAnimations first if any may still run;
     * otherwise a running one keeps writing alpha after this. The shader goes back to 0 so
     * shaderFadeIn starts cleanly.
     */
    open fun reset() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 12853).isSupported) {
            return
        }
        avatar.alpha = 1f
        inviteText.alpha = 1f
        onlineText.alpha = 1f

        shader.alpha = 0f

        hasInvitedText.alpha = 1f

        tickView.alpha = 1f

        guideButtonBg.scaleX = 1f

        avatar.visibility = View.INVISIBLE
        inviteText.visibility = View.INVISIBLE
        guideButtonBg.visibility = View.INVISIBLE
        onlineText.visibility = View.INVISIBLE

        shader.visibility = View.INVISIBLE

        hasInvitedText.visibility = View.INVISIBLE

        tickView.visibility = View.INVISIBLE

        isAnimating = false
        isTickShowing = false
    }

    fun showTick() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 12855).isSupported) {
            return
        }
        isTickShowing = true
        // Both animators write alpha on these views, so they are stopped before the alphas are
        // pinned. cancel leaves a property at whatever value it had reached.
        onlineFadeOut.cancel()
        avatarPulse.cancel()
        onlineText.alpha = 0f
        avatar.alpha = 1f
        // tickAnimSet is not in animList, so cancelAnimations does not stop it.
        tickAnimSet.start()
        val listener = TickImageListener()
        tickView.visibility = View.VISIBLE
        val builder = Fresco
            .newDraweeControllerBuilder()
            .setUri("https://static.example/obj/live-android/garvinia_fast_invite_tick.webp")
        // Auto-play starts the animation as soon as it is loaded, and the listener then decides
        // where it ends.
        builder.setAutoPlayAnimations(true)
        builder.setControllerListener(listener)
        tickView.setController(builder.build())
    }


    val avatarFadeIn: ObjectAnimator = ObjectAnimator.ofFloat(avatar, "alpha", 0f, 1f).apply {
        duration = 400
        // The label is needed because inside apply a bare interpolator names the animator's own
        // property, not the holder's field.
        interpolator = this@BaseSeatHolder.interpolator
        animList.add(this)
    }

    val onlineFadeIn: ObjectAnimator = ObjectAnimator.ofFloat(onlineText, "alpha", 0f, 1f).apply {
        duration = 400
        interpolator = this@BaseSeatHolder.interpolator
        animList.add(this)
    }

    /**
     * Fades 1 → 0.5 → 1 over 1600 ms. repeatCount 4 means five plays in total, 8000 ms, unless
     * showTick or cancelAnimations ends it first.
     */
    val avatarPulse: ObjectAnimator = ObjectAnimator.ofFloat(avatar, "alpha", 1f, 0.5f, 1f).apply {
        duration = 1600
        repeatCount = 4
        interpolator = this@BaseSeatHolder.interpolator
        animList.add(this)
    }

    val onlineFadeOut: ObjectAnimator = ObjectAnimator.ofFloat(onlineText, "alpha", 1f, 0f).apply {
        duration = 300
        animList.add(this)
    }

    val inviteTextFadeIn: ObjectAnimator = ObjectAnimator.ofFloat(inviteText, "alpha", 0f, 1f).apply {
        duration = 400
        animList.add(this)
    }

    val hasInvitedFadeIn: ObjectAnimator = ObjectAnimator.ofFloat(hasInvitedText, "alpha", 0f, 1f).apply {
        duration = 400
        animList.add(this)
    }

    val inviteTextFadeOut: ObjectAnimator = ObjectAnimator.ofFloat(inviteText, "alpha", 1f, 0f).apply {
        duration = 300
        animList.add(this)
    }

    /**
     * Goes only to half opacity, and shaderFadeOut starts from 0.5 to match.
     */
    val shaderFadeIn: ObjectAnimator = ObjectAnimator.ofFloat(shader, "alpha", 0f, 0.5f).apply {
        duration = 400
        animList.add(this)
    }

    val tickFadeOut: ObjectAnimator = ObjectAnimator.ofFloat(tickView, "alpha", 1f, 0f).apply {
        duration = 300
        animList.add(this)
    }


    val hasInvitedFadeOut: ObjectAnimator = ObjectAnimator.ofFloat(hasInvitedText, "alpha", 1f, 0f).apply {
        duration = 300
        animList.add(this)
    }

    val avatarFadeOut: ObjectAnimator = ObjectAnimator.ofFloat(avatar, "alpha", 1f, 0f).apply {
        duration = 300
        animList.add(this)
    }

    val shaderFadeOut: ObjectAnimator = ObjectAnimator.ofFloat(shader, "alpha", 0.5f, 0f).apply {
        duration = 300
        animList.add(this)
    }

    fun cancelAnimations() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 12852).isSupported) {
            return
        }
        // Only members of animList are checked, and those finished or never started are skipped.
        animList.forEach {
            if (it.isRunning) {
                it.cancel()
            }
        }
    }

    val tickAnimSet: AnimatorSet = AnimatorSet()

    // Hooks a FrameStopListener into the loaded animation so it stops on its last frame.
    class TickImageListener : BaseControllerListener<ImageInfo>() {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        // Fresco calls this once the final image is set. Only an AnimatedDrawable2 gets the
        // listener, so a still image or a null animatable leaves nothing attached.
        override fun onFinalImageSet(id: String, imageInfo: ImageInfo?, animatable: Animatable?) {
            if (PatchProxy.proxy(arrayOf<Any?>(id, imageInfo, animatable), this, changeQuickRedirect, false, 12851).isSupported) {
                return
            }
            if (animatable is AnimatedDrawable2) {
                val frameStopListener = FrameStopListener(animatable.frameCount, animatable)
                animatable.setAnimationListener(frameStopListener)
            }

        }
    }
}
