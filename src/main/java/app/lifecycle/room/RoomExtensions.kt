package app.lifecycle.room

import app.common.util.isAnchor
import app.live.model3.LiveMode
import app.live.room.LiveRoomViewModel
import com.bytedance.android.livesdkapi.depend.model.live.Room

/**
 * Null when dataCenter is null or holds no live mode.
 */
val RoomContext.liveMode: LiveMode?
    get() = dataCenter?.get("data_live_mode", null)

val RoomContext.room: Room?
    get() = dataCenter?.get("data_room", null)

/**
 * 观众端是否处于媒体直播间
 */
val RoomContext.isAudienceMediaRoom: Boolean
    get() = room?.isMediaRoom == true && !isAnchor

val RoomContext.isAnchor: Boolean
    get() = dataCenter.isAnchor()

val RoomContext.isLandscape: Boolean
    get() = !isPortrait

/**
 * Defaults to true when dataCenter is null or has no value, so an unknown orientation counts as
 * portrait and isLandscape as false.
 */
val RoomContext.isPortrait: Boolean
    get() = dataCenter?.get("data_is_portrait", true) ?: true

/**
 * Any missing link in the chain yields null, which is never equal to 2, so the result is false.
 */
val RoomContext.isVSFirstShow: Boolean
    get() = LiveRoomViewModel.getOrCreate()?.currentRoom?.value?.episodeExtra?.mod?.episodeStage == 2

/**
 * Same chain as isVSFirstShow, but compared with stage value 1.
 */
val RoomContext.isVSLive: Boolean
    get() = LiveRoomViewModel.getOrCreate()?.currentRoom?.value?.episodeExtra?.mod?.episodeStage == 1

/**
 * Only an explicit true counts; a null anywhere gives false.
 */
val RoomContext.isValvoDor: Boolean
    get() = LiveRoomViewModel.getOrCreate()?.currentRoom?.value?.isMergeValvoDor == true

/**
 * Compares the episode style with 2; missing data gives false.
 */
val RoomContext.isVSVerticalStream: Boolean
    get() = LiveRoomViewModel.getOrCreate()?.currentRoom?.value?.episodeExtra?.style == 2

/**
 * Whether the room shows its stream in the video layout: a video live room; data without a live
 * mode counts as video, as the data center's own default does.
 */
val RoomContext.isVideoLayout: Boolean
    get() = (liveMode ?: LiveMode.VIDEO) == LiveMode.VIDEO
