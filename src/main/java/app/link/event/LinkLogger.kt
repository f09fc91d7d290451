/*
 * Builds and sends analytics events about live-room linking, where guests join the host on mic
 * seats. The put* helpers each write one group of string keys into a map that the caller owns. The
 * log* and report* methods create a fresh map, call several put* helpers, add their own fields and
 * pass the map with an event name to EventTracker.track. The helpers store nothing; at call time
 * they read the interact service's current scene, the room view model's current room and sub-scene
 * play modes, settings keys, SettingCache and the tracker's DistributeSourceInfo filter. Helpers
 * share one map, so a later call overwrites keys set earlier, and call order decides keys such as
 * function_type, guest_connection_type and request_page.
 */
package app.link.event

import android.text.TextUtils

import com.bytedance.android.live.broadcast.api.IBroadcastService
import com.bytedance.android.live.renberex.api.IInteractService
import com.bytedance.android.live.room.ILiveSDKService
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdkapi.depend.model.live.Room

import app.live.room.LiveRoomViewModel
import app.pk.model.dto.SytatoRoomChecker
import app.monitor.util.JsonUtils
import app.live.analytics2.DistributeSourceInfo
import app.live.message.SongInfo
import app.live.ktv.linkutil.KtvLinkHelper
import app.sytato.platform.model.LinkRole
import app.sytato.queue.LinkUserInfoCenter
import app.live.model3.VoiceLiveTheme
import app.live.sdk.core.broadcast.model2.panel.PlayerPanelHost
import app.live.emoji.model.TalkEmoji
import app.live.sytato.report.SytaToConfig
import app.live.sytato.report.AudiencePreOnlineConfig
import app.live.chatroom.proto.SwitchSetting
import app.interact.teamfight.FeatureSwitch
import live.teamfight.TeamFightTracker
import app.battle.flow.BattleManager
import app.live.stats.EventTracker
import app.sytato.data.DataHolder
import live.search.params.EventParams
import app.logging.LogUtils
import app.core.ServiceManager
import app.prefs.LivePluginProperties
import app.prefs.LiveSettingKeys2
import live.interact.cache.SettingCache

import java.util.Locale

object LinkLogger {

    /**
     * Forwards tag and message unchanged to LogUtils.info; debug below does the same with
     * LogUtils.debug.
     */
    @JvmStatic
    fun info(tag: String, msg: String) {
        LogUtils.info(tag, msg)
    }

    @JvmStatic
    fun debug(tag: String, msg: String) {
        LogUtils.debug(tag, msg)
    }

    // region 基础日志参数

    /**
     * 获取当前互动场景
     */
    @JvmStatic
    fun currentScene(): Int {
        // Asks the interact service on every call. Put* defaults that use it read the scene when
        // the put* call runs, not when the map was created.
        return ServiceManager.getService(IInteractService::class.java).currentScene
    }

    /**
     * 获取当前场景的函数类型 "audience" "watch" "ktv" "party" "radio"
     */
    @JvmStatic
    fun putFunctionTypeFor(scene: Int? = currentScene(), isSeatFit: Int? = null): String {
        // Runs putFunctionType on a scratch map and returns what it wrote. When the scene has no
        // mapping, for example null, putFunctionType writes nothing and the result is "". Example:
        // scene 9 gives "ktv", and scene 5 with isSeatFit null falls through to the current-room
        // check.
        val map = mutableMapOf<String, String>()
        putFunctionType(map, scene, isSeatFit)

        return map["function_type"] ?: ""
    }

    /**
     * 获取当前场景的function_type
     */
    @JvmStatic
    fun getFunctionType(): String {
        // Same as putFunctionTypeFor with both defaults, so the scene comes from currentScene and
        // scene 5 is decided by the current room.
        return putFunctionTypeFor()
    }

    /**
     * 获取function_type
     */
    @JvmStatic
    fun putDefaultFunctionType(logMap: MutableMap<String, String>) {
        // Uses putFunctionType's defaults: the current scene, and no isSeatFit, so scene 5 checks
        // the current room.
        putFunctionType(logMap)
    }

    /**
     * 按指定场景获取function_type
     */
    @JvmStatic
    fun putFunctionTypeOf(logMap: MutableMap<String, String>, scene: Int?) {
        // A null scene, or one missing from putFunctionType's table, leaves any function_type
        // already in logMap untouched.
        putFunctionType(logMap, scene)
    }

    /**
     * 获取场景名称的性质名称 "audience" "watch" "ktv" "party" "radio"
     */
    @JvmStatic
    fun putSceneFunctionType(logMap: MutableMap<String, String>, scene: Int? = currentScene()) {
        // Uses the same scene table as putFunctionType but has no isSeatFit argument, so scene 5
        // is always decided by the current room. Unlisted scenes and null write nothing, so a
        // value already in the map stays.
        when (scene) {
            12 -> {
                logMap["function_type"] = "party"
            }
            5 -> {
                logMap["function_type"] = "radio"

                // radio is written first and is replaced by party only when a LiveRoomViewModel
                // exists, it has a current room, and SytatoRoomChecker.isRoomLinkable accepts that
                // room; if any of these is missing, radio stays.
                val inRoomViewModel =
                    LiveRoomViewModel.getOrCreate()
                (inRoomViewModel as? LiveRoomViewModel)?.let {
                    it.currentRoom?.value?.let {
                        if (SytatoRoomChecker.isRoomLinkable(it)) {
                            logMap["function_type"] = "party"
                        }
                    }
                }
            }
            8 -> {
                logMap["function_type"] = "radio"
            }
            9, 13 -> {
                logMap["function_type"] = "ktv"
            }
            10 -> {
                logMap["function_type"] = "watch"
            }
            4 -> {
                logMap["function_type"] = "audience"
            }
        }
    }

    /***
     * 获取当前场景function_type
     * @param scene 场景
     */
    @JvmStatic
    fun putFunctionType(
        logMap: MutableMap<String, String>,
        scene: Int? = currentScene(),
        isSeatFit: Int? = null,
    ) {
        // Maps scenes to function_type: 12 is party, 8 is radio, 9 and 13 are ktv, 10 is watch and
        // 4 is audience. Scene 5 is radio or party, and any other scene, null included, writes
        // nothing.
        when (scene) {
            12 -> {
                logMap["function_type"] = "party"
            }
            5 -> {
                logMap["function_type"] = "radio"

                // For scene 5, a non-null, non-zero isSeatFit is judged by
                // SytatoRoomChecker.isValidMode alone, and the room is not read. A null or 0 value
                // falls back to the current room's isRoomLinkable check. Example: isSeatFit 0 with
                // no current room gives radio.
                if (isSeatFit != null && isSeatFit!=0){
                    if (SytatoRoomChecker.isValidMode(isSeatFit)){
                        logMap["function_type"] = "party"
                    }
                }else{
                    val inRoomViewModel =
                        LiveRoomViewModel.getOrCreate()
                    (inRoomViewModel as? LiveRoomViewModel)?.let {
                        it.currentRoom?.value?.let {
                            if (SytatoRoomChecker.isRoomLinkable(it)) {
                                logMap["function_type"] = "party"
                            }
                        }
                    }
                }
            }
            8 -> {
                logMap["function_type"] = "radio"
            }
            9, 13 -> {
                logMap["function_type"] = "ktv"
            }
            10 -> {
                logMap["function_type"] = "watch"
            }
            4 -> {
                logMap["function_type"] = "audience"
            }
        }
    }

    /**
     * 获取live_type
     */
    @JvmStatic
    fun putLiveType(
        logMap: MutableMap<String, String>,
        scene: Int = currentScene(),
    ) {
        // Scenes 5, 9 and 10 are logged as voice_live, and 4, 8, 12 and 13 as video_live. Any
        // other scene adds no live_type. Unlike putFunctionType, scene is a non-null Int here.
        when (scene) {
            5, 9, 10 -> {
                logMap["live_type"] = "voice_live"
            }

            4, 8, 12, 13 -> {
                logMap["live_type"] = "video_live"
            }
        }
    }

    /**
     * 获取live_type
     */
    @JvmStatic
    fun putLiveTypeWithScene(
        logMap: MutableMap<String, String>,
        scene: Int = currentScene(),
    ) {
        // Writes the same live_type for the same scene values as putLiveType, and also skips
        // unlisted scenes.
        when (scene) {
            5, 9, 10 -> {
                logMap["live_type"] = "voice_live"
            }

            4, 8, 12, 13 -> {
                logMap["live_type"] = "video_live"
            }
        }
    }

    /**
     * 写入公共参数: the scene's live_type and function_type, which every link event carries.
     */
    @JvmStatic
    @JvmOverloads
    fun putCommonParams(logMap: MutableMap<String, String>, scene: Int = currentScene()) {
        // Both keys come from one scene value. The default is evaluated once per call, so
        // live_type and function_type cannot disagree because the scene changed between the two
        // writes.
        putLiveType(logMap, scene)
        putFunctionType(logMap, scene)
    }

