
/*
 * Answers link-mic questions from live state: the current interaction scene, room AB values,
 * setting flags, device scores and the KTV, user and interaction services. Most scene checks go
 * through getCurrentScene, which asks the interaction service on every call, so two calls can give
 * different answers. The only state kept is a decoded extra that parseLinkUserExtra writes back
 * onto its member. Conversion runs from SytatoMember to LinkPlayerInfo through toLinkPlayerInfo or
 * updateByLinkUser. Both copy the base fields, then take the richer fields from the audience
 * content or from the Base64 protobuf extra. The counting helpers walk the audience list of a link
 * user manager.
 */
package app.live.ktv.linkutil

import android.util.Base64
import app.core.ServiceLocator
import app.link.event.SytaToReporter
import app.linker.model.hasActiveSeat
import app.sytato.model.SytatoMember
import app.sytato.model.ListUserExtra
import g.a.a.b.a.r.callback.AnchorEvroNexService
import g.a.a.b.a.r.callback.GuestEvroNexService
import g.a.a.b.a.r.callback.LinkUserManager
import app.sytato.platform.model.LinkPlayerInfo
import app.battle.flow.BattleManager
import app.live.camera.LiveCameraHelper
import app.live.camera.EvroNexIntegrationUtils
import app.live.device.DeviceScoreHelper
import app.live.message.SytaToMessage
import app.live.message.SongInfo
import app.prefs.LivePluginProperties
import app.prefs.LiveSettingKeys2
import app.live.room.RoomAbConfig
import app.live.room.LiveRoomViewModel
import app.logging.LogUtils
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2 as ProtoReader
import com.bytedance.android.live.renberex.api.IInteractService
import com.bytedance.android.live.renberex.plantform.model.LinkedListUserInfo
import com.bytedance.android.live.network.api.INetworkService
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdk.ktvapi.IKtvService
import com.bytedance.android.livesdkapi.depend.model.live.Room

/*
 * Utility helpers for link-mic scenes: room status reads, message checks, ListUser conversions
 * and ktv link decisions.
 */
