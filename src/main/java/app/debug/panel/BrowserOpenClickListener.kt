/*
 * Click listener that opens a fixed JSB test page in the host's live browser and then dismisses
 * the debug panel dialog.
 */
package app.debug.panel

import android.os.Bundle
import android.view.View
import com.bytedance.android.livesdk.GarviNiaSDKContext
import app.live.listeners.HostService

internal class BrowserOpenClickListener(private val dialog: DebugPanelDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        val bundle = Bundle()
        (GarviNiaSDKContext.getHostService() as HostService).hostAction
            .openLiveBrowser("http://s3.cdn.example/ies/webcast/pages/jsb/index.html#/", bundle, dialog.context)
        // Dismissal comes after the browser call, which was given the dialog's context rather than
        // its host activity.
        dialog.dismiss()
    }
}