    /**
     * 获取live_type + function_type
     */
    @JvmStatic
    fun putLiveAndFunctionType(
        logMap: MutableMap<String, String>,
        scene: Int?,
        game_id: Int?,
    ) {
        // Uses its own scene numbering, not putLiveType's: only -1 and 3 are voice_live, and every
        // other value, null included, is video_live.
        when {
            scene == -1 || scene == 3 ->
                logMap["live_type"] = "voice_live"
            else -> logMap["live_type"] = "video_live"
        }
        when {
            // Always writes function_type, play_mode and seat_fit_status together. Scenes 12 and
            // 10 pick ktv with [ktv] only when game_id is 1 and radio otherwise. seat_fit_status
            // is on only for scenes 15, 11 and 9. Example: scene 12 with game_id 2 gives radio,
            // [normal], off.
            scene == 12 || scene == 10 -> {
                when {
                    game_id == 1 -> {
                        logMap["function_type"] = "ktv"
                        logMap["play_mode"] = "[ktv]"
                    }
                    else -> {
                        logMap["function_type"] = "radio"
                        logMap["play_mode"] = "[normal]"
                    }
                }
                logMap["seat_fit_status"] = "off"
            }
            scene == 15 -> {
                logMap["function_type"] = "radio"
                logMap["play_mode"] = "[normal]"
                logMap["seat_fit_status"] = "on"
            }
            scene == 16 -> {
                logMap["function_type"] = "radio"
                logMap["play_mode"] = "[normal]"
                logMap["seat_fit_status"] = "off"
            }
            scene == 13 -> {
                logMap["function_type"] = "party"
                logMap["play_mode"] = "[normal]"
                logMap["seat_fit_status"] = "off"
            }
            scene == 11 -> {
                logMap["function_type"] = "party"
                logMap["play_mode"] = "[normal]"
                logMap["seat_fit_status"] = "on"
            }
            scene == 9 -> {
                logMap["function_type"] = "party"
                logMap["play_mode"] = "[normal]"
                logMap["seat_fit_status"] = "on"
            }
            else -> {
                logMap["function_type"] = "radio"
                logMap["play_mode"] = "[normal]"
                logMap["seat_fit_status"] = "off"
            }
        }
    }

    /**
     * 写入主题的template_id和pic_uri
     */
    @JvmStatic
    fun putTemplateInfo(
        logMap: MutableMap<String, String>,
        theme: VoiceLiveTheme?,
    ) {
        // A null theme writes neither key, so values already in the map for template_id and
        // pic_uri stay.
        val manager = theme

        if (manager != null) {
            // A default theme is logged as template "0" whatever its templateId is. A missing
            // uri becomes "" because the map holds only non-null strings.
            logMap["template_id"] = if (manager.isDefault) "0" else manager.templateId.toString()
            logMap["pic_uri"] = manager.uri ?: ""
        }
    }

    /**
     * 写入当前使用主题的template_id
     */
    @JvmStatic
    fun putCurrentTemplateId(
        logMap: MutableMap<String, String>,
        theme: VoiceLiveTheme? = null,
    ) {
        // A null view model or a null isAnchor2 value counts as not anchor. The anchor reads the
        // broadcast service's voice-theme manager, and everyone else reads ILiveSDKService's
        // audience theme manager.
        val isAnchor = LiveRoomViewModel.getOrCreate()?.isAnchor2?.value
        val themeManager = if (isAnchor == true) {
            ServiceManager.getService(IBroadcastService::class.java).voiceLiveThemeManager()
        } else {
            ServiceManager.getService(ILiveSDKService::class.java).audienceThemeManager
        }
        // A theme passed in wins. Otherwise the manager's item at index getCount() is taken. If
        // neither yields a theme, or the manager is null, nothing is written.
        val currentTheme = theme ?: themeManager?.let { it.getItem(it.getCount()) }

        currentTheme?.let {
            // Uses the same default-to-"0" rule as putTemplateInfo, but writes no pic_uri.
            logMap["template_id"] = if (it.isDefault) "0" else it.templateId.toString()
        }
    }

    /**
     * 写入guest_connection_type
     */
    @JvmStatic
    fun putGuestConnectionType(
        logMap: MutableMap<String, String>,
        scene: Int?,
        hasPlaySong: Boolean,
    ) {
        // live_song only when the scene is 9 or 13 and songs are present. Every other case, a null
        // scene included, writes live_chat, so this always sets the key. Example: scene 5 with
        // songs gives live_chat.
        if((scene == 9 || scene == 13)&& hasPlaySong){
            logMap["guest_connection_type"] = "live_song"
        }else{
            logMap["guest_connection_type"] = "live_chat"
        }
    }

    /**
     * 写入歌曲id和歌曲名，多首以逗号分隔
     */
    fun putSongInfo(
        logMap: MutableMap<String, String>,
        songList: List<SongInfo>,
    ) {
        // Builds two parallel lists in song order, with a comma written before every entry after
        // the first. For songs (id 7, "A") and (id 9, "B"), song_id is "7,9" and song_name is
        // "A,B". An empty list writes both keys as "".
        val songIds = StringBuilder()
        val songNames = StringBuilder()

        songList.forEachIndexed { i, s ->
            if (i > 0) {
                songIds.append(",")
                songNames.append(",")
            }
            songIds.append(s.id)
            songNames.append(s.title)
        }

        logMap["song_id"] = songIds.toString()
        logMap["song_name"] = songNames.toString()
    }

    /**
     * 写入play_type
     */
    @JvmStatic
    fun putPlayType(
        logMap: MutableMap<String, String>,
    ) {
        // A failed cast from getOrCreate throws here; a null view model or sub-scene gives no play
        // modes.
        val inRoomViewModel =
            LiveRoomViewModel.getOrCreate() as LiveRoomViewModel?
        val subScene = inRoomViewModel?.evroNexRoomSubScene
        // takeIf turns a play-mode list that lacks 1 into null, so playModes is non-null only when
        // mode 1 is present.
        val playModes = subScene?.value?.currentScene?.let {
            it.playModes?.takeIf {
                1 in it
            }
        }

        var playType = if (playModes != null) "video_friend" else ""

        // bomb is added only in multi-person scenes. In battle it is always added. Outside battle
        // it is added only when a current battle exists, its bombCount value is 0 and bomb is
        // supported. Both conditions give "video_friend,bomb", neither gives "", and the key is
        // always written.
        if (KtvLinkHelper.isSceneTypeMultiPerson()){
            if (!BattleManager.ViewerState.isInBattle()){
                val battle = BattleManager.currentBattle()
                if (battle != null && battle.bombCount?.value == 0){
                    if (KtvLinkHelper.isSupportBomb()){
                        playType += if(playType.isNotEmpty()) ",bomb" else "bomb"
                    }
                }
            }else{
                playType += if(playType.isNotEmpty()) ",bomb" else "bomb"
            }
        }
        logMap["play_type"] = playType
    }

    fun putInviteInfo(logMap: MutableMap<String, String>, shouldCheckInviteType: Boolean = false) {
        // Reads the tracker's EventParams filter. If that filter is not a DistributeSourceInfo,
        // nothing is written. Only non-empty from_user_id, from_user_type and distribute_source
        // values are copied.
        val sourceInfo = EventTracker.getInstance().getFilter(EventParams::class.java) as? DistributeSourceInfo

        sourceInfo?.let {
            val fromUserId = it.fromUserId.takeIf { !it.isNullOrEmpty() }
            fromUserId?.let {
                logMap["from_user_id"] = it
            }
            it.fromUserType.takeIf { !it.isNullOrEmpty() }?.let { logMap["from_user_type"] = it }
            it.distributeSource.takeIf { !it.isNullOrEmpty() }?.let { logMap["distribute_source"] = it }
            // invite_type is written only when the caller asks. A null or empty inviteFlag means
            // in_room, and any other value means out_room.
            if (shouldCheckInviteType) {
                if (it.inviteFlag.isNullOrEmpty()) {
                    logMap["invite_type"] = "in_room"
                } else {
                    logMap["invite_type"] = "out_room"
                }
            }

            // A non-empty fromUserId plus an inviteFlag equal to "true" in any case marks a mutual
            // invite. It overwrites request_page and guest_connection_type, so calling this after
            // putRequestPage or putGuestConnectionType makes these values win, and calling it
            // before lets those helpers replace them. Example: "TRUE" with invite_type asked for
            // gives out_room and invite_mutual.
            if (fromUserId != null && it.inviteFlag?.lowercase(Locale.getDefault()) == "true") {
                logMap["request_page"] = "link_user_invite"
                logMap["connect_type"] = "invite_mutual"
                logMap["guest_connection_type"] = "live_chat"
            }
        }
    }

