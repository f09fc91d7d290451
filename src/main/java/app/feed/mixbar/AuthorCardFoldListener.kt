/*
 * Click handler that folds the mix bar: it calls updateGuidelines with false before hiding the bar
 * view with GONE, then logs an author_card_fold_click event for the panel's mixId. It has no
 * visibility check, so each click logs.
 */
package app.feed.mixbar

import android.view.View
import app.mix.tracking.CompilationLogger
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class AuthorCardFoldListener(val panel: MixBarPanel) : View.OnClickListener {

    companion object {

        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null

    }

    override fun onClick(view: View?) {
        if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 136428).isSupported) {
            return
        }
        MixBarPanel.updateGuidelines(panel, false)
        MixBarPanel.getBarView(panel).visibility = View.GONE
        CompilationLogger.logEvent(panel.mixId, "", "author_card_fold_click", null, false)
    }

}
