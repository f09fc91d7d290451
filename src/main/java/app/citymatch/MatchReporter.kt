/*
 * Builds and sends the analytics events of the chat-match flow: apply, success, cancel, fail, icon
 * show, icon click and setting switch. Each event method fills a string map with shared fields
 * (live type from the room, current interact scene, request page, match type, homepage-fresh flag,
 * user type and request id) and hands it to EventTracker under its own event name. The companion
 * helpers derive the entry source, the homepage-fresh flag and the ApplyPosition for a scene, and
 * the response consumers call the static applyMatch and matchSuccess directly. Instance methods
 * read the room property, which comes from the constructor argument or, failing that, from the
 * live room view model's current room.
 */
package app.citymatch

import android.text.TextUtils
import app.core.ServiceManager
import app.link.event.LinkLogger
import app.live.analytics2.DistributeSourceInfo
import app.live.config3.ApplyPosition
import app.live.room.LiveRoomViewModel
import app.live.room3.LiveServiceProvider
import app.live.stats.EventTracker
import com.bytedance.android.live.renberex.api.IInteractService
import com.bytedance.android.live.liveinteract.voicechat.match.ChatMatchWidget
import com.bytedance.android.livesdkapi.depend.model.live.Room
import live.search.params.EventParams
import live.util2.LiveUtils
import java.util.HashMap

class MatchReporter(var room: Room? = null) {

    companion object {
        /**
         * Returns "live_detail" when the live service's ontology record carries a non-empty
         * enterFrom, and "live_outside" otherwise, including when the service or the record is
         * null.
         */
        fun getEnterFrom(): String {
            val service = LiveServiceProvider.getLiveService()
            val liveOntologyRecord = service?.liveOntologyRecord
            val source = if (service != null && liveOntologyRecord != null) liveOntologyRecord.enterFrom else null
            return if (!TextUtils.isEmpty(source)) "live_detail" else "live_outside"
        }

        fun getPreviousPage(): String {
            val dataFilter = EventTracker.getInstance().getFilter(EventParams::class.java) as? DistributeSourceInfo
            return if (dataFilter == null || TextUtils.isEmpty(dataFilter.extras["previous_page"])) "" else dataFilter.extras["previous_page"] ?: ""
        }

        /**
         * True only when the entry source is exactly "homepage_fresh"; a missing service or record
         * yields a null source and so false.
         */
        fun isHomePageFresh(): Boolean {
            val service = LiveServiceProvider.getLiveService()
            val liveOntologyRecord = service?.liveOntologyRecord
            val source = if (service != null && liveOntologyRecord != null) liveOntologyRecord.enterFrom else null
            return TextUtils.equals("homepage_fresh", source)
        }

        /**
         * Maps a scene and a repeat flag to an ApplyPosition: scene 0 gives AGAIN_MATCH,
         * SING_MATCH or MATCH, scene 1 gives AGAIN_SHAKE or SHAKE_MATCH, and null or any other
         * scene gives NONE. A null isAgain counts as false, so matchTypeOf(1, null) returns
         * SHAKE_MATCH.
         */
        fun matchTypeOf(sceneType: Int?, isAgain: Boolean?): ApplyPosition {
            when (sceneType) {
                0 -> {
                    return if (isAgain == true) {
                        ApplyPosition.AGAIN_MATCH
                    } else if ("song_guide" == ChatMatchWidget.requestPage && ServiceManager.getService(IInteractService::class.java).getCurrentScene() == 9) {
                        ApplyPosition.SING_MATCH
                    } else {
                        ApplyPosition.MATCH
                    }
                }
                1 -> {
                    return if (isAgain == true) {
                        ApplyPosition.AGAIN_SHAKE
                    } else {
                        ApplyPosition.SHAKE_MATCH
                    }
                }
            }
            return ApplyPosition.NONE
        }

        /**
         * Reports a completed match; matchTime is sent as the duration string, which the consumers
         * compute as milliseconds since the view model's startTimeMillis, so 2500 becomes "2500".
         */
        fun matchSuccess(room: Room?, matchType: String, matchTime: Long, isHomePageFresh: Boolean = false) {
            val map = LiveUtils.newEmptyMapChecked(matchType, "matchType") as HashMap<String, String>
            if (room != null) {
                // Without a room the live_type key is left out entirely rather than given a
                // default.
                val isAudioType = room.isLiveTypeAudio
                map["live_type"] = if (isAudioType) "voice_live" else "video_live"
            }
            val interactService = ServiceManager.getService(IInteractService::class.java)
            val scene = interactService.getCurrentScene()
            LinkLogger.putSceneFunctionType(map, scene)
            map["request_page"] = ChatMatchWidget.requestPage
            map["match_type"] = matchType
            map["duration"] = matchTime.toString()
            // The flag is only ever written as "1"; when it is false the key is absent.
            if (isHomePageFresh) {
                map["is_homepage_fresh"] = "1"
            }
            map["match_enter_from"] = getEnterFrom()
            val viewModel = LiveRoomViewModel.getOrCreate()
            val isAnchor = viewModel?.isAnchor
            val isAnchorVal = isAnchor?.value ?: false
            // The user is reported as "anchor" only if the room view model exists and its isAnchor
            // value is true; a null view model, null LiveData or null value all give "user".
            map["user_type"] = if (viewModel != null && isAnchorVal) "anchor" else "user"
            LinkLogger.putRequestId(map, room?.requestId)
            // Adds match tags for type 105 from the match type; applyMatch does not add these.
            LinkLogger.putMatchTagsByType(map, 105, matchType)
            EventTracker.getInstance().track("livesdk_connection_match_success", map, room, EventParams::class.java)
        }

        /**
         * 申请匹配
         */
        fun applyMatch(room: Room?, matchType: String, isHomePageFresh: Boolean = false) {
            // Same fields as matchSuccess, minus the duration and the match tags.
            val map = LiveUtils.newEmptyMapChecked(matchType, "matchType") as HashMap<String, String>
            if (room != null) {
                val isAudioType = room.isLiveTypeAudio
                map["live_type"] = if (isAudioType) "voice_live" else "video_live"
            }
            val interactService = ServiceManager.getService(IInteractService::class.java)
            val scene = interactService.getCurrentScene()
            LinkLogger.putSceneFunctionType(map, scene)
            map["request_page"] = ChatMatchWidget.requestPage
            map["match_type"] = matchType
            if (isHomePageFresh) {
                map["is_homepage_fresh"] = "1"
            }
            map["match_enter_from"] = getEnterFrom()
            val viewModel = LiveRoomViewModel.getOrCreate()
            val isAnchor = viewModel?.isAnchor
            val isAnchorVal = isAnchor?.value ?: false
            map["user_type"] = if (viewModel != null && isAnchorVal) "anchor" else "user"
            LinkLogger.putRequestId(map, room?.requestId)
            EventTracker.getInstance().track("livesdk_connection_match_apply", map, room, EventParams::class.java)
        }
    }