    /**
     * 获取分发开关
     */
    fun putLinkDistributeSwitch(
        logMap: MutableMap<String, String>,
    ) {
        // Reads the friend-distribution setting on every call, so the logged value follows live
        // changes to the setting.
        logMap["link_distribute_switch_type"] =
            if (LiveSettingKeys2.ENABLE_CHATROOM_DISTRIBUTE_TO_FRIEND.value) "on" else "off"
    }

    /**
     * 写入管理员及连麦申请开关状态
     */
    @JvmStatic
    fun putAdminSwitchInfo(
        params: MutableMap<String, String>,
        isEvroNex: Boolean = false,
    ) {
        // admin_switch_type is the same on both paths. isEvroNex switches fans_apply and
        // apply_approve to the video-talk settings; otherwise the audio-talk ones are used, with
        // the follower flag read from LivePluginProperties instead of LiveSettingKeys2.
        params["admin_switch_type"] =
            if (LiveSettingKeys2.LINK_MIC_SUPPORT_ADMIN_OPERATE.value) "on" else "off"
        if (isEvroNex) {
            params["fans_apply_switch_type"] =
                if (LiveSettingKeys2.VIDEO_TALK_ONLY_ACCEPT_FOLLOWER_APPLY.value) "on" else "off"
            params["apply_approve_switch_type"] =
                if (LiveSettingKeys2.VIDEO_TALK_NEED_VERIFY.value) "on" else "off"
        } else {
            params["fans_apply_switch_type"] =
                if (LivePluginProperties.AUDIO_TALK_ONLY_ACCEPT_FOLLOW.value) "on" else "off"
            params["apply_approve_switch_type"] =
                if (LiveSettingKeys2.AUDIO_TALK_NEED_VERIFY.value) "on" else "off"
        }
    }

    @JvmStatic
    fun putEnlargeUserType(
        logMap: MutableMap<String, String>,
    ) {
        // Copies KtvLinkHelper's string as it is, with no fallback.
        logMap["current_enlarge_user_type"] = KtvLinkHelper.getCurrentEnlargeUserType()
    }

    /**
     * 获取匹配入口来源match_enter_from
     */
    @JvmStatic
    fun putMatchEnterFrom(logMap: MutableMap<String, String>) {
        // enter_from_merge and enter_method come from the EventParams filter's params; a missing
        // filter, params or key becomes "". homepage_fresh with the method shake or match gives
        // live_outside, and live_detail gives live_detail. Anything else writes no key. Example:
        // homepage_fresh with method click writes nothing.
        val enterFrom = EventTracker.getInstance().getFilter(EventParams::class.java)?.getParams()?.get("enter_from_merge") ?: ""

        if (TextUtils.equals("homepage_fresh", enterFrom)) {
            val enterMethod = EventTracker.getInstance().getFilter(EventParams::class.java)?.getParams()?.get("enter_method") ?: ""

            when (enterMethod) {
                "shake" -> {
                    logMap["match_enter_from"] = "live_outside"
                }
                "match" -> {
                    logMap["match_enter_from"] = "live_outside"
                }
            }
        } else if (TextUtils.equals("live_detail", enterFrom)) {
            logMap["match_enter_from"] = "live_detail"
        }
    }

    /**
     * 随机匹配时写入匹配标签
     */
    @JvmStatic
    fun putMatchTags(logMap: MutableMap<String, String>, type: String?, isMandatory: Boolean = false) {
        // Returns without writing when the filter is a DistributeSourceInfo with an empty
        // requestPage. A filter of another type, or none at all, does not stop it.
        val sourceInfo = EventTracker.getInstance().getFilter(EventParams::class.java)

        if (sourceInfo is DistributeSourceInfo) {
            if (sourceInfo.requestPage.isNullOrEmpty()) {
                return
            }
        }

        // Goes on only for type "105". The int is turned into text to compare against the string,
        // and a null type returns.
        if (!TextUtils.equals(105.toString(), type)) {
            return
        }

        // Mandatory matches read SettingCache.extraValues and count; others read keyValues and
        // limit. A missing tag becomes "". link_cnt_tag always comes from a number, so it is never
        // empty.
        if (isMandatory) {
            logMap["age_tag"] = SettingCache.extraValues["age"] ?: ""
            logMap["gender_tag"] = SettingCache.extraValues["gender"] ?: ""
            logMap["location_tag"] = SettingCache.extraValues["location"] ?: ""
            logMap["challenge_tag"] = SettingCache.extraValues["challenge"] ?: ""
            logMap["link_cnt_tag"] = SettingCache.count.toString()
        } else {
            logMap["age_tag"] = SettingCache.keyValues["age"] ?: ""
            logMap["gender_tag"] = SettingCache.keyValues["gender"] ?: ""
            logMap["location_tag"] = SettingCache.keyValues["location"] ?: ""
            logMap["challenge_tag"] = SettingCache.keyValues["challenge"] ?: ""
            logMap["link_cnt_tag"] = SettingCache.limit.toString()
        }
    }

    /**
     * 按匹配类型写入匹配标签
     */
    @JvmStatic
    fun putMatchTagsByType(
        logMap: MutableMap<String, String>,
        type: Int,
        matchType: String = "",
        isMandatory: Boolean = false,
    ) {
        // Unlike putMatchTags, an empty requestPage does not stop it when matchType is non-empty,
        // and type is an Int compared with 105 directly.
        val sourceInfo = EventTracker.getInstance().getFilter(EventParams::class.java)

        if (sourceInfo is DistributeSourceInfo) {
            if (sourceInfo.requestPage.isNullOrEmpty() && matchType.isEmpty()) {
                // 没有来源页面且未指定匹配类型时不添加标签
                return
            }
        }

        // Uses the same tag sources as putMatchTags: extraValues and count when mandatory,
        // keyValues and limit otherwise. Any type other than 105 writes nothing.
        if (type == 105) {
            if (isMandatory) {
                logMap["age_tag"] = SettingCache.extraValues["age"] ?: ""
                logMap["gender_tag"] = SettingCache.extraValues["gender"] ?: ""
                logMap["location_tag"] = SettingCache.extraValues["location"] ?: ""
                logMap["challenge_tag"] = SettingCache.extraValues["challenge"] ?: ""
                logMap["link_cnt_tag"] = SettingCache.count.toString()
            } else {
                logMap["age_tag"] = SettingCache.keyValues["age"] ?: ""
                logMap["gender_tag"] = SettingCache.keyValues["gender"] ?: ""
                logMap["location_tag"] = SettingCache.keyValues["location"] ?: ""
                logMap["challenge_tag"] = SettingCache.keyValues["challenge"] ?: ""
                logMap["link_cnt_tag"] = SettingCache.limit.toString()
            }
        }
    }

    /**
     * Writes anchor_id as the room owner's user id, plus room_id. Without a view model or current
     * room, neither key is written.
     */
    @JvmStatic
    fun putAnchorParams(logMap: MutableMap<String, String>) {
        (LiveRoomViewModel.getOrCreate() as? LiveRoomViewModel)?.currentRoom?.value?.let {
            logMap["anchor_id"] = it.ownerUserId.toString()
            logMap["room_id"] = it.id.toString()
        }
    }

    @JvmStatic
    fun putShootWay(params: MutableMap<String, String>) {
        // Only a DistributeSourceInfo filter with a non-null shootWay writes shoot_way; an empty
        // string is still copied.
        val sourceInfo = EventTracker.getInstance().getFilter(EventParams::class.java)

        if (sourceInfo is DistributeSourceInfo) {
            sourceInfo.shootWay?.let{
                params["shoot_way"] = it
            }
        }
    }

    /** A voice room switched away from [fromScene]; the new scene's link settings at their [version]. */
    @JvmStatic
    fun logSceneSwitch(settings: List<app.pk.model.dto.SytatoSetting>?, version: Long, fromScene: Int) {
        // Writes a plain log line under the tag garvinia_link, not a tracked event. The settings
        // list is printed through its toString, and a null list appears as "null".
        info("garvinia_link", "switch scene from $fromScene, settings v$version: $settings")
    }

    /** The current room's link init result in a log: its scene and play modes. */
    @JvmStatic
    fun putInitParams(logMap: MutableMap<String, String>) {
        // Returns early, writing nothing, when the view model, current room or linkInitResult is
        // missing. Null play modes give an empty play_modes. Example: modes 1 and 4 give "1,4".
        val result = LiveRoomViewModel.getOrCreate()?.currentRoom?.value?.linkInitResult ?: return
        logMap["link_scene"] = result.scene.toString()
        logMap["play_modes"] = result.playModes?.joinToString(",") ?: ""
    }

