/*
 * Click handler that expands the mix bar: when the panel's bar view is already visible it returns
 * and does nothing, otherwise it makes the bar visible and then calls updateGuidelines with true.
 */
package app.feed.mixbar

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class AuthorCardExpandListener(val panel: MixBarPanel) : View.OnClickListener {

    companion object {

        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null

    }

    override fun onClick(view: View?) {
        if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 136429).isSupported) {
            return
        }
        if (MixBarPanel.getBarView(panel).visibility == View.VISIBLE) {
            return
        }
        MixBarPanel.getBarView(panel).visibility = View.VISIBLE
        MixBarPanel.updateGuidelines(panel,true)
    }

}
