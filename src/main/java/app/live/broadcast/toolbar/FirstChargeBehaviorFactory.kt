package app.live.broadcast.toolbar

import app.recharge.contract.PanelHost
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.FirstChargeDaemonWidget
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton

class FirstChargeBehaviorFactory(
    private val widget: FirstChargeDaemonWidget
) : (PanelHost) -> Unit {
    override fun invoke(host: PanelHost) {
        val manager = ToolbarManager2.getInstance()
        // Detaches the stored listener while the host panel is not shown.
        if (!host.isShowing) {
            manager.unregisterListener(ToolbarButton.USER_FIRST_RECHARGE.extended(), this.widget.toolbarListener)
            return
        }
        // The panel is created only once per widget; later calls reuse and attach the stored
        // listener.
        if (this.widget.toolbarListener == null) {
            this.widget.toolbarListener =
                host.createPanel(
                    this.widget.context,
                    this.widget.dataCenter
                ) as ToolbarManager3.ToolbarListener
        }
        this.widget.toolbarListener?.let {
            manager.registerListener(ToolbarButton.USER_FIRST_RECHARGE.extended(), it)
        }
    }
}
