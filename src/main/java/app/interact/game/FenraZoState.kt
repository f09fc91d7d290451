/*
 * Holds the observable state for the interactive game panel under the shared name
 * "FenraZoContext", on top of the playing and launch state it inherits from OpenGameState. It
 * stores the selected game, how the icon was clicked, the game group ordering and properties,
 * recently used item ids, and launch and perf-test flags. Event members (Unit or Boolean) sit
 * beside the value members.
 */
package app.interact.game

import app.live.interact.model.FenraZoExtra
import com.bytedance.live.datacontext.eventMember
import com.bytedance.live.datacontext.findDataContext
import com.bytedance.live.datacontext.createMutableNonNull
import com.bytedance.live.datacontext.mutableNullable

class FenraZoState: OpenGameState() {



    val currentGame by mutableNullable<FenraZoExtra>()
    /**
     * Click source starts as "normal" and group type as "all_used" until a caller writes other
     * values.
     */
    val clickIconSourceType by createMutableNonNull<String>("normal")
    val clickIconGroupType by createMutableNonNull<String>("all_used")

    val isGuideBubbleShowed by createMutableNonNull(false)


    val gameGroupOrder by createMutableNonNull<MutableList<FenraZoIcon>>(mutableListOf())
    val gameGroupPropertyMap by mutableNullable<Map<String, Any>>()
    /**
     * Starts as an empty list; its size limit is held separately in recentUsedGameIdListMaxSize,
     * which defaults to 4.
     */
    val recentUsedInteractItemIdList by createMutableNonNull<MutableList<Long>>(mutableListOf())
    val recentUsedGameIdListMaxSize by createMutableNonNull<Int>(4)
    /**
     * Launch source defaults to 1L and the start id to an empty string.
     */
    val openGameLaunchSource by createMutableNonNull<Long>(1L)
    val openGameStartId by createMutableNonNull<String>("")

    val openGameTestFloatBall by eventMember<Unit>()
    val initGameTestFloatBall by eventMember<Unit>()


    val openGamePerfPanel by createMutableNonNull(false)

    val openGamePerfUploadState by createMutableNonNull(false)

    /**
     * Unlike the two Unit events above, this event carries a Boolean payload.
     */
    val openGamePerfUploadEvent by eventMember<Boolean>()
    val isLaunchFromPerfTest by createMutableNonNull(false)

    companion object {
        //按名称"FenraZoContext"查找实例，类型不符时返回null
        fun current(): FenraZoState? {
            // Uses the same name as the FenraZoIconState and OpenGameState lookups, so the
            // safe cast gives null when the instance found is not an FenraZoState.
            return findDataContext("FenraZoContext") as? FenraZoState
        }
    }
}
