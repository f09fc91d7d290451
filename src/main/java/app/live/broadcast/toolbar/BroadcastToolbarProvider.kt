/*
 * Builds three ordered lists of ToolbarButton values for a broadcast screen, choosing the content
 * by which live mode the DataCenter reports. getPrimaryButtons, getSecondaryButtons and
 * getExtraButtons each start from an empty ArrayList and test the mode predicates in a fixed
 * order. Each appends the buttons of the first mode that matches and returns an empty list when
 * none does. Inside a mode branch, fixed buttons are mixed with ones gated by settings values or
 * by small helper checks. Those helpers read the room, the current user or the welfare permission
 * from the DataCenter. The nested factory puts a new provider into a service configuration and
 * sets its singleton flag.
 */
package app.live.broadcast.toolbar

import app.common.util.common
import app.common.util.isAudioLive
import app.common.util.isMediaLive
import app.common.util.isScreenRecordLive
import app.common.util.isThirdPartyLive
import app.common.util.isVideoLive
import app.common.util.liveMode
import app.chat.widget.config.EntryType
import app.live.listeners.ServiceRegistry.ProviderConfig
import app.live.model3.LiveMode
import app.prefs.LiveSettingKeys2
import app.chat.widget.config.SmoothScrollConfig
import app.ui.util.ActivityTransmission
import app.ui.util.DouPlusUtils
import app.live.poi.PoiAuthUtil
import app.live.background2.LiveWelfareConfig
import app.user.model.UserService2
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.live.broadcast.api.model.WelfarePermissionInfo
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter

/**
 * Supplies the broadcast toolbar buttons for each live mode
 * (media, video, audio, screen record and third party).
 */
class BroadcastToolbarProvider : ToolbarButtonProvider {

    /**
     * Returns no buttons for media live, because every append sits inside the not-media test. For
     * other modes it checks video, then audio, then screen record. Third-party live and any
     * unmatched mode also give an empty list. Example: video live with ENABLE_LIVE_INTERACT on
     * yields PK, TEAM_FIGHT, INTERACTION, AUDIO_TOGGLE; with it off, only PK and AUDIO_TOGGLE.
     */
    override fun getPrimaryButtons(dataCenter: DataCenter): List<ToolbarButton> {
        val buttons = ArrayList<ToolbarButton>()

        if (!isMediaLive(dataCenter)) {
            if (isVideoLive(dataCenter)) {
                buttons.add(ToolbarButton.PK)

                // TEAM_FIGHT and INTERACTION share one flag, so both appear or neither does,
                // always between PK and AUDIO_TOGGLE.
                if (LiveConfigSettingKeys.ENABLE_LIVE_INTERACT.value) {
                    // Team Fight
                    buttons.add(ToolbarButton.TEAM_FIGHT)
                    buttons.add(ToolbarButton.INTERACTION)
                }

                buttons.add(ToolbarButton.AUDIO_TOGGLE)
            } else if (isAudioLive(dataCenter)) {
                // Audio live adds PK only when the setting's enable field is true, whereas video
                // and screen record add it unconditionally. With both audio settings off the list
                // is just AUDIO_TOGGLE.
                if (LiveSettingKeys.LIVE_AUDIO_SUPPORT_PK.value.enable) {
                    buttons.add(ToolbarButton.PK)
                }

                // The three interaction entries share one flag, so they appear together in this
                // order or not at all.
                if (LiveSettingKeys.LIVE_RADIO_INTERACT_ENABLE.value) {
                    // Interaction scene and interaction entries
                    buttons.add(ToolbarButton.INTERACTION_SCENE)
                    buttons.add(ToolbarButton.INTERACTION)
                    buttons.add(ToolbarButton.INTERACTION_ROOM)
                }

                buttons.add(ToolbarButton.AUDIO_TOGGLE)
            } else if (isScreenRecordLive(dataCenter)) {
                // Screen record gets only PK here, with no AUDIO_TOGGLE.
                buttons.add(ToolbarButton.PK)
            }
        }

        return buttons
    }

