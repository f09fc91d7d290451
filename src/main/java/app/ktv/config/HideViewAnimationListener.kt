/*
 * Listener for view animations (Animation) that, at the end, runs the callback and then hides the
 * view with GONE. Start and repeat events do nothing beyond the patch check.
 */
package app.ktv.config

import android.view.View
import android.view.animation.Animation
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class HideViewAnimationListener(
    private val onEnd: () -> Unit,
    private val view: View
) : Animation.AnimationListener {

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onAnimationEnd(animation: Animation?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(animation), this, changeQuickRedirect, false, 74334
            ).isSupported
        ) {
            return
        }
        // The callback runs before the view is hidden, so it still sees the view's old visibility.
        onEnd()
        view.visibility = View.GONE
    }

    override fun onAnimationRepeat(animation: Animation?) {
        // The body is empty either way; only the patch hook is consulted.
        if (PatchProxy.proxy(
                arrayOf<Any?>(animation), this, changeQuickRedirect, false, 74333
            ).isSupported
        ) {
        }
    }

    override fun onAnimationStart(animation: Animation?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(animation), this, changeQuickRedirect, false, 74332
            ).isSupported
        ) {
        }
    }
}
