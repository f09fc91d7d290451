/*
 * Implements every Animator.AnimatorListener callback as a method that does nothing, so a subclass
 * or anonymous object overrides only the callbacks it needs. Each callback first passes its call
 * to PatchProxy with the shared changeQuickRedirect. If the proxy reports the call as handled, the
 * callback returns early; otherwise it falls through to an empty body.
 */
package app.common.util

import android.animation.Animator
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

open class AnimatorAdapter : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {
        if (PatchProxy.proxy(arrayOf<Any?>(animation), this, changeQuickRedirect, false, 9036).isSupported) {
            return
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        if (PatchProxy.proxy(arrayOf<Any?>(animation), this, changeQuickRedirect, false, 9037).isSupported) {
            return
        }
    }

    override fun onAnimationCancel(animation: Animator) {
        if (PatchProxy.proxy(arrayOf<Any?>(animation), this, changeQuickRedirect, false, 9034).isSupported) {
            return
        }
    }

    override fun onAnimationStart(animation: Animator) {
        if (PatchProxy.proxy(arrayOf<Any?>(animation), this, changeQuickRedirect, false, 9035).isSupported) {
            return
        }
    }

    companion object {
        /**
         * A single field shared by every instance and subclass, and read by all four callbacks.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
