/*
 * Rx consumer that, on each emission, shows the presenter's infoView at zero alpha and starts the
 * given animator with a 320 ms duration. It does the same for infoView as ClearInfoShowConsumer
 * does for clearInfoView.
 */
package app.live.interact.multianchor

import android.animation.ObjectAnimator
import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class InfoShowConsumer<T>(val presenter: AnchorWindowView, val infoAnimator: ObjectAnimator) : Consumer<T> {

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

    }

    override fun accept(t: T) {
        // A non-Long item throws on this cast before the patch check.
        if (PatchProxy.proxy(arrayOf<Any>(t as Long), this, changeQuickRedirect, false, 18990).isSupported) {
            return
        }
        presenter.infoView.visibility = View.VISIBLE
        presenter.infoView.alpha = 0f
        infoAnimator.setDuration(320).start()
    }
}
