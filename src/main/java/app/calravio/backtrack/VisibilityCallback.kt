/*
 * Result callback that runs the given action only when the result succeeded and the dialog is
 * still visible.
 */
package app.calravio.backtrack

import live.publish.ResultCallback

class VisibilityCallback(
    val toolbar: AudienceBacktrackPreviewDialog,
    val onVisible: () -> Unit,
) : ResultCallback {

    override fun onResult(success: Boolean) {
        if (toolbar.isVisible && success) {
            onVisible.invoke()
        }
    }
}
