/*
 * Handles a click on the preview dialog's control by saving the owner dialog's draft through
 * LiveRecordPreviewDialog.saveDraft, unless PatchProxy takes over the click first.
 */
package app.live.recordpreview

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class RecordActionClickListener(private val owner: LiveRecordPreviewDialog) : View.OnClickListener {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(v: View?) {
        if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 40218).isSupported) return
        LiveRecordPreviewDialog.saveDraft(owner)
    }
}
