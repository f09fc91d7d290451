package app.live.interact.guest.match

/**
 * The audience interact icon's match state: takes the link player's current state
 * (`LinkPlayerState`), null while none is published. `LinkStateObserver` re-reads that state on
 * every change and hands it here; `AudienceInteractWidget.updateMatchState` has this shape.
 */
interface LinkMatchBehavior {
    fun updateMatchState(state: Int?)
}
