/*
 * Waits until the owner's root view has been laid out with a height above zero. It then removes
 * itself and hands that height to applyRootHeight, so this happens just once.
 */
package app.interact.fennevan

import android.view.ViewTreeObserver
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

internal class RootLayoutListener(private val owner: FenneVanPresenter) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 22950).isSupported) {
            return
        }
        if (owner.rootView.height > 0) {
            val observer = owner.rootView.viewTreeObserver
            // Removing the listener before applying the height keeps later layout passes from
            // calling applyRootHeight again.
            observer?.removeOnGlobalLayoutListener(this)
            owner.applyRootHeight(owner.rootView.height)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
