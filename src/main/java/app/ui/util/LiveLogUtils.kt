/*
 * Fills a caller-supplied mutable string map with log fields read fresh from services on every
 * call: the current room's live type, a "function_type" label mapped from the interact scene, an
 * "interact_function" label from link-mode flags, and a video id and label parsed from the
 * tracker's extra JSON. Each helper writes straight into the shared map, overwriting any existing
 * value for its key, and writes nothing when its source data is missing. fillCommonParams runs the
 * live-type, function-type and video steps in that order.
 */
package app.ui.util

import app.common.util.LiveTypeHelper
import app.core.ServiceManager
import app.event3.findViewModel
import app.live.analytics2.DistributeSourceInfo
import app.live.callback.BitFlags
import app.live.room.LiveRoomViewModel
import app.live.stats.EventTracker
import app.logging.LogUtils
import app.pk.model.dto.SytatoRoomChecker
import com.bytedance.android.live.renberex.api.IInteractService
import com.bytedance.android.live.room.IRoomService
import com.bytedance.android.livesdkapi.depend.model.live.Room
import live.search.params.EventParams

/**
 * 日志工具类
 * 负责将业务数据注入到日志字段中
 */
object LiveLogUtils {

    fun addRoomLiveType(logMap: MutableMap<String, String>) {
        // With no current room it returns before writing, so "live_type" stays absent or keeps any
        // earlier value.
        val room = ServiceManager.getService(IRoomService::class.java).currentRoom ?: return
        logMap["live_type"] = LiveTypeHelper.typeToString(room.streamType)
    }

    /**
     * The default argument is evaluated at each call, querying the interact service; a null or
     * unlisted scene leaves "function_type" untouched, while scenes 9 and 13 both give "ktv".
     */
    @JvmStatic
    fun putFunctionType(logMap: MutableMap<String, String>, interactMode: Int? = getCurrentInteractScene()) {
        when (interactMode) {
            4 -> logMap["function_type"] = "audience"
            5 -> {
                logMap["function_type"] = "radio"
                // Scene 5 is first written as "radio" and becomes "party" only if the view model
                // is found, its current room is non-null and the checker reports it linkable;
                // otherwise "radio" stays.
                val viewModel = findViewModel(LiveRoomViewModel::class.java) as? LiveRoomViewModel

                val room: Room? = viewModel?.getCurrentRoom()?.value
                if (room != null && SytatoRoomChecker.isRoomLinkable(room)) {
                    logMap["function_type"] = "party"
                }
            }
            8 -> logMap["function_type"] = "radio"
            9, 13 -> logMap["function_type"] = "ktv"
            10 -> logMap["function_type"] = "watch"
            12 -> logMap["function_type"] = "party"
        }
    }

    @JvmStatic
    fun addFunctionType(logMap: MutableMap<String, String>) {
        putFunctionType(logMap)
    }

    fun addInteractFunction(logMap: MutableMap<String, String>) {
        val linkMode = ServiceManager.getService(IInteractService::class.java).linkMode

        // The 8 check runs first, so when it passes the 32 branch and its scene lookup are
        // skipped; if neither check passes nothing is written.
        if (BitFlags.hasFlags(linkMode, 8)) {
            logMap["interact_function"] = "chat_room"
        } else if (BitFlags.hasFlags(linkMode, 32)) {
            val scene = ServiceManager.getService(IInteractService::class.java).getCurrentScene()
            // Within the 32 branch only scene 13 yields "ktv"; every other scene falls back to
            // "chat_room".
            if (scene == 13) {
                logMap["interact_function"] = "ktv"
            } else {
                logMap["interact_function"] = "chat_room"
            }
        }
    }

    /**
     * The scene-to-label mapping is the same as in putFunctionType.
     */
    @JvmStatic
    fun putFunctionTypeAlt(
        logMap: MutableMap<String, String>,
        interactMode: Int? = getCurrentInteractScene(),
    ) {
        when (interactMode) {
            4 -> logMap["function_type"] = "audience"
            5 -> {
                logMap["function_type"] = "radio"
                val viewModel = findViewModel(LiveRoomViewModel::class.java) as? LiveRoomViewModel
                val room: Room? = viewModel?.getCurrentRoom()?.value
                if (room != null && SytatoRoomChecker.isRoomLinkable(room)) {
                    logMap["function_type"] = "party"
                }
            }
            8 -> logMap["function_type"] = "radio"
            9, 13 -> logMap["function_type"] = "ktv"
            10 -> logMap["function_type"] = "watch"
            12 -> logMap["function_type"] = "party"
        }
    }

    fun addRoomLiveTypeAlt(logMap: MutableMap<String, String>) {
        val room = ServiceManager.getService(IRoomService::class.java).currentRoom ?: return
        logMap["live_type"] = LiveTypeHelper.typeToString(room.streamType)
    }

    /** The common params of a room log: the room's live type, the link function type and the video info. */
    @JvmStatic
    fun fillCommonParams(logMap: MutableMap<String, String>) {
        addRoomLiveType(logMap)
        addFunctionType(logMap)
        addVideoInfo(logMap)
    }

    @JvmStatic
    fun addVideoInfo(logMap: MutableMap<String, String>) {
        // Any exception from the lookup or parsing is logged and swallowed, so a key written
        // before the failure stays in the map.
        try {
            val params = EventTracker.getInstance()
                .getFilter(EventParams::class.java) as? DistributeSourceInfo
            val extraInfo = params?.extraJson
            if (extraInfo != null) {
                val json = extraInfo.toJsonObject()
                if (json != null) {
                    // Each key is written only when optString returns non-null, and the two keys
                    // are handled independently.
                    json.optString("video_id")?.let { logMap["video_id"] = it }
                    json.optString("video_live_label")?.let { logMap["video_live_label"] = it }
                }
            }
        } catch (e: Exception) {
            LogUtils.errorWithThrowable("LiveSdkLogUti", "can't parse json for relevant log", e)
        }
    }

    @JvmStatic
    fun getCurrentInteractScene(): Int {
        val service = ServiceManager.getService(IInteractService::class.java)

        return service.getCurrentScene()
    }
}
