/*
 * Serves as an Animator callback that detaches the image view's controller by passing null to
 * setController, unless a Robust patch found through changeQuickRedirect takes over the call.
 */
package app.live.vote.panel

import android.animation.Animator
import com.bytedance.android.live.core.widget.HSImageView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

// Releases the image view's controller when invoked with an animator.
class AnimatorEndClearController(private val view: HSImageView) : (Animator) -> Unit {
    override fun invoke(it: Animator) {
        if (PatchProxy.proxy(arrayOf<Any>(it), this, changeQuickRedirect, false, 30255).isSupported) return
        view.setController(null)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
