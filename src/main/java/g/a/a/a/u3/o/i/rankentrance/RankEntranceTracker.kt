/*
 * Builds rank-entrance show and click analytics events and sends them through EventTracker. Both
 * report methods build the same parameters: an anchor flag from the room view model, readable
 * names for the message type and the second-level rank, classical or global as the first level,
 * and a user type. Show events go out at most once per rankLevel2 for the life of a tracker
 * instance, which reportedRanks enforces. Click events go out on every call.
 */
package g.a.a.a.u3.o.i.rankentrance

import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.live.player.state2.LinkPlayerState
import app.live.stats.EventTracker
import live.search.params.EventParams
import app.live.room.LiveRoomViewModel

class RankEntranceTracker(private val roomContext: LiveRoomViewModel?) {

    // rank types whose entrance has already been reported as shown
    private val reportedRanks = hashSetOf<Int>()

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Returns early when the patch proxy handles the call or when rankLevel2 was already reported.
     * The dedupe key ignores messageType and isClassical, so a second show with the same
     * rankLevel2 but a different message is dropped.
     */
    fun reportEntranceShow(rankLevel2: Int, messageType: Int, isClassical: Boolean) {
        // the boolean argument is handed to the patch proxy as a byte
        if (PatchProxy.proxy(
                arrayOf(
                    Integer.valueOf(rankLevel2),
                    Integer.valueOf(messageType),
                    (if (isClassical) 1 else 0).toByte()
                ),
                this,
                changeQuickRedirect,
                false,
                83947
            ).isSupported || reportedRanks.contains(rankLevel2)
        ) {
            return
        }
        // The rank is recorded before the log is sent, so it counts as reported even if sendLog
        // throws.
        reportedRanks.add(rankLevel2)
        // A null view model or a null LiveData value counts as not the anchor.
        val isAnchor = roomContext?.isAnchor2?.value == true

        // For user_type the anchor case wins. Otherwise a LinkPlayerState value of 0 gives user,
        // and any other value gives guest.
        val params = mutableMapOf(
            "is_anchor" to if (isAnchor) "1" else "0",
            "message" to messageTypeName(messageType),
            "rank_level1" to if (isClassical) "classical" else "global",
            "rank_level2" to rankLevel2Name(rankLevel2),
            "user_type" to if (isAnchor) "anchor" else if (LinkPlayerState.inst().value == 0) "user" else "guest",
        )

        EventTracker.getInstance().sendLog("livesdk_rank_entrance_show", params, EventParams(),
            Room::class.java)
    }

    fun reportEntranceClick(rankLevel2: Int, messageType: Int, isClassical: Boolean) {
        // Clicks are not deduplicated, so each call sends a log.
        if (PatchProxy.proxy(arrayOf(rankLevel2, messageType, (if (isClassical) 1 else 0).toByte()), this, changeQuickRedirect, false, 83946).isSupported) return
        val isAnchor = roomContext?.isAnchor2?.value == true

        val params = mutableMapOf(
            "is_anchor" to if (isAnchor) "1" else "0",
            "message" to messageTypeName(messageType),
            "rank_level1" to if (isClassical) "classical" else "global",
            "rank_level2" to rankLevel2Name(rankLevel2),
            "user_type" to if (isAnchor) "anchor" else if (LinkPlayerState.inst().value == 0) "user" else "guest",
        )
        EventTracker.getInstance().sendLog("livesdk_rank_entrance_click", params, EventParams(),
            Room::class.java)
    }

    /**
     * Codes 0 to 6 map to fixed names. Any other code is logged as its decimal text, so 9 becomes
     * "9".
     */
    private fun rankLevel2Name(rankLevel2: Int): String {
        val proxy =
            PatchProxy.proxy(arrayOf(Integer.valueOf(rankLevel2)), this, changeQuickRedirect, false, 83948)
        return if (proxy.isSupported) proxy.result as String else when (rankLevel2) {
            0 -> "hour"
            1 -> "region"
            2 -> "sales"
            3 -> "pop"
            4 -> "KTV"
            5 -> "game"
            6 -> "fresh"
            else -> rankLevel2.toString()
        }
    }

    /**
     * Maps 0, 1 and 2 to name, rank and gap. Any other value, such as 7, is logged as "7".
     */
    private fun messageTypeName(messageType: Int): String {
        val proxy =
            PatchProxy.proxy(arrayOf(messageType), this, changeQuickRedirect, false, 83945)
        return if (proxy.isSupported) proxy.result as String else when (messageType) {
            0 -> "name"
            1 -> "rank"
            2 -> "gap"
            else -> messageType.toString()
        }
    }
}
