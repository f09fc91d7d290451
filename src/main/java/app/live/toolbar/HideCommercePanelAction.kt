package app.live.toolbar

import app.live.toolbar.base.PanelHost
import app.live.toolbar.panel.CommercePanel

/** Closes and clears whatever commerce panel the room's toolbar panel host holds (LiveAdWidget hides its entry). */
internal object HideCommercePanelAction : (PanelHost<CommercePanel>) -> Unit {
    override fun invoke(host: PanelHost<CommercePanel>) {
        host.panel?.dismiss()
        host.setPanel(null)
    }
}
