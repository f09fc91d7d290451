/*
 * Click listener that asks the panel to refresh its icon, passing true.
 */
package app.redpacket

import android.view.View

internal class PanelClickListener(private val panel: RedPacketIconModel) : View.OnClickListener {
    override fun onClick(view: View) {
        with(panel) { refreshIcon(true) }
    }
}