    /**
     * Tests media, then video or audio together, then screen record, then third party, and the
     * first match wins. Example: media live with welfare unavailable returns BROADCAST_EFFECT,
     * CLOSE_ROOM, MORE; with welfare available, WELFARE is inserted before CLOSE_ROOM. No match
     * returns an empty list.
     */
    override fun getSecondaryButtons(dataCenter: DataCenter): List<ToolbarButton> {
        val buttons = ArrayList<ToolbarButton>()

        val liveMode = dataCenter.get("data_live_mode", LiveMode.VIDEO)
        val room: Room? = dataCenter.get("data_room")

        if (isMediaLive(dataCenter)) {
            buttons.add(ToolbarButton.BROADCAST_EFFECT)

            // WELFARE needs both the welfare switch and an available permission entry in the
            // DataCenter; see isWelfareAvailable.
            if (isWelfareAvailable(dataCenter)) {
                buttons.add(ToolbarButton.WELFARE)
            }

            buttons.add(ToolbarButton.CLOSE_ROOM)
            buttons.add(ToolbarButton.MORE)
        } else if (isVideoLive(dataCenter) || isAudioLive(dataCenter)) {
            // Interact Game
            buttons.add(ToolbarButton.INTERACT_GAME)
            buttons.add(ToolbarButton.BROADCAST_EFFECT)
            // Video and audio share this one branch, so every button here is added the same way
            // for both modes.
            buttons.add(ToolbarButton.MINI_APP)
            buttons.add(ToolbarButton.TICKET_SALE_ANCHOR)

            // Marketing
            buttons.add(ToolbarButton.COMMERCE)

            buttons.add(ToolbarButton.GAME_PROMOTE)

            // Welfare
            if (isWelfareAvailable(dataCenter)) {
                buttons.add(ToolbarButton.WELFARE)
            }

            // Close Room
            buttons.add(ToolbarButton.CLOSE_ROOM)

            // More
            buttons.add(ToolbarButton.MORE)

            // GAME_EXIT, GAME_GUESS and OPEN_PLATFORM_LYNX_GAME follow MORE and are added only for
            // video and audio live; no other branch of this method adds them.
            buttons.add(ToolbarButton.GAME_EXIT)

            buttons.add(ToolbarButton.GAME_GUESS)
            buttons.add(ToolbarButton.OPEN_PLATFORM_LYNX_GAME)
        } else if (isScreenRecordLive(dataCenter)) {
            // Interact Game
            buttons.add(ToolbarButton.INTERACT_GAME)

            buttons.add(ToolbarButton.BROADCAST_EFFECT)

            // Marketing
            buttons.add(ToolbarButton.COMMERCE)

            buttons.add(ToolbarButton.GAME_PROMOTE)

            // Welfare
            if (isWelfareAvailable(dataCenter)) {
                // Same welfare check as above. Here MINI_APP comes after the welfare slot, while
                // the video and audio branch lists MINI_APP right after BROADCAST_EFFECT.
                buttons.add(ToolbarButton.WELFARE)
            }

            // Mini App
            buttons.add(ToolbarButton.MINI_APP)

            // Close Room
            buttons.add(ToolbarButton.CLOSE_ROOM)

            // More
            buttons.add(ToolbarButton.MORE)
        } else if (isThirdPartyLive(dataCenter)) {
            // Interact Game
            buttons.add(ToolbarButton.INTERACT_GAME)

            buttons.add(ToolbarButton.BROADCAST_EFFECT)

            // Marketing
            buttons.add(ToolbarButton.COMMERCE)

            // Third-party live matches the screen record list except that it has no welfare check,
            // so WELFARE never appears for this mode.
            buttons.add(ToolbarButton.GAME_PROMOTE)

            // Mini App
            buttons.add(ToolbarButton.MINI_APP)

            // Close Room
            buttons.add(ToolbarButton.CLOSE_ROOM)

            // More
            buttons.add(ToolbarButton.MORE)
        }

        return buttons
    }

