package app.live.sdk.api.room.callback

/**
 * A room host page that can rebuild its interaction layer, e.g. when the live play page comes
 * back from the background.
 */
interface InteractiveRoomFragment {
    fun refreshInteraction()
}