    /** The video talk's fields of an open-success log: the distributed video's id and label. */
    @JvmStatic
    fun putEvroNexParams(logMap: MutableMap<String, String>) {
        // Calls putVideoInfo with requiredLiveList false, so order is never written from here.
        putVideoInfo(logMap)
    }

    @JvmStatic
    fun putVideoInfo(
        logMap: MutableMap<String, String>,
        requiredLiveList: Boolean = false,
    ) {
        // The parse runs inside try, so a failure while reading or parsing extraJson only logs an
        // error. Keys written before the failure stay in the map, and the order step below still
        // runs.
        try {
            val sourceInfo = EventTracker.getInstance().getFilter(EventParams::class.java) as? DistributeSourceInfo

            sourceInfo?.extraJson?.let { extraJson ->
                val json = JsonUtils.parseJson(extraJson)

                json?.let {
                    val videoId = json.optString("video_id").takeIf { it != null }

                    videoId?.let {
                        logMap["video_id"] = it
                    }

                    val videoLabel = json.optString("video_live_label").takeIf { it != null }

                    videoLabel?.let {
                        logMap["video_live_label"] = it
                    }
                }
            }
        } catch (e: Exception) {
            LogUtils.errorWithThrowable("FenneVanLogUtils", "can't parse json for relevant log", e)
        }

        // order is the view model's liveDrawListPosition. It is written only when the caller asks
        // and a value is present.
        if (requiredLiveList) {
            val position =
                LiveRoomViewModel.getOrCreate()?.liveDrawListPosition?.value

            position?.let {
                logMap["order"] = it.toString()
            }
        }
    }

    @JvmStatic
    fun putSeatName(
        logMap: MutableMap<String, String>,
    ) {
        // Writes only when the center is a LinkUserInfoCenter; seat_num is its seatCount.
        val userInfoCenter = ServiceManager.getService(IInteractService::class.java).linkUserInfoCenter

        if (userInfoCenter is LinkUserInfoCenter) {
            logMap["seat_num"] = userInfoCenter.seatCount().toString()

            // Finds the current user's seat by comparing each seat's position with getUserIndex
            // for the current user id; getUserIndex is called again for each seat checked. With no
            // match, or no activeName, seat_name is "".
            val me = userInfoCenter.seats.find { it.position == userInfoCenter.getUserIndex(KtvLinkHelper.getCurrentUserId()) }

            val seatName = me?.activeName ?: ""

            logMap["seat_name"] = seatName
        }
    }

    @JvmStatic
    fun putSeatFitStatusForLog(
        logMap: MutableMap<String, String>,
    ) {
        // Writes on when hasType4 accepts the sub-scene's play modes and off when it does not.
        // With no view model, sub-scene, scene or play modes, the key is left as it is.
        LiveRoomViewModel.getOrCreate()?.let {
            it.evroNexRoomSubScene?.value?.currentScene?.let {
                it.playModes?.let {
                    if (SytatoRoomChecker.hasType4(it)) {
                        logMap["seat_fit_status"] = "on"
                    } else {
                        logMap["seat_fit_status"] = "off"
                    }
                }
            }
        }
    }

    @JvmStatic
    fun putSeatFitStatus(
        logMap: MutableMap<String, String>,
    ) {
        // Gives the same result as putSeatFitStatusForLog for every input; the nesting is only
        // written differently.
        LiveRoomViewModel.getOrCreate()?.let {
            val playModes = it.evroNexRoomSubScene?.value?.currentScene?.playModes
            if (playModes != null)
                if (SytatoRoomChecker.hasType4(playModes)) {
                    logMap["seat_fit_status"] = "on"
                } else {
                    logMap["seat_fit_status"] = "off"
                }
        }
    }

    /**
     * 当前是否开启麦位适配
     */
    @JvmStatic
    fun isSeatFitOn(): Boolean {
        // Uses the same hasType4 test as putSeatFitStatus but returns it. It is false when the
        // play modes cannot be reached.
        val playModes = LiveRoomViewModel.getOrCreate()?.evroNexRoomSubScene?.value?.currentScene?.playModes

        return playModes?.let { SytatoRoomChecker.hasType4(it) } ?: false
    }

    /**
     * 获取用户身份
     */
    @JvmStatic
    fun putToUserType(logMap: MutableMap<String, String>, role: Int) {
        // The AUDIENCE role is logged as link_user, not audience. A role equal to none of the
        // three LinkRole values writes nothing.
        if (role == LinkRole.ANCHOR.value) {
            logMap["to_user_type"] = "anchor"
        } else if (role == LinkRole.AUDIENCE.value) {
            logMap["to_user_type"] = "link_user"
        } else if (role == LinkRole.GUEST.value){
            logMap["to_user_type"] = "guest"
        }
    }

    /**
     * Writes user_type for a LinkRole value, mapped as putToUserType maps to_user_type.
     */
    @JvmStatic
    fun putUserType(logMap: MutableMap<String, String>, role: Int) {
        // Like putToUserType, a role outside ANCHOR, AUDIENCE and GUEST leaves user_type unset.
        if (role == LinkRole.ANCHOR.value) {
            logMap["user_type"] = "anchor"
        } else if (role == LinkRole.AUDIENCE.value) {
            logMap["user_type"] = "link_user"
        } else if (role == LinkRole.GUEST.value) {
            logMap["user_type"] = "guest"
        }
    }

    /**
     * 写入连麦提醒设置
     */
    @JvmStatic
    fun putReminderInfo(logMap: MutableMap<String, String>, scene: Int?) {
        // Only scenes 12, 8 and 5 get reminder fields. reminder_type is off only at alert level 2.
        // reminder_selection maps levels 2 and 20 to 23 to names, and any other level gives "".
        // Example: level 21 gives on and fans_club.
        if (scene == 12 || scene == 8 || scene == 5) {
            val alertLevel = LiveSettingKeys2.LINK_MIC_ALERT_LEVEL.value
            logMap["reminder_type"] = if (alertLevel != 2) "on" else "off"

            val selection = LiveSettingKeys2.LINK_MIC_ALERT_LEVEL.value
            logMap["reminder_selection"] = when (selection) {
                2 -> "close"
                20 -> "follow"
                21 -> "fans_club"
                22 -> "fans"
                23 -> "all"
                else -> ""
            }
        }
    }

    @JvmStatic
    fun putRequestPage(logMap: MutableMap<String, String>) {
        // TextUtils.isEmpty is true for both null and "", so requestPage is non-null when the !!
        // runs. Nothing is written without a DistributeSourceInfo filter.
        val sourceInfo = (EventTracker.getInstance().getFilter(EventParams::class.java) as? DistributeSourceInfo)
        val requestPage = sourceInfo?.requestPage

        if (!TextUtils.isEmpty(requestPage)) {
            logMap["request_page"] = requestPage!!
        }
    }

    @JvmStatic
    fun putRequestId(logMap: MutableMap<String, String>, requestId: String?) {
        // A null id leaves any existing request_id in place.
        requestId?.let {
            logMap["request_id"] = it
        }
    }

    @JvmStatic
    fun putEnlargedAudienceFlag(logMap: MutableMap<String, String>, userId: Long) {
        // Writes 1 only when hasType13 accepts the current play modes, which may be null here, and
        // the user is linked; otherwise it writes 0, so the key is always present.
        val playModes = LiveRoomViewModel.getOrCreate()?.evroNexRoomSubScene?.value?.currentScene?.playModes

        logMap["is_audience_enlarged_currently"] = if (SytatoRoomChecker.hasType13(playModes) && KtvLinkHelper.isUserLinked(userId)) "1" else "0"
    }

    @JvmStatic
    fun putEnlargedAudienceFlagForLog(logMap: MutableMap<String, String>, userId: Long) {
        // Computes the same flag as putEnlargedAudienceFlag from the same play modes.
        val playModes = LiveRoomViewModel.getOrCreate()?.evroNexRoomSubScene?.value?.currentScene?.playModes

        logMap["is_audience_enlarged_currently"] = if (SytatoRoomChecker.hasType13(playModes) && KtvLinkHelper.isUserLinked(userId)) "1" else "0"
    }

    /**
     * 获取当前用户身份 "anchor" "user" "guest"
     */
    fun getUserType(): String {
        // The anchor check comes first, so a logged-in anchor is anchor. A logged-in non-anchor is
        // user, and everyone else is guest. It returns the value instead of writing to a map.
        if (LiveRoomViewModel.getOrCreate()?.isAnchor2?.value == true) {
            return "anchor"
        }
        if (ServiceManager.getService(IUserService::class.java).user().isLogin()) {
            return "user"
        }
        return "guest"
    }

    // endregion 基础日志参数