    /**
     * When no room was passed, falls back to the live room view model's current room; if the view
     * model or its LiveData is missing, room stays null, so every event omits live_type and passes
     * a null room and request id on.
     */
    init {
        if (room == null) {
            val liveRoomViewModel = LiveRoomViewModel.getOrCreate()
            val currentRoom = liveRoomViewModel?.currentRoom
            room = if ((liveRoomViewModel == null || currentRoom == null)) null else currentRoom.value as Room?
        }
    }

    /**
     * 取消匹配
     */
    fun cancelMatch(matchType: String, cancelType: String, isHomePageFresh: Boolean) {
        // Uses the two-value map builder so both matchType and cancelType go in; unlike the
        // companion methods, it also adds the common link parameters.
        val map = LiveUtils.newEmptyMapChecked2(matchType, "matchType", cancelType, "cancelType") as HashMap<String, String>
        if (room != null) {
            // room is a mutable property, so Kotlin cannot smart-cast it after the null check and
            // it is read again with !!.
            val isAudioType = room!!.isLiveTypeAudio
            map["live_type"] = if (isAudioType) "voice_live" else "video_live"
        }
        val interactService = ServiceManager.getService(IInteractService::class.java)
        val scene = interactService.getCurrentScene()
        LinkLogger.putSceneFunctionType(map, scene)
        LinkLogger.putCommonParams(map)
        map["request_page"] = ChatMatchWidget.requestPage
        map["match_type"] = matchType
        map["cancel_type"] = cancelType
        if (isHomePageFresh) {
            map["is_homepage_fresh"] = "1"
        }
        map["match_enter_from"] = getEnterFrom()
        val viewModel = LiveRoomViewModel.getOrCreate()
        val isAnchor = viewModel?.isAnchor
        val isAnchorVal = isAnchor?.value ?: false
        val user_type = if (viewModel != null && isAnchorVal) "anchor" else "user"
        map["user_type"] = user_type
        LinkLogger.putRequestId(map, room?.requestId)
        EventTracker.getInstance().track("livesdk_connection_match_cancel", map, room, EventParams::class.java)
    }


