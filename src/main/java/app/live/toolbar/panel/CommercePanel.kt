package app.live.toolbar.panel

/**
 * A commerce panel that a toolbar entry opened over the room. Written from its callers,
 * LiveAdWidget's clear and hide actions, which only close it.
 */
interface CommercePanel {
    fun dismiss()
}
