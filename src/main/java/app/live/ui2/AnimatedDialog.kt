package app.live.ui2

import android.animation.Animator
import android.content.Context
import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import androidx.appcompat.app.AppCompatDialog

class AnimatedDialog(context: Context, themeResId: Int) : AppCompatDialog(context, themeResId),
    AnimatorBinder {
    /**
     * changeQuickRedirect is passed to every PatchProxy.proxy call below. Each method passes its
     * own id, and when the result reports isSupported, the rest of that method is skipped.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

    }

    /**
     * animator and targetView are set only through bindAnimator. While animator is null, cancel
     * and dismiss fall through to the base call at once.
     */
    @JvmField
    var animator: Animator? = null
    @JvmField
    var targetView: View? = null

    /**
     * True only while cancelNow is running the base cancel.
     */
    private var cancelling = false

    override fun cancel() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 87125).isSupported)
            return
        // With a bound animator, the dialog is only cancelled once the animation has finished
        animator?.let { animator ->
            if (animator.isRunning) return
            // A cancel that arrives while the animation is running is ignored, so only one close
            // animation plays. The listener removes itself on end or cancel, so a later call does
            // not leave it attached.
            this.animator?.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {

                }

                override fun onAnimationEnd(animation: Animator) {
                    if (PatchProxy.proxy(arrayOf<Any?>(animation), this, changeQuickRedirect, false, 87120).isSupported)
                        return
                    animation.removeListener(this)
                    // The bound view is hidden whether the animation ended or was cancelled, and
                    // only then does the dialog close through cancelNow.
                    targetView?.visibility = View.GONE;
                    cancelNow()
                }

                override fun onAnimationCancel(animation: Animator) {
                    if (PatchProxy.proxy(arrayOf<Any?>(animation), this, changeQuickRedirect, false, 87119).isSupported)
                        return
                    animation.removeListener(this)
                    targetView?.visibility = View.GONE;
                    cancelNow()
                }

                override fun onAnimationStart(animation: Animator) {

                }
            })
            this.animator?.start()

        } ?: super.cancel()
    }

    // Calls the base cancel directly so this override is not entered again; the flag keeps the
    // dismiss it calls from replaying the animation.
    private fun cancelNow() {
        cancelling = true
        try {
            super.cancel()
        } finally {
            // Resetting in finally means a base cancel that throws does not leave later dismiss
            // calls skipping the animation.
            cancelling = false
        }
    }

    override fun dismiss() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 87126).isSupported)
            return
        // Only cancelNow sets this flag, so this branch serves the dismiss that Dialog.cancel
        // issues after the animation has already played.
        if (cancelling) {
            super.dismiss()
            return
        }
        // With a bound animator, the dialog is only dismissed once the animation has finished
        animator?.let { animator ->
            if (animator.isRunning) return
            this.animator?.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {

                }

                override fun onAnimationEnd(animation: Animator) {
                    if (PatchProxy.proxy(arrayOf<Any?>(animation), this, changeQuickRedirect, false, 87122).isSupported)
                        return
                    targetView?.visibility = View.GONE;
                    // The labelled super call goes straight to the base dismiss and does not
                    // re-enter this override.
                    super@AnimatedDialog.dismiss()
                }

                override fun onAnimationCancel(animation: Animator) {
                    if (PatchProxy.proxy(arrayOf<Any?>(animation), this, changeQuickRedirect, false, 87121).isSupported)
                        return
                    targetView?.visibility = View.GONE;
                    super@AnimatedDialog.dismiss()
                }

                override fun onAnimationStart(animation: Animator) {

                }
            })
            this.animator?.start()

        } ?: super.dismiss()
    }

    override fun onDetachedFromWindow() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 87127).isSupported)
            return
        super.onDetachedFromWindow()
        // Listeners are removed first, so cancelling the animator cannot fire onAnimationCancel
        // and close the detached dialog again. Clearing the field then makes any later cancel or
        // dismiss act immediately.
        animator?.removeAllListeners()
        animator?.cancel()
        animator = null
    }

    override fun bindAnimator(animator: Animator, view: View) {
        if (PatchProxy.proxy(arrayOf<Any>(animator, view), this, changeQuickRedirect, false, 87123).isSupported)
            return
        // Binding only stores the pair, and nothing starts until cancel or dismiss. A second bind
        // replaces the first pair.
        this.animator = animator
        this.targetView = view
    }
}
