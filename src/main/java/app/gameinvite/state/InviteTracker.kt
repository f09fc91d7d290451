/*
 * Builds monitoring records for the invite flow and hands each one to MonitorReporter under an
 * event key with an integer value. Every record carries the game, play kind, room, switch and
 * invite ids. The open-game records also add the user, and fall back to 0 for any id that is
 * missing because switchData or inviteItem is null. jumpToGame reports success or failure through
 * trackOpenGame and, on failure, adds trackOpenGameError or trackOpenGameException. Those two
 * share one error key and are told apart by the value 4 or 1.
 */
package app.gameinvite.state

import app.core2.network.http.error.HttpException
import app.loading.ApiException
import app.live.message.GameInviteModels.GameSwitchInfo
import app.live.message.GameInviteModels.InviteItem
import app.monitor.JsonPutUtils
import app.monitor.MonitorReporter
import org.json.JSONObject

object InviteTracker {
    /**
     * isSingle picks which of two event keys is used, and count is passed through as the reported
     * value; no user id is recorded.
     */
    fun trackInvite(isSingle: Boolean, count: Int, switchId: Long, inviteId:Long, roomId: Long, gameId: Long, playKind: Long) {
        val json = JSONObject().apply {
            JsonPutUtils.putLong(this, "game_id", gameId)
            JsonPutUtils.putLong(this, "play_kind", playKind)
            JsonPutUtils.putLong(this, "room_id", roomId)
            JsonPutUtils.putLong(this, "switch_id", switchId)
            JsonPutUtils.putLong(this, "invite_id", inviteId)
        }
        MonitorReporter.report(
            if (isSingle) "garvinia_wgamex_single_invite_track" else "garvinia_wgamex_all_invite_track",
            count,
            json
        )
    }

    fun trackOpenGame(
        success: Boolean,
        roomId: Long,
        userId: Long,
        switchData: GameSwitchInfo?,
        inviteItem: InviteItem?,
    ) {
        val json = JSONObject().apply {
            JsonPutUtils.putLong(this, "game_id", switchData?.gameId ?: 0)
            // playKind is widened to Long, and is 0 when there is no switch.
            JsonPutUtils.putLong(this, "play_kind", (switchData?.playKind ?: 0).toLong())
            JsonPutUtils.putLong(this, "room_id", roomId)
            JsonPutUtils.putLong(this, "switch_id", switchData?.id ?: 0)
            JsonPutUtils.putLong(this, "user_id", userId)
            JsonPutUtils.putLong(this, "invite_id", inviteItem?.id ?: 0)
        }
        // Success reports 0 and failure 1, so both outcomes share this one event key.
        MonitorReporter.report(
            "garvinia_wgamex_invite_audience_open_game_all",
            if (success) 0 else 1,
            json
        )
    }

    fun trackOpenGameError(
        roomId: Long,
        userId: Long,
        switchData: GameSwitchInfo?,
        inviteItem: InviteItem?,
        schemaForCheck: String?
    ) {
        val json = JSONObject().apply {
            JsonPutUtils.putLong(this, "game_id", switchData?.gameId ?: 0)
            JsonPutUtils.putLong(this, "play_kind", (switchData?.playKind ?: 0).toLong())
            JsonPutUtils.putLong(this, "room_id", roomId)
            JsonPutUtils.putLong(this, "switch_id", switchData?.id ?: 0)
            JsonPutUtils.putLong(this, "user_id", userId)
            JsonPutUtils.putLong(this, "invite_id", inviteItem?.id ?: 0)
            // A missing schemaForCheck is written as an empty string, so the key is always
            // present.
            JsonPutUtils.putString(this, "schema_for_check", schemaForCheck ?: "")
        }

        // Value 4 marks the fallback path, as opposed to 1 from trackOpenGameException under the
        // same key.
        MonitorReporter.report(
            "garvinia_wgamex_invite_audience_open_game_error",
            4,
            json
        )
    }

    fun trackOpenGameException(
        roomId: Long,
        userId: Long,
        switchData: GameSwitchInfo?,
        inviteItem: InviteItem?,
        throwable: Throwable
    ) {
        val json = JSONObject().apply {
            JsonPutUtils.putLong(this, "game_id", switchData?.gameId ?: 0)
            JsonPutUtils.putLong(this, "play_kind", (switchData?.playKind ?: 0).toLong())
            JsonPutUtils.putLong(this, "room_id", roomId)
            JsonPutUtils.putLong(this, "switch_id", switchData?.id ?: 0)
            JsonPutUtils.putLong(this, "user_id", userId)
            JsonPutUtils.putLong(this, "invite_id", inviteItem?.id ?: 0)

            // Only one code field is written: an ApiException gives error_code, an HttpException
            // gives http_status_code with no error_code, and any other throwable gives error_code
            // 0 written as an Int.
            when (throwable) {
                is ApiException -> JsonPutUtils.putLong(this, "error_code", throwable.errorCode.toLong())
                is HttpException -> JsonPutUtils.putLong(this, "http_status_code", throwable.statusCode.toLong())
                else -> JsonPutUtils.putInt(this, "error_code", 0)
            }
            JsonPutUtils.putString(this, "error_msg", throwable.message)
        }

        MonitorReporter.report(
            "garvinia_wgamex_invite_audience_open_game_error",
            1,
            json
        )
    }

    /** The game's config could not be fetched for the anchor's invite switch. */
    fun reportFetchConfigError(gameId: Long, roomId: Long, switchId: Long, inviteId: Long, userId: Long, playKind: Int, error: Throwable) {
        // playKind arrives as an Int here and is widened, whereas trackInvite takes it as a Long.
        val json = JSONObject().apply {
            JsonPutUtils.putLong(this, "game_id", gameId)
            JsonPutUtils.putLong(this, "play_kind", playKind.toLong())
            JsonPutUtils.putLong(this, "room_id", roomId)
            JsonPutUtils.putLong(this, "switch_id", switchId)
            JsonPutUtils.putLong(this, "invite_id", inviteId)
            JsonPutUtils.putLong(this, "user_id", userId)
        }
        // toString gives the throwable's class name followed by its message; it is put directly on
        // the JSONObject rather than through JsonPutUtils.
        json.put("error", error.toString())
        MonitorReporter.report("garvinia_wgamex_fetch_config_error", 1, json)
    }
}