    /**
     * Reads the room once and passes it, possibly null, to the helpers. Media live is handled
     * first by hasMediaLiveExtraButtons, which appends into this same list and returns true. When
     * that call returns false the list is still empty, and video, audio, screen record and third
     * party are tested in that order.
     */
    override fun getExtraButtons(dataCenter: DataCenter): List<ToolbarButton> {
        val buttons = ArrayList<ToolbarButton>()

        val room: Room? = dataCenter.get("data_room", null)

        if (hasMediaLiveExtraButtons(dataCenter, buttons, room)) {
            // Media live buttons are already added.
        } else if (isVideoLive(dataCenter)) {
            // Reverse Camera, Mirror
            buttons.add(ToolbarButton.REVERSE_CAMERA)
            buttons.add(ToolbarButton.REVERSE_MIRROR)

            // Record
            buttons.add(ToolbarButton.RECORD)
            buttons.add(ToolbarButton.RECORD_COMBINE)

            // Comment
            buttons.add(ToolbarButton.COMMENT)
            buttons.add(ToolbarButton.AUDIO_COMMENT)

            buttons.add(ToolbarButton.MANAGE)

            // Share
            if (!isOwnerSecret(room)) {
                // isOwnerSecret is false when the room or its owner is missing, so SHARE is still
                // added when no room is stored.
                buttons.add(ToolbarButton.SHARE)
            }

            // Gift
            buttons.add(ToolbarButton.BROADCAST_GIFT)
            // The task center entry depends only on a global setting, not on the room or user.
            if (LiveConfigSettingKeys.BROADCAST_TASK_ENTRY_SHOW.value) {
                // Task Center
                buttons.add(ToolbarButton.BROADCAST_TASK)
            }

            // The possibly null room is passed through; isDouPlusEntryAvailable can still return
            // true via the ad-source check when the room is null.
            if (isDouPlusEntryAvailable(room, dataCenter)) {
                // Dou+ Promote
                buttons.add(ToolbarButton.DOU_PLUS_PROMOTE)
            }

            // hasPromotionVideo returns false in every case, so PROMOTION_VIDEO is not added here
            // or in any other mode branch.
            if (hasPromotionVideo(dataCenter)) {
                // Video Promote
                buttons.add(ToolbarButton.PROMOTION_VIDEO)
            }

            // POI is offered only in video and screen record live; the audio and third-party
            // branches have no POI check.
            if (hasPoiPermission(room, dataCenter)) {
                buttons.add(ToolbarButton.POI)
            }

            if (isChallengeEnabled(room)) {
                // Hash Tag
                buttons.add(ToolbarButton.HASH_TAG)
            }

            // BROADCAST_PAUSE can appear for media, video, audio and screen record live, but the
            // third-party branch has no pause check.
            if (isBroadcastPauseEnabled()) {
                // Pause
                buttons.add(ToolbarButton.BROADCAST_PAUSE)
            }

            // Hi Board
            if (isToolbarModeEnabled(liveMode(dataCenter))) {
                // Needs the scroll entry type to be TOOLBAR and the current live mode to be in the
                // enabled set; see isToolbarModeEnabled.
                buttons.add(ToolbarButton.HIBOARD)
            }

            // BGM
            buttons.add(ToolbarButton.BGM)

            // Only the video branch reads the clarity flag, so IN_ROOM_RESOLUTION is never added
            // for other modes.
            if (LiveConfigSettingKeys.LIVE_ANCHOR_CLARITY_DICT.value.live_anchor_clarity_open) {
                // In-Room Resolution Switching
                buttons.add(ToolbarButton.IN_ROOM_RESOLUTION)

            }

            if (LiveConfigSettingKeys.LIVE_BROADCAST_ROOM_INTRO_ENABLE.value) {
                buttons.add(ToolbarButton.ROOM_INTRO)
            }

            if (isFanGroupEnabled()) {
                buttons.add(ToolbarButton.FNA_GROUP)
            }

            if (isVideoLive(dataCenter) && LiveSettingKeys.ENABLE_VIDEO_PLAY.value) {
                buttons.add(ToolbarButton.VIDEO_PLAY)
            }

            // Welfare
            if (isWelfareAvailable(dataCenter)) {
                // The extra list uses WELFARE_FOLD rather than WELFARE, under the same
                // availability check used by getSecondaryButtons.
                buttons.add(ToolbarButton.WELFARE_FOLD)
            }

            // TICKET_SALE_ANCHOR_MORE is added only for video live; the other branches start this
            // tail at GAME_PROMOTE_MORE.
            buttons.add(ToolbarButton.TICKET_SALE_ANCHOR_MORE)
            buttons.add(ToolbarButton.GAME_PROMOTE_MORE)

            // REN_QI_BAO depends on DouPlusUtils.shouldShowDouPlusEntry, a separate check from the
            // DOU_PLUS_PROMOTE condition above, so either, both or neither entry may be present.
            if (DouPlusUtils.shouldShowDouPlusEntry(dataCenter)) {
                buttons.add(ToolbarButton.REN_QI_BAO)
            }

            if (LiveConfigSettingKeys.LIVE_ANCHOR_SHOW_ENABLE.value) {
                buttons.add(ToolbarButton.ANCHOR_SHOW)
            }
        } else if (isAudioLive(dataCenter)) {
            // Record
            buttons.add(ToolbarButton.RECORD)
            buttons.add(ToolbarButton.RECORD_COMBINE)

            // Comment
            buttons.add(ToolbarButton.COMMENT)
            buttons.add(ToolbarButton.AUDIO_COMMENT)

            // Audio live has no camera, mirror or POI entries. The rest follows the video order,
            // with KTV_GROUP after BGM and no resolution, video play or ticket entries.
            buttons.add(ToolbarButton.MANAGE)

            if (!isOwnerSecret(room)) {
                // Share
                buttons.add(ToolbarButton.SHARE)
            }

            // Gift
            buttons.add(ToolbarButton.BROADCAST_GIFT)
            if (LiveConfigSettingKeys.BROADCAST_TASK_ENTRY_SHOW.value) {
                // Task Center
                buttons.add(ToolbarButton.BROADCAST_TASK)
            }

            if (isDouPlusEntryAvailable(room, dataCenter)) {
                // Dou+ Promote
                buttons.add(ToolbarButton.DOU_PLUS_PROMOTE)
            }

            if (hasPromotionVideo(dataCenter)) {
                // Video Promote
                buttons.add(ToolbarButton.PROMOTION_VIDEO)
            }

            if (isChallengeEnabled(room)) {
                // Hash Tag
                buttons.add(ToolbarButton.HASH_TAG)
            }

            if (isBroadcastPauseEnabled()) {
                // Pause
                buttons.add(ToolbarButton.BROADCAST_PAUSE)
            }

            // Hi Board
            if (isToolbarModeEnabled(liveMode(dataCenter))) {
                buttons.add(ToolbarButton.HIBOARD)
            }

            // BGM
            buttons.add(ToolbarButton.BGM)

            // Karaoke
            buttons.add(ToolbarButton.KTV_GROUP)


            if (LiveConfigSettingKeys.LIVE_BROADCAST_ROOM_INTRO_ENABLE.value) {
                buttons.add(ToolbarButton.ROOM_INTRO)
            }

            if (isFanGroupEnabled()) {
                buttons.add(ToolbarButton.FNA_GROUP)
            }

            // Welfare
            if (isWelfareAvailable(dataCenter)) {
                buttons.add(ToolbarButton.WELFARE_FOLD)
            }

            buttons.add(ToolbarButton.GAME_PROMOTE_MORE)

            if (DouPlusUtils.shouldShowDouPlusEntry(dataCenter)) {
                buttons.add(ToolbarButton.REN_QI_BAO)
            }

            if (LiveConfigSettingKeys.LIVE_ANCHOR_SHOW_ENABLE.value) {
                buttons.add(ToolbarButton.ANCHOR_SHOW)
            }

        } else if (isScreenRecordLive(dataCenter)) {
            // Comment
            buttons.add(ToolbarButton.COMMENT)
            buttons.add(ToolbarButton.AUDIO_COMMENT)

            // Screen record has no camera or record entries. It alone adds MESSAGE_PUSH,
            // LIVE_CONTENT and QUESTION_AND_ANSWER.
            buttons.add(ToolbarButton.MANAGE)

            if (!isOwnerSecret(room)) {
                // Share
                buttons.add(ToolbarButton.SHARE)
            }

            // Gift
            buttons.add(ToolbarButton.BROADCAST_GIFT)
            if (LiveConfigSettingKeys.BROADCAST_TASK_ENTRY_SHOW.value) {
                // Task Center
                buttons.add(ToolbarButton.BROADCAST_TASK)
            }

            if (isDouPlusEntryAvailable(room, dataCenter)) {
                // Dou+ Promote
                buttons.add(ToolbarButton.DOU_PLUS_PROMOTE)
            }

            if (hasPromotionVideo(dataCenter)) {
                // Video Promote
                buttons.add(ToolbarButton.PROMOTION_VIDEO)
            }

            if (hasPoiPermission(room, dataCenter)) {
                buttons.add(ToolbarButton.POI)
            }
            // Message Push
            buttons.add(ToolbarButton.MESSAGE_PUSH)

            if (isChallengeEnabled(room)) {
                // Hash Tag
                buttons.add(ToolbarButton.HASH_TAG)
            }

            // LIVE_CONTENT is gated by its own setting, read only in this branch.
            if (LiveSettingKeys.LIVE_SCREEN_RECORD_LIVE_CONTENT.value) {
                // Live Content
                buttons.add(ToolbarButton.LIVE_CONTENT)
            }

            if (isBroadcastPauseEnabled()) {
                // Pause
                buttons.add(ToolbarButton.BROADCAST_PAUSE)
            }

            // Hi Board
            if (isToolbarModeEnabled(liveMode(dataCenter))) {
                buttons.add(ToolbarButton.HIBOARD)
            }

            if (LiveConfigSettingKeys.LIVE_BROADCAST_ROOM_INTRO_ENABLE.value) {
                buttons.add(ToolbarButton.ROOM_INTRO)
            }

            // QUESTION_AND_ANSWER is unconditional for screen record and sits between ROOM_INTRO
            // and the fan group entry.
            buttons.add(ToolbarButton.QUESTION_AND_ANSWER)

            if (isFanGroupEnabled()) {
                buttons.add(ToolbarButton.FNA_GROUP)
            }

            // Welfare
            if (isWelfareAvailable(dataCenter)) {
                buttons.add(ToolbarButton.WELFARE_FOLD)
            }

            buttons.add(ToolbarButton.GAME_PROMOTE_MORE)

            if (DouPlusUtils.shouldShowDouPlusEntry(dataCenter)) {
                buttons.add(ToolbarButton.REN_QI_BAO)
            }

            if (LiveConfigSettingKeys.LIVE_ANCHOR_SHOW_ENABLE.value) {
                buttons.add(ToolbarButton.ANCHOR_SHOW)
            }

        } else if (isThirdPartyLive(dataCenter)) {
            // Third-party live begins with PUSH_URL, which only this branch adds. It ends at
            // REN_QI_BAO, with no BGM, pause, WELFARE_FOLD or ANCHOR_SHOW.
            buttons.add(ToolbarButton.PUSH_URL)

            // Record
            buttons.add(ToolbarButton.RECORD)
            buttons.add(ToolbarButton.RECORD_COMBINE)

            // Comment
            buttons.add(ToolbarButton.COMMENT)
            buttons.add(ToolbarButton.AUDIO_COMMENT)

            buttons.add(ToolbarButton.MANAGE)

            if (!isOwnerSecret(room)) {
                // Share
                buttons.add(ToolbarButton.SHARE)
            }

            // Gift
            buttons.add(ToolbarButton.BROADCAST_GIFT)
            if (LiveConfigSettingKeys.BROADCAST_TASK_ENTRY_SHOW.value) {
                // Task Center
                buttons.add(ToolbarButton.BROADCAST_TASK)
            }

            if (isDouPlusEntryAvailable(room, dataCenter)) {
                // Dou+ Promote
                buttons.add(ToolbarButton.DOU_PLUS_PROMOTE)
            }

            if (hasPromotionVideo(dataCenter)) {
                // Video Promote
                buttons.add(ToolbarButton.PROMOTION_VIDEO)
            }

            if (isChallengeEnabled(room)) {
                // Hash Tag
                buttons.add(ToolbarButton.HASH_TAG)
            }

            // Hi Board
            if (isToolbarModeEnabled(liveMode(dataCenter))) {
                buttons.add(ToolbarButton.HIBOARD)
            }

            if (LiveConfigSettingKeys.LIVE_BROADCAST_ROOM_INTRO_ENABLE.value) {
                buttons.add(ToolbarButton.ROOM_INTRO)
            }

            if (isFanGroupEnabled()) {
                buttons.add(ToolbarButton.FNA_GROUP)
            }

            buttons.add(ToolbarButton.GAME_PROMOTE_MORE)

            if (DouPlusUtils.shouldShowDouPlusEntry(dataCenter)) {
                buttons.add(ToolbarButton.REN_QI_BAO)
            }
        }

        return buttons
    }

