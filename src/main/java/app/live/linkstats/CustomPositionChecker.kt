/*
 * Checks whether custom seat positions are enabled by combining a room A/B flag, the sub-scene's
 * play modes and the current link scene from KtvLinkHelper.
 */
package app.live.linkstats

import app.live.ktv.linkutil.KtvLinkHelper
import app.live.room.LiveRoomViewModel

object CustomPositionChecker {

/**
 * 自定义坐位是否可用
 */
fun isCustomPositionEnabled(): Boolean {
    val currentScene = LiveRoomViewModel.getOrCreate()?.evroNexRoomSubScene?.value?.currentScene
    val isInKtvScene = currentScene?.playModes?.contains(4) == true
    val room = LiveRoomViewModel.getOrCreate()?.currentRoom?.value
    val isEnable = room?.anchorAbMap?.get("live_anchor_enable_custom_position")?.toInt() == 1
    val currentScene3 = KtvLinkHelper.getCurrentScene()

    // This is true only when the flag is 1, play mode 4 is absent and the scene is 5, 8 or 12. A
    // null room or scene makes it false.
    return isEnable && !isInKtvScene && (currentScene3 == 8 || currentScene3 == 12||currentScene3==5)
}
}
