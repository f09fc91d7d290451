package app.live.toolbar.panel

/**
 * A commerce panel that a toolbar entry opened over the room. LiveAdWidget's clear and hide
 * actions only close it.
 */
interface CommercePanel {
    fun dismiss()
}
