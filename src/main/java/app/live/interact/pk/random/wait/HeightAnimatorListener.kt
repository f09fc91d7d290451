/*
 * Drives the dialog's height animation. On each frame it writes the animator's current value into
 * the root view's layout height and asks for a new layout.
 */
package app.live.interact.pk.random.wait

import android.animation.ValueAnimator
import com.bytedance.android.live.liveinteract.pk.dialog.PkRandomMatchDialogV2
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class HeightAnimatorListener(val dialog: PkRandomMatchDialogV2) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        if (PatchProxy.proxy(arrayOf<Any>(animation), this, changeQuickRedirect, false,
                19485).isSupported) {
            return
        }
        val view = dialog.rootView
        val lp = view?.layoutParams
        // The cast needs an Int-valued animator, and any other value type throws. A null root view
        // or null layout params skips the frame.
        lp?.height = animation.animatedValue as Int
        // Changing the height in the layout params does not by itself remeasure the view.
        dialog.rootView?.requestLayout()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
