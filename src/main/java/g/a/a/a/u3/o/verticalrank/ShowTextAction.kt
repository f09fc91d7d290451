/*
 * Animator callback that makes the given TextView visible with setVisibilityVisible whenever it is
 * invoked. The Animator argument is only passed to the patch proxy.
 */
package g.a.a.a.u3.o.verticalrank

import android.animation.Animator
import android.widget.TextView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.common.util.setVisibilityVisible

class ShowTextAction(private val view: TextView) : (Animator) -> Unit {
    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke(animator: Animator) {
        if (PatchProxy.proxy(arrayOf(animator), this, changeQuickRedirect, false, 83973).isSupported) return
        view.setVisibilityVisible()
    }
}
