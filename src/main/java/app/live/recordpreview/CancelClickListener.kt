/*
 * Click handler that saves the dialog's draft through LiveRecordPreviewDialog.saveDraft instead of
 * discarding it.
 */
package app.live.recordpreview

import android.view.View

class CancelClickListener(private val dialog: LiveRecordPreviewDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        LiveRecordPreviewDialog.saveDraft(dialog)
    }
}
