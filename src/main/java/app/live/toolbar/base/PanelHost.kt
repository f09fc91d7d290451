package app.live.toolbar.base

import app.live.toolbar.panel.CommercePanel

/**
 * Holds the one panel a toolbar entry opened, with the entry's class. Its users are
 * LiveAdWidget's actions (closeBy its own class, setPanel(null)) run through the room's
 * LiveRoomViewModel.getToolbarPanel().update.
 */
class PanelHost<T> {
    private var current: T? = null
    private var owner: Class<*>? = null

    /** The open panel, or null. */
    val panel: T?
        get() = current

    /** Keeps [panel] as opened by [owner]; null clears it. */
    fun setPanel(panel: T?, owner: Class<*>? = null) {
        current = panel
        this.owner = if (panel == null) null else owner
    }

    /** Closes and clears the panel if [owner] opened it. */
    fun closeBy(owner: Class<*>) {
        if (this.owner != owner) return
        (current as? CommercePanel)?.dismiss()
        setPanel(null)
    }

    /** Runs [action] on this host. */
    fun update(action: (PanelHost<T>) -> Unit) {
        action(this)
    }
}
