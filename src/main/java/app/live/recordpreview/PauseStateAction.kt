/*
 * Action that shows the loading indicator, then publishes the dialog with mode 2.
 */
package app.live.recordpreview

class PauseStateAction(private val dialog: LiveRecordPreviewDialog) : () -> Unit {
    override fun invoke() {
        dialog.setLoadingVisible(true)
        LiveRecordPreviewDialog.publishWithMode(dialog, 2)
    }
}