    /**
     * Used by the media, video, audio and screen record lists, so all of them gate BROADCAST_PAUSE
     * on this one setting.
     */
    fun isBroadcastPauseEnabled(): Boolean {
        return LiveSettingKeys.LIVE_BROADCAST_PAUSE_ENABLE.value
    }

    fun isFanGroupEnabled(): Boolean {
        return LiveSettingKeys2.LIVE_FANS_GROUP.value
    }

    /**
     * Returns false when the challenge config value is null and otherwise returns its
     * showChallenge field. The null test comes first, so the field is not read from a null value.
     */
    fun isChallengeEnabled(room: Room?): Boolean {
        return LiveSettingKeys.LIVE_CHALLENGE_CONFIG.value != null && LiveSettingKeys.LIVE_CHALLENGE_CONFIG.value.showChallenge
    }

    /**
     * Both conditions must hold. Example: entry type TOOLBAR but an enableLiveMode set without the
     * current mode gives false, and so does a matching mode with any other entry type.
     */
    fun isToolbarModeEnabled(liveMode: LiveMode): Boolean {
        return SmoothScrollConfig.entryType == EntryType.TOOLBAR
                && SmoothScrollConfig.enableLiveMode.contains(liveMode)
    }

    /**
     * Returns true only when the service under data_user_center has a current user of type User
     * and the room's auth status passes PoiAuthUtil.isPoiEnabled. The user must also have non-null
     * poi info with isPoiPermission set and a secret other than 1. A null room or null auth status
     * becomes false through the elvis, and the && chain stops there.
     */
    fun hasPoiPermission(room: Room?, dataCenter: DataCenter): Boolean {
        val userCenter: UserService2? = dataCenter.get("data_user_center", null)
        val user = userCenter?.currentUser
        return user is User
                && room?.roomAuthStatus?.let { PoiAuthUtil.isPoiEnabled(it) } ?: false
                && user.poiInfo != null && user.poiInfo.isPoiPermission && user.secret != 1
    }