object KtvLinkHelper {

@JvmStatic fun isKtvCameraAllowed(
    isAnchor: Boolean,
    room: Room?
): Boolean {
    // Scene 1 is tried first, and scene 2 only when that is false; isKtvCameraEnabled returns true
    // for scene 2 before it reads any setting.
    return isKtvCameraEnabled(isAnchor, room, 1) || isKtvCameraEnabled(isAnchor, room, 2)
}

/**
 * Gives false unless the client switch is on. For the anchor, the anchor setting decides. A
 * non-anchor needs isMuteDrain and a current room whose AB value is empty or "2". Example: switch
 * on, isMyAnchor false, isMuteDrain true, AB "1" gives false.
 */
@JvmStatic fun isCPositionEnabled(isMyAnchor: Boolean, isMuteDrain: Boolean): Boolean {
        var c2MicEnabled = false
        if (LiveConfigSettingKeys.LIVE_VIDEO_C_POSITION_CLIENT_SWITCH_OPEN.value) {
            if (isMyAnchor) {
                c2MicEnabled = LiveSettingKeys.LIVE_VIDEO_ANCHOR_C_POSITION_ENABLE.value
            } else if (isMuteDrain) {
                // With no view model or no current room value, the result stays false.
                val currentRoom: Room? = LiveRoomViewModel.getOrCreate()?.currentRoom?.value
                if (currentRoom != null) {
                    val c2Ab: String = RoomAbConfig.getAbValue(currentRoom, "live_video_enable_c_position", "")
                    // An empty AB value, which is the lookup default, counts as enabled, the same
                    // as "2".
                    if (c2Ab.isEmpty() || c2Ab == "2") {
                        c2MicEnabled = true
                    }
                }
            }
        }
        return c2MicEnabled

}

/**
 * The element type is nullable, so callers must allow for null entries in the returned list.
 */
@JvmStatic fun getKtvOrderListForUser(userId: Long): List<SongInfo?> {
    return ServiceLocator.getService(IKtvService::class.java).getKtvRoomCurSelfOrderList(userId)
}

@JvmStatic fun isSceneTypeNine(): Boolean {
    return getCurrentScene() == 9
}

/**
 * Builds a one-line dump for logs. An empty list gives "ListUsers{size=0,}". Entries sit back to
 * back with no separator, and the id part is left out when a member has no user.
 */
@JvmStatic fun toLogString(infoList: List<SytatoMember>): String {
    val builder = StringBuilder()
    builder.append("ListUsers{")
    builder.append("size=").append(infoList.size).append(",")
    for (info in infoList) {
        builder.append("[")
        if (info.user != null) {
            builder.append("id=").append(info.user.id).append(",")
        }
        builder.append("pos=").append(info.userPosition).append(",")
            .append("silence=").append(info.silenceStatus).append(",")
            .append("linkId=").append(info.sytatoId).append(",")
            .append("linkType=").append(info.linkType).append(",")
            .append("isBg=").append(info.isBackground).append(",")
            .append("mc=").append(info.mcStatus)
            .append(",")
            .append("isCPos=").append(hasActiveSeat(info))
            .append("]")
    }
    builder.append("}")
    return builder.toString()
}

/**
 * Copies only seven fields, so every other field of the new member keeps its default. The link id
 * string falls back to interactId when sytatoIdStr is null or empty.
 */
@JvmStatic fun toAnchorLinkUser(player: LinkPlayerInfo): SytatoMember {
    val member = SytatoMember()
    member.user = player.user
    member.sytatoIdStr = if (player.sytatoIdStr.isNullOrEmpty()) player.interactId else player.sytatoIdStr
    member.linkType = player.linkType
    member.linkStatus = player.linkStatus
    member.linkState = player.linkState
    member.roleType = player.roleType
    member.userPosition = player.userPosition
    return member
}

/**
 * Uses the wall clock, so the result is negative if startTime lies in the future or the clock
 * moves back.
 */
@JvmStatic fun getElapsedMillis(startTime: Long): Long {
    return System.currentTimeMillis() - startTime
}

/**
 * Scans the audiences in order and returns the first match; entries with a null user are skipped,
 * and null is returned when nothing matches.
 */
@JvmStatic fun findLinkUserById(linkUserInfoCenter: LinkUserManager<LinkPlayerInfo>, userId: Long): LinkPlayerInfo? {
    for (linkUser in linkUserInfoCenter.getAudiences()) {
        if (linkUser.user != null && linkUser.user.id == userId) {
            return linkUser
        }
    }
    return null
}

@JvmStatic fun getCurrentUserId(): Long {
    return ServiceLocator.getService(IUserService::class.java).user().getCurrentUserId()
}

/**
 * Counts every audience entry, roleType 1 included, unlike getOnlineUserCount. It gives 0 when the
 * interaction service has no info center.
 */
@JvmStatic fun getOnlineUserListSize(): Int {
    var count = 0
    val linkUserCenter = ServiceLocator.getService(IInteractService::class.java).getLinkUserInfoCenter()
    if (linkUserCenter != null) {
        count = linkUserCenter.getAudiences().size
    }
    return count

}

@JvmStatic fun isSceneTypeFour(): Boolean {
    return getCurrentScene() == 4
}

/**
 * Either test is enough: scene 8, 12 or 13, or layout 16.
 */
@JvmStatic fun isSytaToStatusMessage(message: SytaToMessage): Boolean {
    val scene = message.getScene()
    return scene == 8 || scene == 12 || scene == 13 || message.layout == 16
}

@JvmStatic fun hasKtvBgm(): Boolean {
    // A missing LiveData and a null value both give false.
    val hasBgm: Boolean? = ServiceLocator.getService(IKtvService::class.java).getHasBgm()?.value
    return hasBgm != null && hasBgm
}

/**
 * Only the throwable's stack trace array is passed, not its message or type; a null throwable
 * passes a null trace.
 */
@JvmStatic fun logError(message: String, throwable: Throwable?) {
    LogUtils.printStackTrace(
        android.util.Log.ERROR, message, throwable?.stackTrace
    )
}

@JvmStatic fun isCurrentRoomSupported(): Boolean {
    return EvroNexIntegrationUtils.isHitNewAudienceSytatoGroupOne(LiveRoomViewModel.getOrCreate()?.currentRoom?.value)
}

/**
 * Ids of zero or below return false without any lookup. When a guest service exists its answer is
 * final, even when false. The anchor service is asked only when there is no guest service.
 */
@JvmStatic fun isUserLinked(userId: Long): Boolean {
    if (userId <= 0) {
        return false
    }

    val guestService = GuestEvroNexService.getService()
    if (guestService != null) {
        return guestService.isUserOnline(userId)
    }

    val anchorService = AnchorEvroNexService.getService()
    if (anchorService != null) {
        return anchorService.isUserOnline(userId)
    }
    return false
}

/**
 * Makes one player per member, in the same order; each conversion may decode and cache that
 * member's extra.
 */
@JvmStatic fun toLinkPlayerInfoList(
    infoList: List<SytatoMember>,
    isAnchor: Boolean
): ArrayList<LinkPlayerInfo> {
    val result = ArrayList<LinkPlayerInfo>()
    for (info in infoList) {
        result.add(toLinkPlayerInfo(info, isAnchor))
    }
    return result
}

@JvmStatic fun isSceneTypeTwelve(): Boolean {
    return getCurrentScene() == 12
}

@JvmStatic fun isSelfUserVerified(): Boolean {
    return ServiceLocator.getService(IUserService::class.java).user().currentUser.isVerified()
}

/**
 * Returns the cached userExtra first. Otherwise it Base64-decodes extra and reads it with the
 * protobuf decoder from the network service, then stores the result on the member so later calls
 * skip decoding. A null or empty extra gives null without caching. Any exception is logged and
 * gives null, and userExtra stays unset, so the next call tries again.
 */
@JvmStatic fun parseLinkUserExtra(info: SytatoMember): ListUserExtra? {
    if (info.userExtra != null) {
        return info.userExtra
    }

    val extraString = info.extra
    if (extraString == null || extraString.isEmpty()) {
        return null
    }

    try {
        val decoder = ServiceLocator.getService(INetworkService::class.java).getProtoDecoder(ListUserExtra::class.java)
        val bytes: ByteArray = Base64.decode(info.extra, Base64.DEFAULT)
        val reader = ProtoReader()
        reader.setInput(bytes)
        // If the decoder gives null, userExtra stays null and the next call decodes again.
        val decoded = decoder.decode(reader) as ListUserExtra?
        info.userExtra = decoded
        return decoded
    } catch (e: Exception) {
        LogUtils.error("garvinia_msg", e.toString())
        return null
    }
}

@JvmStatic fun isSingerCameraAllowed(
    isAnchor: Boolean,
    room: Room?,
    interactKVScene: Int
): Boolean {
    // Scene 2 allows the singer camera without checking the singer setting.
    if (interactKVScene == 2) {
        return true
    }
    // Otherwise both the general KTV camera check and the singer setting must pass.
    return (isKtvCameraEnabled(isAnchor, room, interactKVScene)
            && LiveSettingKeys2.KTV_ALLOW_SINGER_OPEN_CAMERA.value)
}

/**
 * Gives false while the KTV video setting is off. A device score of zero or below is treated as
 * unknown and allowed; a positive score must reach the limit. Example: limit 5.0, score 4.2 gives
 * false; score 0 gives true.
 */
@JvmStatic fun isKtvVideoSupported(): Boolean {
    if (!LiveSettingKeys.LIVE_VIDEO_KTV_ENABLE.getValue()) {
        return false
    }

    val score: Float = DeviceScoreHelper.getDeviceScore(true)
    return (score <= 0f || score >= LiveConfigSettingKeys.LIVE_VIDEO_KTV_PERFORMANCE_LIMIT.getValue())
}

/**
 * Fills an existing player in place, with the same mapping as toLinkPlayerInfo. forceOldList
 * forces the content path the way isAnchor does there. If neither content nor a decoded extra is
 * present, the rich fields keep the values the player already had.
 */
@JvmStatic fun updateByLinkUser(player: LinkPlayerInfo, info: SytatoMember, forceOldList: Boolean = false) {
    player.user = info.user
    player.sytatoIdStr = info.sytatoIdStr
    player.linkStatus = info.linkStatus
    player.linkType = info.linkType
    player.userPosition = info.userPosition
    player.silenceStatus = info.silenceStatus
    player.modifyTime = info.modifyTime
    player.roleType = info.roleType
    player.localState = info.localState
    player.seatStatus = info.seatStatus
    player.linkState = info.linkState
    player.localMuted = info.isLocalMuted
    player.localSpeaking = info.isLocalSpeaking
    player.mcStatus = info.mcStatus
    // isBackground is an integer here; only the value 1 maps to true.
    player.isBackground = info.isBackground == 1
    player.micDress = info.content?.audienceContent?.micDress
    // Gives true only when content, audienceContent and the flag are all present and true.
    player.enlarged = info.content?.audienceContent?.isEnlarged == true

    val audienceContent = info.content?.audienceContent
    // Even when the content path is chosen, a null audienceContent sends control to the extra
    // path.
    val useContent = LiveSettingKeys.LIVE_LINK_LIST_USE_CONTENT.getValue() || forceOldList
    if (useContent && audienceContent != null) {
        player.fanTicket = audienceContent.fanTicket
        // player.user was just set from info.user, so this is the member's own id.
        player.displayId = DisplayIdHelper.getUserDisplayId(
            player.user?.id, audienceContent.rankContributorIds,
            audienceContent.fanTicketReal, audienceContent.fanTicketFuzzy
        )
        player.host = audienceContent.isHost
        player.clientVersion = audienceContent.clientVersion
        player.appId = audienceContent.appId
        player.devicePlatform = audienceContent.devicePlatform
        player.linkedListUserInfo = LinkedListUserInfo.copy(
            audienceContent.joinChannelTime,
            audienceContent.expectedLeaveTime, audienceContent.currentTime
        )
        player.listUserRole = audienceContent.listUserRole
        // paidCount is set only on this path; the extra path leaves it unchanged.
        player.paidCount = audienceContent.paidCount
    } else {
        // parseLinkUserExtra may decode and cache the extra on info as a side effect.
        val extra: ListUserExtra? = parseLinkUserExtra(info)
        if (extra != null) {
            player.fanTicket = extra.fanTicket
            player.displayId = DisplayIdHelper.getUserDisplayId(
                player.user?.id, extra.rankContributorIds,
                extra.fanTicketReal, extra.fanTicketFuzzy
            )
            player.host = extra.isHost
            player.clientVersion = extra.clientVersion
            player.devicePlatform = extra.devicePlatform
            player.appId = extra.appId
            player.linkedListUserInfo = LinkedListUserInfo.copy(
                extra.joinChannelTime, extra.expectedLeaveTime, extra.currentTime
            )
            player.listUserRole = extra.listUserRole
        }
    }

}

/**
 * Returns the first player at that position; a null list or no match gives null.
 */
@JvmStatic fun findLinkUserByPosition(
    infoList: List<LinkPlayerInfo>?,
    position: Int
): LinkPlayerInfo? {
    if (infoList != null) {
        for (info in infoList) {
            if (info.userPosition == position) {
                return info
            }
        }
    }
    return null
}

@JvmStatic fun isKtvAnchorMessage(message: SytaToMessage): Boolean {
    val scene = message.getScene()
    // Either test is enough: scene 5, 9 or 10, or layout 8.
    return (scene == 5 || scene == 9
            || scene == 10 || message.layout == 8)
}

/** Whether guests can be paired (the video-friend play mode of the current scene). */
@JvmStatic fun isPairEnabled(): Boolean {
    return ServiceLocator.getService(IInteractService::class.java).getEvroNexService().isVideoFriendMode()
}

/** Whether the current scene links several guests (the multi-person scenes 8, 12 and 5). */
@JvmStatic fun isMultiGuestEnabled(): Boolean {
    return isSceneTypeMultiPerson()
}

/**
 * Differs from isSceneTypeMultiMode, which counts scene 13 in place of scene 5.
 */
@JvmStatic fun isSceneTypeMultiPerson(): Boolean {
    val scene: Int = getCurrentScene()
    return (scene == 8 || scene == 12
            || scene == 5)
}

/**
 * Scene 2 returns true before the client switch is read. Otherwise the switch must be on. The
 * anchor then needs the anchor setting, and a guest needs an AB value of exactly "2"; an empty
 * value does not count, unlike in isCPositionEnabled. The all-enable setting grants access to
 * everyone. Example: guest, AB "", all-enable off gives false.
 */
@JvmStatic fun isKtvCameraEnabled(
    isAnchor: Boolean,
    room: Room?,
    interactKVScene: Int
): Boolean {
    if (interactKVScene == 2) {
        return true
    }
    if (!LiveConfigSettingKeys.LIVE_KTV_CAMERA_CLIENT_ENABLE.getValue()) {
        return false
    }

    // Without a room the config lookup falls back to its own default room.
    val userType: String = if (room != null) {
        RoomAbConfig.getAbValue(room, "ktv_enable_open_camera", "")
    } else {
        RoomAbConfig.getAbValue(key = "ktv_enable_open_camera", defaultValue = "")
    }
    // The AB value is fetched for anchors too, but only guests use it.
    return (((if (isAnchor) LiveSettingKeys.LIVE_KTV_ANCHOR_CAMERA_ENABLE.getValue() else userType == "2")
            || LiveConfigSettingKeys.LIVE_KTV_CAMERA_ALL_ENABLE.getValue()))

}

@JvmStatic fun getKtvCurrentSingerId(): Long {
    return ServiceLocator.getService(IKtvService::class.java).getKtvRoomCurrentSingerId()
}

@JvmStatic fun isSceneTypeTen(): Boolean {
    return getCurrentScene() == 10
}

@JvmStatic fun isSceneTypeFive(): Boolean {
    return getCurrentScene() == 5
}

/**
 * Builds a new player. isAnchor forces the content path, and fields with no source data keep the
 * LinkPlayerInfo defaults. Decoding the extra may cache it on info.
 */
@JvmStatic fun toLinkPlayerInfo(info: SytatoMember, isAnchor: Boolean = false): LinkPlayerInfo {
    val player = LinkPlayerInfo()
    player.user = info.user
    player.sytatoIdStr = info.sytatoIdStr
    player.linkStatus = info.linkStatus
    player.linkType = info.linkType
    player.userPosition = info.userPosition
    player.silenceStatus = info.silenceStatus
    player.modifyTime = info.modifyTime
    player.roleType = info.roleType
    player.localState = info.localState
    player.seatStatus = info.seatStatus
    player.linkState = info.linkState
    player.localMuted = info.isLocalMuted
    player.localSpeaking = info.isLocalSpeaking
    player.mcStatus = info.mcStatus
    player.isBackground = info.isBackground == 1
    player.micDress = info.content?.audienceContent?.micDress
    player.enlarged = info.content?.audienceContent?.isEnlarged == true

    val audienceContent = info.content?.audienceContent
    val useContent = LiveSettingKeys.LIVE_LINK_LIST_USE_CONTENT.getValue() || isAnchor
    if (useContent && audienceContent != null) {
        player.fanTicket = audienceContent.fanTicket
        player.displayId = DisplayIdHelper.getUserDisplayId(
            info.user?.id, audienceContent.rankContributorIds,
            audienceContent.fanTicketReal, audienceContent.fanTicketFuzzy
        )
        player.host = audienceContent.isHost
        player.clientVersion = audienceContent.clientVersion
        player.appId = audienceContent.appId
        player.devicePlatform = audienceContent.devicePlatform
        player.linkedListUserInfo = LinkedListUserInfo.copy(
            audienceContent.joinChannelTime, audienceContent.expectedLeaveTime,
            audienceContent.currentTime
        )
        player.listUserRole = audienceContent.listUserRole
        player.paidCount = audienceContent.paidCount
    } else {
        val extra: ListUserExtra? = parseLinkUserExtra(info)
        if (extra != null) {
            player.fanTicket = extra.fanTicket
            player.displayId = DisplayIdHelper.getUserDisplayId(
                info.user?.id, extra.rankContributorIds,
                extra.fanTicketReal, extra.fanTicketFuzzy
            )
            player.host = extra.isHost
            player.clientVersion = extra.clientVersion
            player.appId = extra.appId
            player.devicePlatform = extra.devicePlatform
            player.linkedListUserInfo = LinkedListUserInfo.copy(
                extra.joinChannelTime, extra.expectedLeaveTime, extra.currentTime
            )
            player.listUserRole = extra.listUserRole
        }
    }

    return player
}

/**
 * Gives true only when the sub-scene, its current scene and its play modes all exist and the play
 * modes contain 1.
 */
@JvmStatic fun hasRoomTagOne(): Boolean {
    val scene = LiveRoomViewModel.getOrCreate()?.evroNexRoomSubScene?.value
    if (scene != null) {
        val videoScene = scene.currentScene
        if (videoScene != null) {
            val playModes: List<Int>? = videoScene.playModes
            return playModes != null && playModes.contains(1)
        }
    }
    return false
}

/**
 * Same lookup as getKtvOrderListForUser, for the current user's id.
 */
@JvmStatic fun getKtvSelfOrderList(): List<SongInfo?> {
    return ServiceLocator.getService(IKtvService::class.java).getKtvRoomCurSelfOrderList(getCurrentUserId())
}

/**
 * Same scene set as the one isSytaToStatusMessage checks.
 */
@JvmStatic fun isSceneTypeMultiMode(): Boolean {
    val scene: Int = getCurrentScene()
    return scene == 8 || scene == 12 || scene == 13
}

/**
 * Every scene helper here reads this value fresh; nothing is cached.
 */
@JvmStatic fun getCurrentScene(): Int {
    return ServiceLocator.getService(IInteractService::class.java).getCurrentScene()
}

/**
 * Leaves out roleType 1 but counts the current user. getAppLogLinkCount also leaves out the
 * current user.
 */
@JvmStatic fun getOnlineUserCount(): Int {
    var count = 0
    val linkUserCenter = ServiceLocator.getService(IInteractService::class.java).getLinkUserInfoCenter()
    if (linkUserCenter != null) {
        for (linkUser in linkUserCenter.getAudiences()) {
            if (linkUser.roleType != 1) {
                count++
            }
        }
    }
    return count

}

/**
 * Scene 13 uses the KTV config and any other scene the talk config; each config holds separate
 * anchor and audience limits. The result is true only for a positive score below the limit with
 * the static background setting on. Example: audience limit 6 and score 4 give true; score 0 gives
 * false.
 */
@JvmStatic fun shouldUseStaticBackground(isAnchor: Boolean): Boolean {
    val score = if ((getCurrentScene() == 13)) LiveConfigSettingKeys.LIVE_VIDEO_KTV_BG_DEVICE_CONFIG.getValue() else LiveConfigSettingKeys.LIVE_VIDEO_TALK_BG_DEVICE_CONFIG.getValue()

    val scoreLimit = if (isAnchor) score.anchorScore else score.audienceScore

    val deviceScore: Float = DeviceScoreHelper.getDeviceScore(isAnchor)
    return (deviceScore > 0f
            && deviceScore < scoreLimit && LiveSettingKeys.LIVE_VIDEO_TALK_USE_STATIC_BACKGROUND.getValue())
}

@JvmStatic fun isInviteMessage(message: SytaToMessage): Boolean {
    // Either test is enough: scene 4 or layout 1.
    return message.getScene() == 4 || message.layout == 1
}

/**
 * isIgnoreLimit never changes the result; it only decides whether a report is sent. Scene 13
 * returns false before anything is reported. The anchor needs the anchor setting, and a guest
 * needs camera effect support and an AB value that is empty or "2". In both cases the device score
 * must be zero or below, or reach the limit for that role.
 */
@JvmStatic fun isAvatarEnabled(
    isAnchor: Boolean,
    room: Room?,
    isIgnoreLimit: Boolean
): Boolean {
    var featureEnabled = false
    if (getCurrentScene() == 13) {
        return false
    }

    if (!LiveConfigSettingKeys.LIVE_VIDEO_AVATAR_CLIENT_SWITCH_OPEN.getValue()) {
        if (isIgnoreLimit) {
            SytaToReporter.reportDigitAvatarSupportVideoAvatar(
                false,
                isAnchor, "client switcher off"
            )
        }
        // This return gives false with reason "client switcher off", reported only when
        // isIgnoreLimit is set.
        return false
    }

    if (isAnchor) {
        if (LiveSettingKeys.LIVE_VIDEO_ANCHOR_DIGIT_AVATAR_ENABLE.getValue()) {
            val score: Float = DeviceScoreHelper.getDeviceScore(isAnchor)
            val scoreLimit: Float = LiveConfigSettingKeys.LIVE_VIDEO_AVATAR_PERFORMANCE_LIMIT_ANCHOR.getValue()
            featureEnabled = (score <= 0f || score >= scoreLimit)
        }
        if (isIgnoreLimit) {
            // The report reads the setting and the device score again instead of reusing the
            // values the decision used.
            val roomMapValue = ("hitAb:" + LiveSettingKeys.LIVE_VIDEO_ANCHOR_DIGIT_AVATAR_ENABLE.getValue()
                    + ',' + "deviceScore:" + DeviceScoreHelper.getDeviceScore(isAnchor)
                    + ", " + "scoreLimit:" + LiveConfigSettingKeys.LIVE_VIDEO_AVATAR_PERFORMANCE_LIMIT_ANCHOR.getValue())
            SytaToReporter.reportDigitAvatarSupportVideoAvatar(
                featureEnabled,
                isAnchor, roomMapValue
            )
        }
        return featureEnabled
    } else {
        val abValue: String =
            RoomAbConfig.getAbValue(room, "video_talk_enable_avatar", "")
        val isSupportEffect: Boolean = LiveCameraHelper.isCameraEffectSupported()
        if (isSupportEffect && (abValue.isEmpty() || abValue == "2")) {
            val score: Float = DeviceScoreHelper.getDeviceScore(isAnchor)
            val scoreLimit: Float = LiveConfigSettingKeys.LIVE_VIDEO_AVATAR_PERFORMANCE_LIMIT_GUEST.getValue()
            featureEnabled = (score <= 0f || score >= scoreLimit)
        }
        if (isIgnoreLimit) {
            // Here too, effect support and the score are read again for the report.
            val roomMapValue1 = ("roomMapValue:" + abValue + ", "
                    + "deviceSupportEffect:" + LiveCameraHelper.isCameraEffectSupported()
                    + "deviceScore:" + DeviceScoreHelper.getDeviceScore(isAnchor) + ", "
                    + "scoreLimit:" + LiveConfigSettingKeys.LIVE_VIDEO_AVATAR_PERFORMANCE_LIMIT_GUEST.getValue())
            SytaToReporter.reportDigitAvatarSupportVideoAvatar(
                featureEnabled,
                isAnchor, roomMapValue1
            )
        }
        return featureEnabled
    }
}

@JvmStatic fun isCurrentUserSinger(): Boolean {
    val ktvIsSinger = ServiceLocator.getService(IKtvService::class.java).getCurrentIsSinger()
    // A missing LiveData, a null value and false all give false.
    return (ktvIsSinger != null && (ktvIsSinger.value == true))
}

@JvmStatic fun isLinkEmojiEnabled(): Boolean {
    // Both the config flag and the setting flag must be on.
    return (LiveConfigSettingKeys.LIVE_LINK_INTERACT_EMOJI_ENABLE.getValue()
            && LiveSettingKeys2.LINK_MIC_INTERACT_EMOJI_ENABLE.value)
}

/**
 * Leaves out the current user and roleType 1. Entries with a null user are counted, because a null
 * id never equals the current id. The current id is fetched again for each entry.
 */
@JvmStatic fun getAppLogLinkCount(linkUserInfoCenter: LinkUserManager<LinkPlayerInfo>): Int {
    var count = 0
    for (linkUser in linkUserInfoCenter.getAudiences()) {
        if (linkUser.user?.id != getCurrentUserId()) {
            if (linkUser.roleType != 1) {
                count++
            }
        }
    }
    return count
}

@JvmStatic fun getLinkedUserCount(): Int {
    val linkUserCenter = ServiceLocator.getService(IInteractService::class.java).getLinkUserInfoCenter()
    // Counts the linked user list, not the audience list, and gives 0 when there is no info
    // center.
    return if (linkUserCenter != null) linkUserCenter.getLinkedUsers().size else 0
}

/**
 * The bomb game runs in the guest battle: it is supported in a multi-person scene whose guest
 * battle view is open.
 */
@JvmStatic fun isSupportBomb(): Boolean {
    return isSceneTypeMultiPerson() && BattleManager.isGuestBattleOpened()
}

/**
 * "normal" while no linked user is enlarged; else "anchor" when the enlarged user owns the room,
 * and "guest" otherwise.
 */
@JvmStatic fun getCurrentEnlargeUserType(): String {
    val linkUserCenter = ServiceLocator.getService(IInteractService::class.java).getLinkUserInfoCenter()
    // When several users are enlarged, the first in audience order is used; a missing info center
    // also gives "normal".
    val enlarged = linkUserCenter?.getAudiences()?.firstOrNull { it.enlarged } ?: return "normal"
    val ownerId = LiveRoomViewModel.getOrCreate()?.currentRoom?.value?.ownerUserId
    // Without a current room the owner id is null, so any enlarged user counts as "guest".
    return if (enlarged.user != null && enlarged.user.id == ownerId) "anchor" else "guest"
}
}