    /**
     * 空麦位展示设置日志
     */
    @JvmStatic
    fun logEmptyShowSetting(isOn: Boolean, isParty: Boolean) {
        // Builds every field from its arguments. live_type is fixed to voice_live, and no scene is
        // read.
        val map = mutableMapOf<String, String>()
        map["live_type"] = "voice_live"
        map["function_type"] = if (isParty) "party" else "radio"
        map["button_type"] = if (isOn) "on" else "off"

        EventTracker.getInstance().track(
            "livesdk_anchor_audience_connection_empty_show_setting",
            map,
            Room::class.java
        )
    }

    @JvmStatic
    fun logKtvCameraSwitch(isOn: Boolean) {
        // Carries only button_type; no scene or live fields are added.
        val map = mutableMapOf<String, String>()
        map["button_type"] = if (isOn) "on" else "off"

        EventTracker.getInstance().track(
            "livesdk_ktv_singer_camera_switch",
            map,
            Room::class.java
        )
    }

    @JvmStatic
    fun reportAutoLinkShow() {
        // Sends an empty parameter map, so only what the tracker itself adds goes with the event.
        EventTracker.getInstance().track(
            "livesdk_auto_link_popup_show",
            mutableMapOf<String, String>(),
            Room::class.java
        )
    }

    @JvmStatic
    fun logEvent(event: String, params: Map<String, String>, holder: DataHolder) {
        // Uses the tracker bound to holder instead of the shared instance. params are passed as
        // given, with no common fields added.
        EventTracker.of(holder).track(event, params, Room::class.java)
    }

    @JvmStatic
    fun reportAutoLinkPopupRequestSuccess(popupType: String) {
        val map = mutableMapOf<String, String>()
        // popup_type is the caller's string, unchanged.
        map["popup_type"] = popupType

        EventTracker.getInstance().track(
            "livesdk_auto_link_popup_request_success",
            map,
            Room::class.java
        )
    }

    /**
     * 展示主题日志
     */
    @JvmStatic
    fun logLiveThemeShow(
        manager: VoiceLiveTheme?,
        liveType: Int,
    ) {
        // The map allows null values. A null theme gives template_id "" and a null pic_uri,
        // whereas putTemplateInfo skips a null theme entirely.
        val map = mutableMapOf<String, String?>()
        map["template_id"] = if (manager?.isDefault == true) "0" else manager?.templateId?.toString() ?: ""
        map["pic_uri"] = manager?.uri

        // liveType 1 and 4 mean ktv. Type 2 is live when PlayerPanelHost.DEFAULT is enabled and
        // radio otherwise. Type 3 is party in KtvLinkHelper scene 12 and radio otherwise. Other
        // values write no function_type.
        when (liveType) {
            1 -> map["function_type"] = "ktv"
            2 -> {
                if (PlayerPanelHost.DEFAULT.enabled) {
                    map["function_type"] = "live"
                } else {
                    map["function_type"] = "radio"
                }
            }
            3 -> {
                val scene = KtvLinkHelper.getCurrentScene()
                if (scene == 12) {
                    map["function_type"] = "party"
                } else {
                    map["function_type"] = "radio"
                }
            }
            4 -> map["function_type"] = "ktv"
        }

        // live_type is written only for types 3 and 4, so events for types 1 and 2 carry none.
        if (liveType == 3 || liveType == 4) {
            map["live_type"] = "video_live"
        }

        EventTracker.getInstance().track(
            "livesdk_live_theme_show",
            map,
            Room::class.java,
            EventParams::class.java,
        )
    }

    /**
     * 连麦设置修改成功日志
     */
    @JvmStatic
    fun logLinkSettingChangeSuccess(
        isGuestApplyAllowed: Boolean,
        isFansOnly: Boolean,
        isInviteOnly: Boolean,
        requestPage: String,
    ) {
        // linkedMapOf keeps insertion order, so common keys come before the switch flags.
        val map = linkedMapOf<String, String>()
        putLiveType(map)
        putFunctionType(map)
        // seat_fit_status is added only when guest applications are allowed.
        if (isGuestApplyAllowed) {
            putSeatFitStatus(map)
        }
        map["is_guest_apply_allowed"] = if (isGuestApplyAllowed) "1" else "0"
        map["is_fans_only"] = if (isFansOnly) "1" else "0"
        map["is_invite_only"] = if (isInviteOnly) "1" else "0"
        map["request_page"] = requestPage

        EventTracker.getInstance().track(
            "livesdk_anchor_link_setting_change_success",
            map,
            Room::class.java
        )
    }

    /**
     * 停留日志
     */
    @JvmStatic
    fun logLiveThemeDuration(
        endLive: Boolean,
        manager: VoiceLiveTheme?,
        liveType: Int,
        duration: Long,
    ) {
        // Uses the same nullable map and template_id rule as logLiveThemeShow.
        val map = mutableMapOf<String, String?>()

        map["template_id"] = if (manager?.isDefault == true) "0" else manager?.templateId?.toString() ?: ""
        map["pic_uri"] = manager?.uri

        // endLive true gives end_type leave, and false gives anchor.
        if (endLive) {
            map["end_type"] = "leave"
        } else {
            map["end_type"] = "anchor"
        }

        // Uses the same liveType table as logLiveThemeShow, and live_type again only for types 3
        // and 4.
        when (liveType) {
            1 -> map["function_type"] = "ktv"
            2 -> {
                if (PlayerPanelHost.DEFAULT.enabled) {
                    map["function_type"] = "live"
                } else {
                    map["function_type"] = "radio"
                }
            }
            3 -> {
                val scene = KtvLinkHelper.getCurrentScene()
                if (scene == 12) {
                    map["function_type"] = "party"
                } else {
                    map["function_type"] = "radio"
                }
            }
            4 -> map["function_type"] = "ktv"
        }

        if (liveType == 3 || liveType == 4) {
            map["live_type"] = "video_live"
        }

        // duration is written as passed, with no unit conversion.
        map["duration"] = duration.toString()

        EventTracker.getInstance().track(
            "livesdk_live_theme_duration",
            map,
            Room::class.java,
            EventParams::class.java,
        )
    }

    /**
     * 连麦数据汇总日志
     */
    @JvmStatic
    fun logLinkDataCollection(totalApplyCount: Int, totalLinkCount: Int, scene: Int) {
        val map = mutableMapOf<String, String>()
        // A scene of 0 means the interact scene is used for function_type, while live_type always
        // uses the interact scene. Example: scene 9 while the interact scene is 12 gives ktv with
        // video_live.
        val interactScene = ServiceManager.getService(IInteractService::class.java).currentScene

        putFunctionType(map, if (scene == 0) interactScene else scene)
        putLiveType(map, interactScene)
        map["total_apply_cnt"] = totalApplyCount.toString()
        map["total_link_cnt"] = totalLinkCount.toString()

        EventTracker.getInstance().track(
            "livesdk_anchor_audience_connection_link_data_collection",
            map,
            Room::class.java
        )
    }

    /**
     * 主播放大嘉宾设置点击日志
     */
    fun logEnlargeGuestSettingClick(
        isEnlarge: Boolean,
        hasEnlargedUser: Boolean,
        isAnchorEnlarged: Boolean,
        isAnchor: Boolean,
        enlargeUserId: Long,
    ) {
        // Both common keys come from currentScene through the defaults.
        val map = mutableMapOf<String, String>()
        putLiveType(map)
        putFunctionType(map)
        map["action_type"] = if (isEnlarge) "enlarge" else "cancel_enlarge"
        // current_enlarge_user_type is normal when nobody is enlarged, and otherwise anchor or
        // guest by isAnchorEnlarged.
        map["current_enlarge_user_type"] = if (!hasEnlargedUser) "normal" else if (isAnchorEnlarged) "anchor" else "guest"
        // A caller that is not the anchor is logged as admin, not guest.
        map["user_type"] = if (isAnchor) "anchor" else "admin"
        map["enlarge_user_id"] = enlargeUserId.toString()

        // enlarge_user_type is worked out from the room, independently of isAnchorEnlarged. It is
        // anchor only when the id equals the room owner's, and guest otherwise or when there is no
        // current room.
        var enlargeUserType = "guest"
        LiveRoomViewModel.getOrCreate()?.currentRoom?.value?.let {
            if (it.ownerUserId == enlargeUserId) enlargeUserType = "anchor"
        }
        map["enlarge_user_type"] = enlargeUserType

        EventTracker.getInstance().track(
            "livesdk_live_anchor_enlarge_guest_setting_click",
            map,
            Room::class.java,
            EventParams::class.java
        )
    }