    /**
     * Comparing with true means any result other than true counts as disabled. A missing
     * WelfarePermissionInfo entry also yields false through the elvis.
     */
    fun isWelfareAvailable(dataCenter: DataCenter): Boolean {
        return LiveWelfareConfig.isWelfareEnabled() == true && dataCenter.get<WelfarePermissionInfo>("data_welfare_permission_info")?.available ?: false
    }

    /**
     * Only an owner secret of exactly 1 counts; a null room or owner makes the comparison false.
     */
    fun isOwnerSecret(room: Room?): Boolean {
        return room?.owner?.secret == 1
    }

    /**
     * && binds tighter than ||, so this reads as (room non-null and isDouPlusPromotion) or
     * isOtherAdSource. Example: a null room with another ad source gives true; a room with
     * isDouPlusPromotion false and no other ad source gives false.
     */
    fun isDouPlusEntryAvailable(room: Room?, dataCenter: DataCenter): Boolean {
        return room != null && room.isDouPlusPromotion || ActivityTransmission.isOtherAdSource(dataCenter)
    }

    fun hasPromotionVideo(dataCenter: DataCenter): Boolean {
        val isAnchor = common(dataCenter).isAnchor
        val room: Room? = dataCenter.get("data_room", null)
        // The promotion video entry is always hidden.
        return false
    }