    fun failMatch(
        matchType: String,
        failReason: String,
        isHomePageFresh: Boolean
    ) {
        // Mirrors cancelMatch, with failReason in place of cancelType and sent under the
        // fail_reason key.
        val map = LiveUtils.newEmptyMapChecked2(matchType, "matchType", failReason, "failReason") as HashMap<String, String>
        if (room != null) {
            val isAudioType = room!!.isLiveTypeAudio
            map["live_type"] = if (isAudioType) "voice_live" else "video_live"
        }
        val interactService = ServiceManager.getService(IInteractService::class.java)
        val scene = interactService.getCurrentScene()
        LinkLogger.putSceneFunctionType(map, scene)
        LinkLogger.putCommonParams(map)
        map["fail_reason"] = failReason
        map["request_page"] = ChatMatchWidget.requestPage
        map["match_type"] = matchType
        if (isHomePageFresh) {
            map["is_homepage_fresh"] = "1"
        }
        map["match_enter_from"] = getEnterFrom()
        val viewModel = LiveRoomViewModel.getOrCreate()
        val isAnchor = viewModel?.isAnchor
        val isAnchorVal = isAnchor?.value ?: false
        val user_type = if (viewModel != null && isAnchorVal) "anchor" else "user"
        map["user_type"] = user_type
        LinkLogger.putRequestId(map, room?.requestId)
        EventTracker.getInstance().track("livesdk_connection_match_fail", map, room, EventParams::class.java)
    }

    /**
     * 匹配入口icon展示
     */
    fun showMatchIcon(matchType: String) {
        // Unlike the other match events, the homepage-fresh flag here comes from the entry source
        // through isHomePageFresh() rather than from a parameter, and no match_enter_from is sent.
        val map = LiveUtils.newEmptyMapChecked(matchType, "matchType") as HashMap<String, String>
        if (room != null) {
            val isAudioType = room!!.isLiveTypeAudio
            map["live_type"] = if (isAudioType) "voice_live" else "video_live"
        }
        val interactService = ServiceManager.getService(IInteractService::class.java)
        val scene = interactService.getCurrentScene()
        LinkLogger.putSceneFunctionType(map, scene)
        LinkLogger.putCommonParams(map)
        map["request_page"] = ChatMatchWidget.requestPage
        map["match_type"] = matchType
        if (isHomePageFresh()) {
            map["is_homepage_fresh"] = "1"
        }
        val viewModel = LiveRoomViewModel.getOrCreate()
        val isAnchor = viewModel?.isAnchor
        val isAnchorVal = isAnchor?.value ?: false
        val user_type = if (viewModel != null && isAnchorVal) "anchor" else "user"
        map["user_type"] = user_type
        LinkLogger.putRequestId(map, room?.requestId)
        EventTracker.getInstance().track("livesdk_connection_match_icon_show", map, room, EventParams::class.java)
    }

    /**
     * 匹配入口icon点击
     */
    fun clickMatchIcon(isAgain: Boolean = false, scene: Int = 0) {
        // Starts from a plain HashMap instead of the checked builder and adds no common link
        // parameters.
        val map = HashMap<String, String>()
        if (room != null) {
            val isAudioType = room!!.isLiveTypeAudio
            map["live_type"] = if (isAudioType) "voice_live" else "video_live"
        }
        val interactService = ServiceManager.getService(IInteractService::class.java)
        val currentScene = interactService.getCurrentScene()
        LinkLogger.putSceneFunctionType(map, currentScene)
        map["request_page"] = ChatMatchWidget.requestPage
        // isAgain is tested before scene, so clickMatchIcon(true, 9) reports AGAIN_MATCH; scene 9
        // alone gives SING_MATCH and any other value gives MATCH, with no request-page check as in
        // matchTypeOf.
        val sence = when {
            isAgain -> ApplyPosition.AGAIN_MATCH.value
            scene == 9 -> ApplyPosition.SING_MATCH.value
            else -> ApplyPosition.MATCH.value
        }
        map["match_type"] = sence
        if (isHomePageFresh()) {
            map["is_homepage_fresh"] = "1"
        }
        val viewModel = LiveRoomViewModel.getOrCreate()
        val isAnchor = viewModel?.isAnchor
        val isAnchorVal = isAnchor?.value ?: false
        val user_type = if (viewModel != null && isAnchorVal) "anchor" else "user"
        map["user_type"] = user_type
        LinkLogger.putRequestId(map, room?.requestId)
        EventTracker.getInstance().track("livesdk_connection_match_icon_click", map, room, EventParams::class.java)
    }

    /**
     * Reports the match setting toggle as "on" or "off"; only live type, scene, request page and
     * switch state are sent, with no user type or request id.
     */
    fun reportSettingSwitch(enabled: Boolean) {
        val map = HashMap<String, String>()
        if (room != null) {
            val isAudioType = room!!.isLiveTypeAudio
            map["live_type"] = if (isAudioType) "voice_live" else "video_live"
        }
        val interactService = ServiceManager.getService(IInteractService::class.java)
        val scene = interactService.getCurrentScene()
        LinkLogger.putSceneFunctionType(map, scene)
        map["request_page"] = ChatMatchWidget.requestPage
        map["switch"] = if (enabled) "on" else "off"
        EventTracker.getInstance().track("livesdk_connection_match_setting_switch", map, room, EventParams::class.java)
    }
}
