/*
 * Releases the shared LoadingTracker whenever a dialog using this singleton listener is dismissed.
 */
package app.live.interact.scene

import android.content.DialogInterface
import app.accessibility.widget.LoadingTracker

object ConnectionDismissListener : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface) {
        LoadingTracker.getInstance().release()
    }
}
