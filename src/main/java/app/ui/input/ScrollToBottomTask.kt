/*
 * Runnable that scrolls the owner's scroll container to its bottom when run; the container must be
 * a NestedScrollView, or the cast throws.
 */
package app.ui.input

import androidx.core.widget.NestedScrollView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ScrollToBottomTask(@JvmField val owner: TelnoTroFlowController) : Runnable {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun run() {
        if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 41258).isSupported) {
            return
        }
        // 130 is View.FOCUS_DOWN
        (owner.scrollContainer as NestedScrollView).fullScroll(130)
    }
}
