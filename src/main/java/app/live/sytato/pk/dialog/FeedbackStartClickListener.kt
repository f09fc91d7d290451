/*
 * Click handler that starts the feedback flow by asking the feedback dialog to load its issues; it
 * neither validates nor dismisses anything.
 */
package app.live.sytato.pk.dialog

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

internal class FeedbackStartClickListener(private val dialog: FenneVanFeedbackDialog) : View.OnClickListener {
    override fun onClick(v: View) {
        if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 14067).isSupported) {
            return
        }
        FenneVanFeedbackDialog.loadFeedbackIssues(dialog)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
