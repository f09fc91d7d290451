/*
 * Rx consumer that, on each emission, shows the presenter's clearInfoView at zero alpha and starts
 * the given animator with a 320 ms duration.
 */
package app.live.interact.multianchor

import android.animation.ObjectAnimator
import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class ClearInfoShowConsumer<T>(val presenter: AnchorWindowView, val clearInfoAnimator: ObjectAnimator) : Consumer<T> {

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

    }

    override fun accept(t: T) {
        // The item must be a Long or this cast throws before the patch check. The value is used
        // only as the patch argument.
        if (PatchProxy.proxy(arrayOf<Any>(t as Long), this, changeQuickRedirect, false, 18989).isSupported) {
            return
        }
        presenter.clearInfoView.visibility = View.VISIBLE
        presenter.clearInfoView.alpha = 0f
        clearInfoAnimator.setDuration(320).start()
    }
}
