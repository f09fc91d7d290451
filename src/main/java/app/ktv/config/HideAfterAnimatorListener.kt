/*
 * Animator listener that, when an animation ends, runs the caller's callback and then sets the
 * optional view to GONE. If the view is null, only the callback runs.
 */
package app.ktv.config

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class HideAfterAnimatorListener(
    private val onEnd: () -> Unit,
    private val view: View?
) : AnimatorListenerAdapter() {

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onAnimationEnd(animation: Animator?) {
        // Robust patch hook: when a patch reports it handled this call, nothing below runs.
        if (PatchProxy.proxy(
                arrayOf<Any?>(animation), this, changeQuickRedirect, false, 74331
            ).isSupported
        ) {
            return
        }
        super.onAnimationEnd(animation)
        onEnd()
        view?.visibility = View.GONE
    }
}