    /**
     * 连麦者头像点击日志
     */
    @JvmStatic
    fun logSeatHeadClick(userId: Long, userType: String) {
        val map = hashMapOf(
            "user_id" to userId.toString(),
            "user_type" to userType
        )
        // The interact scene is read once and feeds both live_type and function_type.
        val sceneId = ServiceManager.getService(IInteractService::class.java).currentScene

        putLiveType(map, sceneId)
        putFunctionType(map, sceneId)
        putPlayType(map)
        putSeatFitStatus(map)
        // Writes the same value that putLinkDistributeSwitch would.
        map["link_distribute_switch_type"] =
            if (LiveSettingKeys2.ENABLE_CHATROOM_DISTRIBUTE_TO_FRIEND.value) "on" else "off"

        map["user_cnt"] = KtvLinkHelper.getOnlineUserListSize().toString()

        // game_name is set only while the viewer is in a battle.
        if (BattleManager.ViewerState.isInBattle()) map["game_name"] = "bomb"

        // The enlarged flag is skipped when the current user clicked their own avatar.
        if (userId != KtvLinkHelper.getCurrentUserId()) {
            putEnlargedAudienceFlag(map, userId)
        }

        EventTracker.getInstance().track(
            "livesdk_seat_head_click",
            map,
            EventParams::class.java,
            Room::class.java
        )
    }

    /**
     * 邀请连麦日志
     */
    @JvmStatic
    fun logAudienceInvite(inviteType: String, userId: Long, requestPage: String, seatNum: Int = -1) {
        val map = hashMapOf<String, String>(
            "invite_type" to inviteType,
            "invitee_id" to userId.toString(),
            "request_page" to requestPage
        )

        // A failed cast to LinkUserInfoCenter throws here, while a null center gives no seat.
        // seatNum defaults to -1.
        val cc = ServiceManager.getService(IInteractService::class.java).linkUserInfoCenter as LinkUserInfoCenter?

        val targetSeat = cc?.seats?.find { it.position == seatNum }

        // is_lock is written only when a seat at seatNum exists, and it is 1 only when its status
        // is 1.
        targetSeat?.let {
            map["is_lock"] = if (it.status == 1) "1" else "0"
        }

        val scene = ServiceManager.getService(IInteractService::class.java).currentScene

        putFunctionType(map, scene)
        putLiveType(map, scene)
        putPlayType(map)
        putSeatFitStatus(map)
        // play_mode comes from SytaToTagUtil.buildTypeTag and is set after the helpers, so nothing
        // here overwrites it.
        map["play_mode"] = SytaToTagUtil.buildTypeTag()

        EventTracker.getInstance().track(
            "livesdk_anchor_audience_connection_invite",
            map,
            EventParams::class.java,
            Room::class.java
        )
    }

    /**
     * 连麦中断日志
     */
    @JvmStatic
    fun logAudienceConnectionInterrupt(
        applicantId: Long,
        interruptType: String,
        isShowAudienceTemplate: Boolean?,
        audiences: List<SongInfo>?,
    ) {
        val map = hashMapOf<String, String>()

        map["applicant_id"] = applicantId.toString()
        map["interrupt_type"] = interruptType
        // user_type comes from getUserType, so it is anchor, user or guest.
        map["user_type"] = getUserType()

        val scene = ServiceManager.getService(IInteractService::class.java).currentScene

        putFunctionType(map, scene)
        putLiveType(map, scene)
        // A non-empty audiences list makes guest_connection_type live_song in scenes 9 and 13.
        // Song fields are added whenever the scene is not 0 and songs exist, even outside those
        // scenes.
        putGuestConnectionType(map, scene, !audiences.isNullOrEmpty())
        if (scene != 0 && !audiences.isNullOrEmpty()) {
            putSongInfo(map, audiences)
        }
        putPlayType(map)

        EventTracker.getInstance().track(
            "livesdk_anchor_audience_connection_interrupt",
            map,
            EventParams::class.java,
            Room::class.java
        )
    }

    /**
     * 连麦禁言日志
     */
    @JvmStatic
    fun logGuestConnectionMute(
        requestPage: String,
        linkCount: Int? = null,
        audiences: List<SongInfo>? = null,
        unlinkGuestUserId: Long = 0,
    ) {
        val map = mutableMapOf<String, String>()

        map["request_page"] = requestPage
        val scene = ServiceManager.getService(IInteractService::class.java).currentScene

        putLiveType(map, scene)
        putFunctionType(map, scene)
        // putSeatFitStatus leaves seat_fit_status unset when play modes are unavailable.
        putSeatFitStatus(map)
        putGuestConnectionType(map, scene, !audiences.isNullOrEmpty())
        if (scene != 0 && !audiences.isNullOrEmpty()) {
            putSongInfo(map, audiences)
        }
        map["user_type"] = getUserType()

        // link_cnt is written only when a count is passed.
        linkCount?.let {
            map["link_cnt"] = it.toString()
        }

        // A positive unlinkGuestUserId adds the enlarged flag and mute_user_type. mute_user_type
        // is guest unless the id is the room owner's, and it stays guest without a current room.
        if (unlinkGuestUserId > 0) {
            putEnlargedAudienceFlag(map, unlinkGuestUserId)

            map["mute_user_type"] = "guest"

            LiveRoomViewModel.getOrCreate()?.let {
                it.currentRoom?.value?.let {
                    if (unlinkGuestUserId == it.ownerUserId) map["mute_user_type"] = "anchor"
                }
            }
        }

        putPlayType(map)
        // SytaToConfig.getMode decides the switch source. Mode 1 reads the friend switch. Mode 2
        // reports off only when the distribute range equals SETTING_OFF. Any other mode writes no
        // link_distribute_switch_type.
        val distributionSwitch = SytaToConfig.getMode()

        when (distributionSwitch) {
            1 -> {
                map["link_distribute_switch_type"] = if(LiveSettingKeys2.ENABLE_CHATROOM_DISTRIBUTE_TO_FRIEND.value) "on" else "off"
            }
            2 -> {
                val switchSetting = LiveSettingKeys2.CHATROOM_DISTRIBUTE_RANGE.value.value

                map["link_distribute_switch_type"] = if (switchSetting == SwitchSetting.SettingStatus.SETTING_OFF.value) "off" else "on"
            }
        }

        EventTracker.getInstance().track(
            "livesdk_guest_connection_mute",
            map,
            EventParams::class.java,
            Room::class.java
        )
    }

    /**
     * 连麦取消禁言日志
     */
    @JvmStatic
    fun logGuestConnectionMuteCancel(
        requestPage: String,
        isShowAudienceTemplate: Boolean? = null,
        audiences: List<SongInfo>? = null,
        unlinkGuestUserId: Long = 0,
    ) {
        // Carries the same fields as logGuestConnectionMute except link_cnt. play_type comes
        // earlier here, which changes only insertion order.
        val map = mutableMapOf<String, String>()

        map["request_page"] = requestPage
        val scene = ServiceManager.getService(IInteractService::class.java).currentScene

        putLiveType(map, scene)
        putFunctionType(map, scene)
        putPlayType(map)
        putSeatFitStatus(map)
        putGuestConnectionType(map, scene, !audiences.isNullOrEmpty())
        if (scene != 0 && !audiences.isNullOrEmpty()) {
            putSongInfo(map, audiences)
        }
        map["user_type"] = getUserType()

        val distributionSwitch = SytaToConfig.getMode()

        // Uses the same mode rule as logGuestConnectionMute: mode 1 reads the friend switch, mode
        // 2 checks the range, and other modes write nothing.
        when (distributionSwitch) {
            1 -> {
                map["link_distribute_switch_type"] = if(LiveSettingKeys2.ENABLE_CHATROOM_DISTRIBUTE_TO_FRIEND.value) "on" else "off"
            }
            2 -> {
                val switchSetting = LiveSettingKeys2.CHATROOM_DISTRIBUTE_RANGE.value.value

                map["link_distribute_switch_type"] = if (switchSetting == SwitchSetting.SettingStatus.SETTING_OFF.value) "off" else "on"
            }
        }


        // Uses the same owner comparison as the mute event; without a positive id, neither the
        // enlarged flag nor mute_user_type is written.
        if (unlinkGuestUserId > 0L) {
            putEnlargedAudienceFlag(map, unlinkGuestUserId)

            map["mute_user_type"] = "guest"

            LiveRoomViewModel.getOrCreate()?.let {
                it.currentRoom?.value?.let {
                    if (unlinkGuestUserId == it.ownerUserId) map["mute_user_type"] = "anchor"
                }
            }
        }

        EventTracker.getInstance().track(
            "livesdk_guest_connection_mute_cancel",
            map,
            EventParams::class.java,
            Room::class.java
        )
    }

