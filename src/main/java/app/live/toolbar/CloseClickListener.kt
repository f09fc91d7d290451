/*
 * Handles a debounced tap by logging an audience icon click with false, then running the widget's
 * ad click handling, in that order, unless changeQuickRedirect claims the call.
 */
package app.live.toolbar

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.live.interaction.DebouncedClickListener

class CloseClickListener(
    private val presenter: LiveAdWidget,
) : DebouncedClickListener() {

    override fun onDebouncedClick(v: View?) {
        if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 47237).isSupported) return
        presenter.logAudienceIconClick(false)
        presenter.handleAdClick()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
