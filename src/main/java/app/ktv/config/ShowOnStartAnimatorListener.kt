/*
 * Animator listener that makes the optional view VISIBLE when the animation starts and runs onEnd
 * when it finishes. It never hides the view again.
 */
package app.ktv.config

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ShowOnStartAnimatorListener(
    private val view: View?,
    private val onEnd: () -> Unit,
    stubValue: Long
) : AnimatorListenerAdapter() {

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onAnimationEnd(animation: Animator?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(animation), this, changeQuickRedirect, false, 74326
            ).isSupported
        ) {
            return
        }
        super.onAnimationEnd(animation)
        // onEnd runs after the superclass handler, on every end event, including one that follows
        // a cancel.
        onEnd()
    }

    override fun onAnimationStart(animation: Animator?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(animation), this, changeQuickRedirect, false, 74325
            ).isSupported
        ) {
            return
        }
        // Visibility is set before the superclass handler runs; a null view is skipped.
        view?.visibility = View.VISIBLE
        super.onAnimationStart(animation)
    }
}