    /**
     * 断开连麦点击日志
     */
    @JvmStatic
    fun logGuestConnectionBreak(requestPage: String, isShowAudienceTemplate: Boolean?, audiences: List<SongInfo>?) {
        val map = mutableMapOf<String, String>()

        map["request_page"] = requestPage
        val scene = ServiceManager.getService(IInteractService::class.java).currentScene

        putLiveType(map, scene)
        putFunctionType(map, scene)
        // Songs turn guest_connection_type into live_song only in scenes 9 and 13.
        putGuestConnectionType(map, scene, !audiences.isNullOrEmpty())
        if (scene != 0 && !audiences.isNullOrEmpty()) {
            putSongInfo(map, audiences)
        }
        putPlayType(map)
        // The friend switch is written directly, whatever SytaToConfig's mode is.
        map["link_distribute_switch_type"] =
            if (LiveSettingKeys2.ENABLE_CHATROOM_DISTRIBUTE_TO_FRIEND.value) "on" else "off"
        putSeatFitStatus(map)

        EventTracker.getInstance().track(
            "livesdk_guest_connection_break_click",
            map,
            EventParams::class.java,
            Room::class.java
        )
    }

    /**
     * 嘉宾切换麦位日志
     */
    @JvmStatic
    fun logGuestSwitchSeat(oldPos: Int, newPos: Int, originGroup: Int? = null, switchGroup: Int? = null) {
        val map = mutableMapOf<String, String>()

        map["original_seat"] = oldPos.toString()
        map["switch_seat"] = newPos.toString()
        // guest_connection_type is fixed to live_chat, and no song information is read.
        map["guest_connection_type"] = "live_chat"

        val scene = ServiceManager.getService(IInteractService::class.java).currentScene
        putFunctionType(map, scene)
        putPlayType(map)
        putLiveType(map, scene)

        // A failed cast throws. When the center is null, seat_num is the text "null", because
        // toString is called on the nullable count.
        val cc = ServiceManager.getService(IInteractService::class.java).linkUserInfoCenter as LinkUserInfoCenter?

        map["seat_num"] = cc?.seatCount().toString()

        // In KtvLinkHelper's scene type twelve the lookup uses the position minus 1. Example:
        // oldPos 3 looks up seat position 2 there and position 3 elsewhere.
        val guestBeforePos = if (KtvLinkHelper.isSceneTypeTwelve()) (oldPos - 1) else oldPos
        val seatBeforePos = cc?.seats?.find { it.position == guestBeforePos }

        seatBeforePos?.let {
            map["seat_name_before"] = it.activeName ?: ""
        }

        val guestAfterPos = if (KtvLinkHelper.isSceneTypeTwelve()) (newPos - 1) else newPos
        val seatAfterPos = cc?.seats?.find { it.position == guestAfterPos }

        seatAfterPos?.let {
            map["seat_name_after"] = it.activeName ?: ""
        }

        // With group PK enabled, group 1 is red and any other value, null included, is blue.
        // TeamFightTracker then adds its stage keys.
        if (FeatureSwitch.GROUP_PK.isEnabled()){
            map["grouppk_origin_group"] = if (1 == originGroup) "red" else "blue"
            map["grouppk_switch_group"] = if (1 == switchGroup) "red" else "blue"
            TeamFightTracker.putStage(map)
        }

        EventTracker.getInstance().track(
            "livesdk_guest_switch_connection_seat",
            map,
            EventParams::class.java,
            Room::class.java
        )
    }

    /**
     * 拒绝连麦邀请日志
     */
    @JvmStatic
    fun logGuestRefuseChatInvited(refuseType: String, isShowAudienceTemplate: Boolean? = null) {
        val map = mutableMapOf<String, String>()

        map["refuse_type"] = refuseType

        // currentScene is read once for live_type and again for function_type.
        putLiveType(map, ServiceManager.getService(IInteractService::class.java).currentScene)
        putFunctionType(map, ServiceManager.getService(IInteractService::class.java).currentScene)
        putPlayType(map)
        map["link_distribute_switch_type"] =
            if (LiveSettingKeys2.ENABLE_CHATROOM_DISTRIBUTE_TO_FRIEND.value) "on" else "off"
        putSeatFitStatus(map)

        EventTracker.getInstance().track(
            "livesdk_guest_refuse_chat_invited",
            map,
            EventParams::class.java,
            Room::class.java
        )
    }

    /**
     * 通过连麦申请日志
     */
    fun logAudiencePass(
        connectId: Long,
        passType: String,
        audiences: List<SongInfo>? = null,
        page: String = "",
        isBomb: Boolean = false,
        fanTicket: String = "",
        relationship: String = "",
        topPos: String = "null",
        userLevel: String = "",
        isFollow: Boolean,
    ) {
        // isFollow has no default, so Kotlin callers that skip defaulted arguments must name it,
        // as logAudiencePassWithDefaults does.
        val map = hashMapOf<String, String>()

        map["applicant_id"] = connectId.toString()
        map["pass_type"] = passType

        // An empty page leaves request_page out, so no empty value is logged.
        if (page.isNotEmpty()) {
            map["request_page"] = page
        }

        // is_application mirrors isBomb.
        map["is_application"] = if (isBomb) "1" else "0"

        val scene = ServiceManager.getService(IInteractService::class.java).currentScene

        putFunctionType(map, scene)
        putGuestConnectionType(map, scene, !audiences.isNullOrEmpty())
        if (scene != 0 && !audiences.isNullOrEmpty()) {
            putSongInfo(map, audiences)
        }

        // Ordering fields are added only when the apply-sort setting is 1. Sort mode 41 is
        // money_first and any other mode time_first. topPos defaults to the text "null", not an
        // absent key.
        if (LiveSettingKeys.LIVE_ANCHOR_APPLY_SORT_ENABLE.value == 1) {
            map["ordering_mode"] = if (LiveSettingKeys2.AUDIENCE_APPLY_SORT_MODE.value == 41) "money_first" else "time_first"
            map["money"] = fanTicket
            map["relationship"] = relationship
            map["top_r"] = topPos
            map["contribution_level"] = userLevel
        }

        putPlayType(map)
        // live_type is written after play_type here, which changes only the insertion order.
        putLiveType(map, scene)
        // TeamFightTracker adds its stage keys to every pass event, with no group-PK check.
        TeamFightTracker.putStage(map)
        map["if_invitee_subscribe"] = if (isFollow) "1" else "0"

        EventTracker.getInstance().track(
            "livesdk_anchor_audience_connection_pass",
            map,
            EventParams::class.java,
            Room::class.java
        )
    }

    fun logAudiencePassWithDefaults(
        connectId: Long,
        passType: String,
        audiences: List<SongInfo>?,
        page: String,
        isBomb: Boolean,
        isFollow: Boolean,
    ) {
        // Passes page and isBomb by position and leaves fanTicket, relationship, topPos and
        // userLevel at their defaults.
        logAudiencePass(connectId, passType, audiences, page, isBomb, isFollow = isFollow)
    }

    @JvmStatic
    fun logPlaymodePanelItemClick(playmodeType:  Int, requestPage: String, source: String) {
        // live_type and function_type come from currentScene through the defaults, and
        // seat_fit_status only when play modes exist.
        val map = mutableMapOf<String, String>()
        putLiveType(map)
        putFunctionType(map)
        putSeatFitStatus(map)
        map["playmode_type"] = playmodeType.toString()
        map["request_page"] = requestPage
        map["source"] = source
        EventTracker.getInstance().track(
            "livesdk_live_function_interact_playmode_panel_item_click",
            map,
            Room::class.java
        )
    }

    @JvmStatic
    fun logLinkPlaymodePanelItemShow(playmodeType:  Int, requestPage: String, source: String) {
        // Builds the same fields as the item click, under the panel item show event.
        val map = mutableMapOf<String, String>()
        putLiveType(map)
        putFunctionType(map)
        putSeatFitStatus(map)
        map["playmode_type"] = playmodeType.toString()
        map["request_page"] = requestPage
        map["source"] = source
        EventTracker.getInstance().track(
            "livesdk_live_link_interact_playmode_panel_item_show",
            map,
            Room::class.java
        )
    }

    @JvmStatic
    fun logShowLinkPlaymodePanel(requestPage: String, source: String) {
        // Carries the same common fields as the item events, without playmode_type.
        val map = mutableMapOf<String, String>()
        putLiveType(map)
        putFunctionType(map)
        putSeatFitStatus(map)
        map["request_page"] = requestPage
        map["source"] = source
        EventTracker.getInstance().track(
            "livesdk_live_link_interact_playmode_panel_show",
            map,
            Room::class.java
        )
    }

    /**
     * 连麦用户摄像头开关点击日志
     */
    @JvmStatic
    fun logUserCameraOpenClick(toUserId: String, isOn: Boolean) {
        // function_type is fixed to ktv whatever the scene is, while live_type follows the current
        // scene.
        val map = hashMapOf<String, String>()
        putLiveType(map)
        map["function_type"] = "ktv"
        map["to_user_id"] = toUserId
        map["button_type"] = if (isOn) "on" else "off"

        EventTracker.getInstance().track(
            "livesdk_anchor_audience_connection_user_camera_open_click",
            map,
            Room::class.java
        )
    }

