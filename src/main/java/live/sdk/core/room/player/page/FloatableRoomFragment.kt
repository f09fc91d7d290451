package live.sdk.core.room.player.page

/**
 * A fragment that hosts a live room and may hand it to the in-app float window
 * (VideoFloatWindowOuterService.showFloatWindow / hideFloatWindow act only on such a fragment).
 */
interface FloatableRoomFragment {
    /** Whether this fragment's room may be shown in the float window. */
    fun supportFloatWindow(): Boolean

    /** The id of the room this fragment shows. */
    fun getRoomId(): Long
}
