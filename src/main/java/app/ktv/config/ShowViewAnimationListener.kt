/*
 * Animation listener that works as the reverse of HideViewAnimationListener. It makes the view
 * VISIBLE when the animation starts and runs onEnd when it ends, leaving visibility unchanged at
 * that point. Repeat events do nothing.
 */
package app.ktv.config

import android.view.View
import android.view.animation.Animation
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ShowViewAnimationListener(
    private val view: View,
    private val onEnd: () -> Unit
) : Animation.AnimationListener {

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onAnimationEnd(animation: Animation?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(animation), this, changeQuickRedirect, false, 74329
            ).isSupported
        ) {
            return
        }
        onEnd()
    }

    override fun onAnimationRepeat(animation: Animation?) {
        // Repeat has no effect beyond consulting the patch hook.
        if (PatchProxy.proxy(
                arrayOf<Any?>(animation), this, changeQuickRedirect, false, 74328
            ).isSupported
        ) {
        }
    }

    override fun onAnimationStart(animation: Animation?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(animation), this, changeQuickRedirect, false, 74327
            ).isSupported
        ) {
            return
        }
        // The view is shown at start so it is visible while the animation plays; nothing hides it
        // afterwards.
        view.visibility = View.VISIBLE
    }
}
