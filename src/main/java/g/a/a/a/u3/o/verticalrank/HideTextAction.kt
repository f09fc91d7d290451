/*
 * Animator callback that hides the given TextView with setVisibilityGone on each call. The
 * Animator argument is only handed to the patch proxy.
 */
package g.a.a.a.u3.o.verticalrank

import android.animation.Animator
import android.widget.TextView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.common.util.setVisibilityGone

class HideTextAction(private val view: TextView) : (Animator) -> Unit {
    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke(animator: Animator) {
        if (PatchProxy.proxy(arrayOf(animator), this, changeQuickRedirect, false, 83972).isSupported) return
        view.setVisibilityGone()
    }
}
