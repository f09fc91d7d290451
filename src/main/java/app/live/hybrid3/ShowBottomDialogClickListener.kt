/*
 * On each click, opens a debug console dialog for the host's activity and url and treats a null
 * isLynx as false. host.activity must be an Activity, or the cast throws.
 */
package app.live.hybrid3

import android.app.Activity
import android.view.View
import app.hybrid.debugconsole.DebugConsoleDialog

internal class ShowBottomDialogClickListener(private val host: HybridDebugDialog) : View.OnClickListener {
    override fun onClick(view: View?) {
        DebugConsoleDialog(host.activity as Activity, host.url, (host.isLynx ?: false)).show()
    }
}
