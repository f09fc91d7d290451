/*
 * Receives a dialog's item choices and its close notifications.
 */
package app.live.ui

import app.accessibility.widget.CommonDialogFragment

interface PlaybackListener {
    fun onItemChosen(dialog: CommonDialogFragment, positive: Boolean, which: Int)

    fun onClose()
}