    @JvmStatic
    fun logAdminAuthorizationSwitchUse(connectionType: String, isOpen: Boolean) {
        val map = HashMap<String, String>()
        map["connection_type"] = connectionType
        map["is_open"] = if (isOpen) "open" else "close"

        // local_time_ms is the wall-clock time in milliseconds when the event is built.
        map["_param_live_platfom"] = "live"
        map["event_belong"] = "live"
        map["local_time_ms"] = System.currentTimeMillis().toString()

        val scene = ServiceManager.getService(IInteractService::class.java).currentScene
        putFunctionType(map, scene)
        // No live_type is written; only function_type and play_type come from the helpers.
        putPlayType(map)
        EventTracker.getInstance().track(
            "livesdk_admin_authorization_switch_use",
            map,
            EventParams::class.java,
            Room::class.java
        )
    }

    /**
     * 管理员互动授权开关日志
     */
    @JvmStatic
    fun logAdminAuthorizationSwitch(isOpen: Boolean, connectionType: String) {
        // isOpen picks between two event names instead of being written as a field.
        val map = HashMap<String, String>()
        map["connection_type"] = connectionType

        map["_param_live_platfom"] = "live"
        map["event_belong"] = "live"
        map["event_page"] = "live_take_detail"
        map["local_time_ms"] = System.currentTimeMillis().toString()

        val scene = ServiceManager.getService(IInteractService::class.java).currentScene
        putFunctionType(map, scene)
        putPlayType(map)
        EventTracker.getInstance().track(
            if (isOpen) "livesdk_admin_authorization_switch_open" else "livesdk_admin_authorization_switch_close",
            map,
            EventParams::class.java,
            Room::class.java
        )
    }

    /**
     * 表情展示日志
     * @param isAnchor 是否是主播
     * @param requestPage 来源页面
     * @param scene 场景id
     * @param emoji 表情信息
     * @param isSelf 是否是自己发送的
     */
    @JvmStatic
    fun logEmojiShow(isAnchor: Boolean, requestPage: String, scene: Int, emoji: TalkEmoji, isSelf: Boolean) {
        // Non-anchors are pre_link when AudiencePreOnlineConfig shows pre-online, and guest
        // otherwise. The scene comes from the argument, not the interact service.
        val map = linkedMapOf<String, String>()

        map["user_type"] = if (isAnchor) "anchor" else {
            if (AudiencePreOnlineConfig.isShowPreOnline()) "pre_link" else "guest"
        }
        map["user_id"] = ServiceManager.getService(IUserService::class.java).user().currentUserId.toString()
        map["request_page"] = requestPage

        putLiveType(map, scene)
        putFunctionType(map, scene)
        putPlayType(map)

        map["emoji_type"] = if (emoji.random) "random" else "normal"
        map["emoji_id"] = emoji.emojiId.toString()
        map["emoji_name"] = emoji.emojiName

        map["interact_type"] = if (isSelf) "self" else "others"
        // is_avatar_emoji is 1 only for categoryType 2.
        map["is_avatar_emoji"] = if (emoji.categoryType == 2) "1" else "0"

        EventTracker.getInstance().track("livesdk_chat_emoji_show", map, EventParams::class.java, Room::class.java)
    }

    /**
     * 打开表情面板日志
     */
    @JvmStatic
    fun logEmojiPanelShow(isAnchor: Boolean, requestPage: String, showFlag: Boolean, isSelf: Boolean) {
        // Unlike logEmojiShow, the scene is read from the interact service, and no emoji fields
        // are added.
        val map = HashMap<String, String>()

        map["user_type"] = if (isAnchor) "anchor" else {
            if (AudiencePreOnlineConfig.isShowPreOnline()) "pre_link" else "guest"
        }
        map["user_id"] = ServiceManager.getService(IUserService::class.java).user().currentUserId.toString()
        map["request_page"] = requestPage
        map["interact_type"] = if (isSelf) "self" else "others"

        val scene = ServiceManager.getService(IInteractService::class.java).currentScene

        putLiveType(map, scene)
        putFunctionType(map, scene)
        putPlayType(map)

        EventTracker.getInstance().track("livesdk_chat_emoji_panel_show",
            map,
            EventParams::class.java,
            Room::class.java
        )
    }

    /**
     * 发送表情日志
     * @param isAnchor 是否是主播
     * @param requestPage 来源页面
     * @param scene 场景id
     * @param emoji 表情信息
     * @param toUserId 对方用户Id
     * @param isAnchorSend 对方是否是主播
     */
    @JvmStatic
    fun logEmojiSend(isAnchor: Boolean,
        requestPage: String,
        scene: Int,
        emoji: TalkEmoji,
        toUserId: Long? = null,
        isAnchorSend: Boolean? = null) {
        // Uses the same user_type rule as logEmojiShow, with the scene again taken from the
        // argument.
        val map = mutableMapOf<String, String>(
            "user_type" to if(isAnchor) "anchor" else {
                if (AudiencePreOnlineConfig.isShowPreOnline()) "pre_link" else "guest"
            },
            "user_id" to ServiceManager.getService(IUserService::class.java).user().currentUserId.toString(),
            "request_page" to requestPage
        )

        putLiveType(map, scene)
        putFunctionType(map, scene)
        putPlayType(map)

        map["emoji_type"] = if (emoji.random) "random" else "normal"
        map["emoji_id"] = emoji.emojiId.toString()

        // emoji_name is left out when the name is null.
        emoji.emojiName?.let {
            map["emoji_name"] = it
        }

        // interact_type comes from the emoji itself, not a caller flag: interact emojis are others
        // and the rest self.
        map["interact_type"] = if (emoji.isInteractEmoji()) "others" else "self"
        map["is_voice"] = if (emoji.hasSound()) "1" else "0"

        // The target fields appear only with a toUserId. to_user_type is anchor only when
        // isAnchorSend is true; null or false gives guest.
        toUserId?.let {
            map["to_user_id"] = it.toString()
            map["to_user_type"] = if (isAnchorSend == true) "anchor" else "guest"
        }

        map["is_avatar_emoji"] = if (emoji.categoryType == 2) "1" else "0"

        EventTracker.getInstance().track("livesdk_chat_emoji_send", map, EventParams::class.java, Room::class.java)
    }

    /**
     * Nested reporter for guest connection events that builds its common fields from a scene mode
     * passed in.
     */
    object LinkInfoReport {
        @JvmStatic
        fun reportGuestShow(sceneMode: Int) {
            val map = mutableMapOf<String, String>()
            // live_type and function_type both come from sceneMode, not the current scene.
            putCommonParams(map, sceneMode)
            EventTracker.getInstance().track("livesdk_audience_guest_connection_show", map, Room::class.java)
        }

        @JvmStatic
        fun reportGuestConnectionDuration(duration: Long, sceneMode: Int, functionType: Int?) {
            val map = mutableMapOf<String, String>()
            putCommonParams(map, sceneMode)
            // Replaces putCommonParams' function_type with one for functionType, or for sceneMode
            // when that is null. An unmapped value leaves the first one. Example: sceneMode 12
            // with functionType 9 gives video_live with ktv.
            putFunctionTypeOf(map, functionType ?: sceneMode)
            map["duration"] = duration.toString()
            EventTracker.getInstance().track("livesdk_audience_guest_connection_duration", map, Room::class.java)
        }
    }

    /**
     * The current user's seat was enlarged into the C position.
     */
    @JvmStatic
    fun logMicGuestEnlargeStart(isAnchor: Boolean) {
        // Both common keys use currentScene. user_type is anchor or guest only, with no login
        // check.
        val map = mutableMapOf<String, String>()
        putLiveType(map)
        putFunctionType(map)
        map["user_type"] = if (isAnchor) "anchor" else "guest"
        EventTracker.getInstance().track("livesdk_mic_guest_enlarge_start", map, Room::class.java, EventParams::class.java)
    }

    /**
     * The current user left the C position after durationMs; isSelf tells that the enlarged user
     * is the current user.
     */
    @JvmStatic
    fun logMicGuestEnlargeOver(durationMs: Long, isSelf: Boolean, isAnchor: Boolean) {
        // Uses the same common keys as the start event. is_self and duration come straight from
        // the arguments, with durationMs written unconverted.
        val map = mutableMapOf<String, String>()
        putLiveType(map)
        putFunctionType(map)
        map["user_type"] = if (isAnchor) "anchor" else "guest"
        map["is_self"] = if (isSelf) "1" else "0"
        map["duration"] = durationMs.toString()
        EventTracker.getInstance().track("livesdk_mic_guest_enlarge_over", map, Room::class.java, EventParams::class.java)
    }
}
