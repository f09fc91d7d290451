/*
 * Action that publishes the dialog with mode 1, leaving the loading indicator untouched.
 */
package app.live.recordpreview

class ResumeStateAction(private val dialog: LiveRecordPreviewDialog): () -> Unit {
    override fun invoke() {
        LiveRecordPreviewDialog.publishWithMode(dialog, 1)
    }
}
