/*
 * Two notices a host receives as an invite list shows or hides.
 */
package app.interact.audience.ui

interface LinkInviteCallback {
    fun onInviteShown()
    fun onInviteHidden()
}
