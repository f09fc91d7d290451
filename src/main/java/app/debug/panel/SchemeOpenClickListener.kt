/*
 * Click listener that passes a fixed sslocal webview scheme to the room service's action handler
 * over the host activity, then dismisses the dialog.
 */
package app.debug.panel

import android.view.View
import com.bytedance.android.live.room.IRoomService
import app.core.ServiceLocator

internal class SchemeOpenClickListener(private val dialog: DebugPanelDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        val service = ServiceLocator.getService(IRoomService::class.java)
        val handler = service.actionHandler()
        // The url value is percent-encoded so its slashes and fragment stay inside that one query
        // parameter, apart from type and gravity.
        val link = "sslocal://webcast_webview?url=http%3A%2F%2Fs3.cdn.example%2Fies%2Fwebcast%2Fpages%2Fjsb%2Findex.html%23%2F&type=popup&gravity=bottom"
        handler.handle(dialog.hostActivity, link)
        dialog.dismiss()
    }
}
