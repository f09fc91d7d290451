package live.sdk.core.app.chatroom.log

import app.live.room.LiveRoomViewModel

/**
 * The "if_clear_mode" log value: "1" while the room is in clear (clean screen) mode, else "0"
 * (also while no room view model exists). MiniAppEntrance's mp_click and mp_show logs use it;
 * the value is read as ChallengeRankCard reads it.
 */
object ClearModeHelper {
    /** The clear-mode value of a click log. */
    @JvmStatic
    fun clickClearMode(): String = clearMode()

    /** The clear-mode value of a show log. */
    @JvmStatic
    fun showClearMode(): String = clearMode()

    private fun clearMode(): String =
        if (LiveRoomViewModel.getOrCreate()?.isCleanMode2?.value == true) "1" else "0"
}