    /**
     * For media live, appends that mode's extra buttons into the caller's list and returns true;
     * for any other mode it leaves the list untouched and returns false. Example:
     * LIVE_MORE_DIALOG_ANCHOR_202107 off, welfare unavailable, a non-secret owner and pause off
     * give REVERSE_CAMERA, REVERSE_MIRROR, COMMENT, MANAGE, BROADCAST_ADMIN, SHARE.
     */
    private fun hasMediaLiveExtraButtons(dataCenter: DataCenter, buttons: ArrayList<ToolbarButton>, room: Room?): Boolean {
        if (isMediaLive(dataCenter)) {

            // Reverse Camera
            buttons.add(ToolbarButton.REVERSE_CAMERA)

            // Reverse Mirror
            if (!LiveSettingKeys.LIVE_MORE_DIALOG_ANCHOR_202107.value) {
                buttons.add(ToolbarButton.REVERSE_MIRROR)
            }

            // Welfare
            if (isWelfareAvailable(dataCenter)) {
                // Media live puts WELFARE_FOLD before COMMENT, whereas the other modes place it
                // near the end of their lists.
                buttons.add(ToolbarButton.WELFARE_FOLD)
            }

            // Comment
            buttons.add(ToolbarButton.COMMENT)

            // Management
            buttons.add(ToolbarButton.MANAGE)

            // BROADCAST_ADMIN is added only here, for media live.
            buttons.add(ToolbarButton.BROADCAST_ADMIN)

            // Share
            if (!isOwnerSecret(room)) {
                buttons.add(ToolbarButton.SHARE)
            }

            // Pause
            if (isBroadcastPauseEnabled()) {
                buttons.add(ToolbarButton.BROADCAST_PAUSE)
            }

            // Returning true makes getExtraButtons skip every other mode branch, so the media
            // buttons are the whole list.
            return true
        }

        return false
    }

    /**
     * Sets a newly created BroadcastToolbarProvider as the config's instance, sets the singleton
     * flag, and returns the same config object it was given.
     */
    class ToolbarProviderFactory : ProviderConfig<ToolbarButtonProvider> {

        override fun configure(
            config: ProviderConfig.ServiceConfig<ToolbarButtonProvider>
        ): ProviderConfig.ServiceConfig<ToolbarButtonProvider> {
            config.instance = BroadcastToolbarProvider()
            config.singleton = true
            return config
        }
    }
}
