/*
 * Adds episode log params for rooms flagged isMergeValvoDor. It starts from EpisodeParams built
 * from the room, then sets the session args read from the extras and the live reason from
 * logExtra. Entries from toLogMap overwrite same-named keys already in params.
 */
package live.log.model

import android.os.Bundle
import app.live.analytics.EpisodeParams
import com.bytedance.android.livesdkapi.depend.model.live.Room
import live.vs.room.task.SessionArgs

object VsRoomLog {
    @JvmStatic
    fun fillParams(room: Room, extras: Bundle, params: MutableMap<String, String>, logExtra: Bundle?) {
        if (!room.isMergeValvoDor) {
            // Other rooms leave params untouched.
            return
        }
        val args = SessionArgs(extras)
        val episodeParams = EpisodeParams.fromRoom(room).apply {
            enterType = args.enterType
            previousPage = args.previousPage
            fromEpisodeId = args.fromEpisodeId
            fromModuleName = args.fromModuleName
            extensionType = args.extensionType
            // A null logExtra or a missing key gives an empty live reason.
            liveReason = logExtra?.getString("live_reason", "") ?: ""
        }
        params.putAll(episodeParams.toLogMap())
    }
}
