/*
 * An RxJava Action that cancels the animation of the target view when run. The target must be a
 * ContentPopupView, because any other ViewAnimation makes the cast throw ClassCastException.
 */
package app.live.shorttouch2

import app.feature.icon.presenter.ViewAnimation
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Action
import live.ui.overlay.ContentPopupView

class PresenterRunAction(
    private val target: ViewAnimation
) : Action {

    override fun run() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 45790).isSupported) {
            return
        }
        (target as ContentPopupView).cancelAnimation()
    }

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
