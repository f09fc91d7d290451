/*
 * Clicking the indicator view releases the shared presenter, but the call is first offered to a
 * Robust patch.
 */
package live.ui.overlay

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

internal class IndicatorClickListener(private val presenter: AnimatedOverlayPresenter<*>) : View.OnClickListener {

    override fun onClick(view: View) {
        // When a patch handles the click, release is skipped.
        if (PatchProxy.proxy(arrayOf(view), this, changeQuickRedirect, false, 38450).isSupported) {
            return
        }
        presenter.release()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
