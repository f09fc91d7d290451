/*
 * Toggles preview playback, pausing a playing player and starting a stopped one.
 */
package app.live.recordpreview

import android.view.View

class PlayButtonClickListener(private val dialog: LiveRecordPreviewDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Clicks are ignored until a player exists and while the dialog is hidden, so playback
        // never starts behind an invisible dialog.
        if (dialog.mediaPlayer == null || !dialog.isVisible) {
            return
        }
        if (dialog.mediaPlayer?.isPlaying == true) {
            dialog.pausePlayback()
        } else {
            dialog.startPlayback()
        }
    }
}
