/*
 * Turns player end reasons into fixed text labels for logging and splits them into two groups.
 * Both when expressions name every case with no else branch, so a new EndReason case makes them
 * fail to compile until it is placed here.
 */
package app.live.room.interaction

import com.bytedance.android.livesdkapi.roomplayer.EndReason

object EndReasonMapper {
    /**
     * Null maps to "unknown"; FETCH_FAILED, LIVE_END and LIVE_END_NO_INTERCEPT are matched by type
     * rather than by equality.
     */
    fun describeEndReason(reason: EndReason?): String {
        return when (reason) {
            null -> "unknown"
            EndReason.ENTER_FAILED -> "enter_request_error"
            EndReason.AUDIENCE_BAN -> "audience_ban_error"
            EndReason.EMPTY_URL -> "empty_url"
            EndReason.PING_KICK_OUT -> "ping_kick_out"
            EndReason.PING_LOST_FOCUS -> "ping_lost_focus"
            EndReason.BACKGROUND_TIMEOUT -> "background_timeout"
            EndReason.MEDIA_END -> "media_end"
            EndReason.USER_CLOSE -> "user_close"
            EndReason.USER_KICK_OUT -> "user_kick_out"
            EndReason.WATCHER_KIT_OUT -> "watcher_kit_out"
            EndReason.JUMP_TO_OTHER -> "jump_to_other"
            EndReason.JUMP_TO_OTHER_MIX_ROOM -> "jump_to_other_mix_room"
            // The label differs from the case name here, so logs show scroll_to_other_room for
            // this reason.
            EndReason.STOP_WITHOUT_RELEASE_PLAYER -> "scroll_to_other_room"
            EndReason.PLAYER_ERROR -> "player_error"
            EndReason.FINAL_CLEANUP -> "final_cleanup"
            is EndReason.FETCH_FAILED -> "invalid_data_error"
            is EndReason.LIVE_END -> "live_end"
            is EndReason.LIVE_END_NO_INTERCEPT -> "live_end_no_intercept"
        }
    }

    /**
     * Returns true for the five reasons in the first group and false for the other thirteen;
     * unlike describeEndReason it takes no null.
     */
    fun isTerminalReason(endReason: EndReason): Boolean {
        return when (endReason) {
            EndReason.FINAL_CLEANUP,
            EndReason.JUMP_TO_OTHER,
            EndReason.JUMP_TO_OTHER_MIX_ROOM,
            EndReason.USER_CLOSE,
            EndReason.STOP_WITHOUT_RELEASE_PLAYER -> true

            EndReason.PLAYER_ERROR,
            EndReason.ENTER_FAILED,
            EndReason.AUDIENCE_BAN,
            EndReason.EMPTY_URL,
            EndReason.PING_KICK_OUT,
            EndReason.PING_LOST_FOCUS,
            EndReason.BACKGROUND_TIMEOUT,
            EndReason.MEDIA_END,
            EndReason.USER_KICK_OUT,
            EndReason.WATCHER_KIT_OUT,
            is EndReason.FETCH_FAILED,
            is EndReason.LIVE_END,
            is EndReason.LIVE_END_NO_INTERCEPT -> false
        }
    }
}
