/*
 * Receives a time value, formats it with TimeFormatter.formatDuration and sets the result as the
 * label of the wrapped view. The view must be an IconBadgeView, because any other ViewAnimation
 * makes the cast throw ClassCastException.
 */
package app.live.shorttouch2

import app.feature.icon.presenter.ViewAnimation
import app.ui.util.TimeFormatter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import live.ui.overlay.IconBadgeView

class LabelSetterCallback(
    private val view: ViewAnimation
) : Function1<Int, Unit> {

    override fun invoke(time: Int) {
        if (PatchProxy.proxy(arrayOf(time), this, changeQuickRedirect, false, 45791).isSupported) {
            return
        }
        (view as IconBadgeView).setLabel(TimeFormatter.formatDuration(time))
    }

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
