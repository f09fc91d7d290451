/*
 * Drives a one-shot Lottie animation on the view found by resId, through show, hide and
 * state-change calls. show looks up the view again, starts an asset load and applies the shared
 * cached composition if one is already held. hide plays the animation and, when it ends, removes
 * the view from layout and clears isHiding. State 0 resets the view to a visible first frame; any
 * other state makes it invisible unless a hide is still playing.
 */
package app.anim.follow

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.base.ui.AnimationImageView
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory

class FollowPeopleAnimator(val rootView: View, val resId: Int) : AnimationHandler {

    /**
     * Looked up at construction and again in show, so later calls act on whichever view carries
     * resId at that time.
     */
    var animationView: AnimationImageView = rootView.findViewById(resId)

    /**
     * True from hide until its end listener runs or state 0 resets it; while true, non-zero states
     * leave the view alone.
     */
    var isHiding = false

    override fun show() {
        // When a patch handles the call, isSupported is true and the method body is skipped.
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 134322).isSupported) return

        animationView = rootView.findViewById(resId)
        LottieCompositionFactory.fromAsset(rootView.context, "anim_follow_people.json").addListener(CompositionLoader)

        // The asset load above is asynchronous, so only a composition cached before this call is
        // applied here.
        cachedComposition?.let {
            animationView.setComposition(it)
        }
        animationView.loop(false)
    }

    override fun hide() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 134324).isSupported) return

        animationView.playAnimation()

        // The listener removes itself on end, so each hide call fires its end handling once.
        animationView.addAnimatorListener(object : AnimatorListenerAdapter() {
            var changeQuickRedirect: ChangeQuickRedirect? = null

            override fun onAnimationEnd(animation: Animator) {
                if (PatchProxy.proxy(arrayOf(animation), this, changeQuickRedirect, false, 134321).isSupported) return

                animationView.visibility = View.GONE
                isHiding = false
                animationView.removeAnimatorListener(this)
            }
        })
        isHiding = true
    }

    override fun onStateChanged(anchorState: Int, ownerState: Int) {
        if (PatchProxy.proxy(arrayOf(anchorState, ownerState), this, changeQuickRedirect, false, 134323).isSupported) return

        animationView.clearAnimation()
        if (anchorState == 0) {
            // Cancelling skips the hide's end listener, so the hiding flag is cleared here.
            animationView.cancelAnimation()
            isHiding = false
            cachedComposition.let {
                if (it == null) {
                    animationView.setAnimation("anim_follow_people.json")
                } else {
                    animationView.setComposition(it)
                }
            }
            animationView.visibility = View.VISIBLE
            // Progress 0 shows the first frame, so a later hide plays from the start.
            animationView.progress = 0f
        } else {
            if (isHiding) return
            animationView.visibility = View.INVISIBLE
        }
    }

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Shared by all instances; while null, show applies nothing and state 0 loads the asset by
         * name.
         */
        var cachedComposition: LottieComposition? = null
    }
}
