/*
 * Builds the first-recharge panel behavior as a function over a panel host. It does nothing unless
 * the host is showing. Otherwise it creates the widget's listener once from the host's panel and
 * registers it in the manager under the extended USER_FIRST_RECHARGE button.
 */
package app.live.broadcast.toolbar

import app.recharge.contract.PanelHost
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.FirstChargeDaemonWidget
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton

class FirstChargeBehaviorFactory(
    private val widget: FirstChargeDaemonWidget
) : (PanelHost) -> Unit {
    override fun invoke(host: PanelHost) {
        if (!host.isShowing) return
        val manager = ToolbarManager2.getInstance()
        // Later calls find the stored listener and skip creation and registration.
        if (this.widget.toolbarListener == null) {
            this.widget.toolbarListener =
                host.createPanel(
                    this.widget.context,
                    this.widget.dataCenter
                ) as ToolbarManager3.ToolbarListener
            this.widget.toolbarListener?.let {
                manager.registerListener(ToolbarButton.USER_FIRST_RECHARGE.extended(), it)
            }
        }
        manager.unregisterListener(ToolbarButton.USER_FIRST_RECHARGE.extended(), this.widget.toolbarListener)
    }
}
