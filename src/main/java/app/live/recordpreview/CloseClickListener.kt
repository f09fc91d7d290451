/*
 * Close-button handler that also saves the draft via LiveRecordPreviewDialog.saveDraft, the same
 * as cancelling.
 */
package app.live.recordpreview

import android.view.View

class CloseClickListener(private val dialog: LiveRecordPreviewDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        LiveRecordPreviewDialog.saveDraft(dialog)
    }
}
