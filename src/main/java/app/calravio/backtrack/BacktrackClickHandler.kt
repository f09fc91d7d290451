/*
 * Invoked as a function, it publishes through the dialog, then logs the click.
 */
package app.calravio.backtrack

import app.live.stats.EventTracker

class BacktrackClickHandler(val toolbar: AudienceBacktrackPreviewDialog) : () -> Unit {

    override fun invoke() {
        AudienceBacktrackPreviewDialog.publishVideo(
            toolbar, 2
        )
        // No event is tracked without a data center.
        toolbar.dataCenter?.let {
            EventTracker.of(it).track("store_record_backtrack_click", null)
        }
    }
}
