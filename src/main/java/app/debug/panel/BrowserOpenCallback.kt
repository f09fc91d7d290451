/*
 * Save callback for a debug text item that opens the saved text as an address in the host's live
 * browser.
 */
package app.debug.panel

import android.os.Bundle
import live.debug.setting.DebugItem
import app.live.listeners.HostService
import com.bytedance.android.livesdk.GarviNiaSDKContext

internal class BrowserOpenCallback(private val dialog: DebugPanelDialog) : DebugItem.TextSaveListener {
    override fun onSave(text: String) {
        // The cast throws if the host service is not a HostService; the browser opens over the
        // dialog's host activity with an empty Bundle.
        val service = GarviNiaSDKContext.getHostService() as HostService
        service.hostAction.openLiveBrowser(text, Bundle(), dialog.hostActivity)
    }
}
