/*
 * Click listener that sends true through openGamePerfUploadEvent on the current FenraZoState, and
 * does nothing when there is none.
 */
package app.debug.panel

import android.view.View
import app.interact.game.FenraZoState

internal object SettingsUpdateClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        val state = FenraZoState.current()
        val event = state?.openGamePerfUploadEvent
        event?.send(true)
    }
}
