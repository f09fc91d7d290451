package app.debug.panel

import android.os.Bundle
import app.debug.panel.item.DebugItem
import app.live.listeners.HostService
import com.bytedance.android.livesdk.GarviNiaSDKContext

internal class BrowserOpenCallback(private val dialog: DebugPanelDialog) : DebugItem.Callback {
    override fun onText(text: String) {
        // The cast throws if the host service is not a HostService.
        val service = GarviNiaSDKContext.getHostService() as HostService
        // The entered text is opened as given, with no url checks.
        service.browserService().openLiveBrowser(text, Bundle(), dialog.hostActivity)
    }
}
