/*
 * Supplies link-mic invite support: it finds a link user info center, fills an
 * IHostSocial.InviteCallback card with texts, tracking fields, an invite scene and a deep link,
 * and forwards seat link changes. Each method first passes its arguments to PatchProxy together
 * with changeQuickRedirect, and when the result reports isSupported it returns that result and
 * skips its own body. setupInviteCard only forwards to setupInviteCardFull, which then falls back
 * to the current user's nickname. Apart from changeQuickRedirect, the object keeps no state, and
 * every decision is read fresh from services and view models on each call.
 */
package app.live.linkstats

import android.net.Uri
import app.common.util.LiveTypeHelper
import app.common.util.ScreenUtils2
import app.core.ServiceLocator
import app.interact.teamfight.FeatureSwitch
import g.a.a.b.a.r.callback.AdminEvroNexService
import g.a.a.b.a.r.callback.AnchorEvroNexService
import g.a.a.b.a.r.callback.GuestEvroNexService
import g.a.a.b.a.r.callback.LinkUserManager
import app.sytato.platform.model.LinkPlayerInfo
import app.live.degrade.AudioTalkContext
import app.live.degrade.VoiceChatAdminContext
import app.live.degrade.VoiceChatGuestContext
import app.live.ktv.linkutil.KtvLinkHelper
import app.live.room.LiveRoomViewModel
import app.live.stats.EventTracker
import com.bytedance.android.live.renberex.R
import com.bytedance.android.live.renberex.api.IInteractService
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livehostapi.business.IHostSocial
import com.bytedance.android.livehostapi.business.IHostSocial.InviteCallback.InviteScene
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import live.search.params.EventParams
import java.util.LinkedHashMap

object LiveInviteHelper {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * 获取连麦用户信息中心，依次尝试管理员、主播、嘉宾服务
     */
    @JvmStatic
    fun obtainLinkUserInfoCenter(): LinkUserManager<LinkPlayerInfo>? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), null, changeQuickRedirect, true, 16144)
        // When the proxy handles the call, its result is cast and returned as is, which may be
        // null.
        if (result.isSupported) return result.result as LinkUserManager<LinkPlayerInfo>?

        val linkUserManagerCenter =
            AdminEvroNexService.getService()?.linkUserInfoCenter
                ?: AnchorEvroNexService.getService()?.linkUserInfoCenter
                ?: GuestEvroNexService.getService()?.linkUserInfoCenter

        // The first non-null center wins. For example, with no admin service but an anchor service
        // that has a center, the guest service is never queried. The result is null only when all
        // three lookups give null.
        return linkUserManagerCenter
    }

    @JvmStatic
    fun obtainFallbackLinkUserInfoCenter(): LinkUserManager<LinkPlayerInfo>? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), null, changeQuickRedirect, true, 16154)
        // Same short-circuit contract as obtainLinkUserInfoCenter, with the result cast and
        // possibly null.
        if (result.isSupported) return result.result as LinkUserManager<LinkPlayerInfo>?

        val linkUserManagerCenter =
            VoiceChatAdminContext.InviteControllerHolder.get()?.linkUserInfoCenter
                ?: AudioTalkContext.getInstance()?.linkUserInfoCenter
                ?: VoiceChatGuestContext.get()?.linkUserInfoCenter
            ?: return null

        // The elvis chain ends in an explicit return null, so reaching here means the admin invite
        // controller, the audio talk context or the guest context, tried in that order, gave a
        // non-null center.
        return linkUserManagerCenter
    }

    /**
     * The name default is evaluated only when a caller omits it, and it then needs the
     * IUserService to be registered with a current user.
     */
    @JvmStatic
    fun setupInviteCardFull(
        card: IHostSocial.InviteCallback,
        name: String = ServiceLocator.getService(IUserService::class.java).user().currentUser.nickName,
        room: Room?,
        talkMode: Boolean,
        fromAnchor: Boolean,
        ktvGroup: Boolean,
        crossRoom: Boolean
    ) {
        // Booleans are packed as bytes 1 or 0 so the proxy receives an Object array.
        if (PatchProxy.proxy(
                arrayOf(
                    card,
                    name,
                    room,
                    (if (talkMode) 1 else 0).toByte(),
                    (if (fromAnchor) 1 else 0).toByte(),
                    (if (ktvGroup) 1 else 0).toByte(),
                    (if (crossRoom) 1 else 0).toByte()
                ),
                null,
                changeQuickRedirect,
                true,
                16148
            ).isSupported
        ) {
            return
        }
        val interactService = ServiceLocator.getService(IInteractService::class.java)
        val currentScene = interactService.currentScene
        // Both scene flags come from the interact service at call time, so the same arguments can
        // yield a different card when the scene changes.
        val ktvScene = currentScene == 4
        val talkScene = currentScene == 13
        val crossRoomEnabled = FeatureSwitch.teamFightSwitch.isEnabled()
        // isTalk is false when ktvGroup is set or talkScene holds, and then every text below takes
        // the ktv branch. Example: ktvGroup false with currentScene 13 gives the KTV title, hint
        // and button, the "ktv" tag and InviteScene.KTV.
        val isTalk = !ktvGroup && !talkScene
        if (isTalk) {
            // crossRoom outranks the team fight switch. With crossRoom false and the switch on,
            // the cross-room message is used both as this title and as the hint below.
            if (crossRoom) {
                card.onSyncFinished(name)
                card.onUserAvatarLoaded(ScreenUtils2.getString(R.string.garvinia_interact_talk_invite_friend_im_title_short_video))
            } else if (crossRoomEnabled) {
                card.onSyncFinished(name)
                card.onUserAvatarLoaded(ScreenUtils2.getString(R.string.garvinia_team_fight_anchor_invite_cross_room_message))
            } else {
                card.onSyncFinished(name)
                card.onUserAvatarLoaded(ScreenUtils2.getString(R.string.garvinia_interact_talk_invite_friend_im_title_normal))
            }
        } else {
            card.onSyncFinished(name)
            card.onUserAvatarLoaded(ScreenUtils2.getString(R.string.garvinia_interact_talk_invite_friend_im_title_ktv))
        }
        // A null room or a null owner leaves "Unknown" in the subtitle.
        val owner = if (room != null) room.owner else null
        val nickName = owner?.nickName ?: "Unknown"
        card.onImMessageSent(ScreenUtils2.getFormattedString(R.string.garvinia_interact_talk_invite_friend_im_subtitle_part1, nickName))
        card.onImMessageFailed(ScreenUtils2.getString(R.string.garvinia_interact_talk_invite_friend_im_subtitle_part2))
        if (isTalk) {
            if (crossRoom) {
                card.onCommonGroupCreated(ScreenUtils2.getString(R.string.garvinia_interact_talk_invite_friend_im_hint_short_video))
            } else if (crossRoomEnabled) {
                card.onCommonGroupCreated(ScreenUtils2.getString(R.string.garvinia_team_fight_anchor_invite_cross_room_message))
            } else {
                card.onCommonGroupCreated(ScreenUtils2.getString(R.string.garvinia_interact_talk_invite_friend_im_hint_talk))
            }
        } else {
            card.onCommonGroupCreated(ScreenUtils2.getString(R.string.garvinia_interact_talk_invite_friend_im_hint_ktv))
        }
        // Unlike the title and hint, the button text ignores the team fight switch, so the switch
        // alone still gives the normal button.
        val buttonText = if (isTalk) {
            if (crossRoom) ScreenUtils2.getString(R.string.garvinia_interact_talk_invite_friend_im_btn_text_short_video)
            else ScreenUtils2.getString(R.string.garvinia_interact_talk_invite_friend_im_btn_text_normal)
        } else {
            ScreenUtils2.getString(R.string.garvinia_interact_talk_invite_friend_im_btn_text_ktv)
        }
        card.onFriendInviteFailed(buttonText)
        card.onInviteCancelled(ScreenUtils2.getString(R.string.garvinia_interact_talk_invite_friend_join_btn_text_disabled))
        card.onCommonGroupJoined(ScreenUtils2.getString(R.string.garvinia_live_interact_invite))
        card.onCallingPushFailed(ScreenUtils2.getString(R.string.garvinia_live_interact_invite_ready))
        card.onGroupInfoUpdated(ScreenUtils2.getString(R.string.garvinia_interact_audio_talk_invite_friends))
        card.onRoomEntered(room)
        // Example: a talk invite with crossRoom false while ktvScene holds gives "audience", and
        // outside that scene it gives "radio".
        card.onCallingPushSent(if (isTalk) (if (crossRoom) "watch" else if (ktvScene) "audience" else "radio") else "ktv")

        // 注入事件
        val params = LinkedHashMap<String, String>()
        // Either filter may be missing, and any key it would have filled falls back to an empty
        // string in the lookups below.
        EventTracker.getInstance().getFilter(EventParams::class.java)?.fill(params)
        EventTracker.getInstance().getFilter(Room::class.java)?.fill(params)
        card.onKtvGroupCreated(LiveTypeHelper.typeToString(room?.streamType))
        card.onSyncStarted("live_detail")
        card.onRoomShared(params["enter_from_merge"] ?: "")
        card.onKtvGroupJoined(params["enter_method"] ?: "")
        card.onActionTypeUpdated(params["action_type"] ?: "")
        card.onVideoIdUpdated(params["video_id"] ?: "")
        card.setRequestId(room?.requestId ?: "")
        card.onFriendInviteSent(room?.log_pb ?: "")
        // An anchor-side invite is tagged "anchor" only when the room view model exists and its
        // isAnchor2 value is true; otherwise it is "link_user", and invites not from the anchor
        // are "audience".
        card.onLiveCircleOpened(
            if (fromAnchor) {
                val from = LiveRoomViewModel.getOrCreate()
                if (from?.isAnchor2?.value == true) "anchor" else "link_user"
            } else {
                "audience"
            }
        )
        // The first matching branch wins, so ktvGroup together with crossRoom still gives KTV, and
        // talkMode is only checked when neither KTV nor crossRoom applies.
        card.setInviteScene(
            when {
                ktvGroup || talkScene -> InviteScene.KTV
                crossRoom -> InviteScene.SHORT_VIDEO
                talkMode -> InviteScene.VOICE_CHAT
                ktvScene -> InviteScene.AUDIENCE
                else -> InviteScene.VIDEO_CHAT
            }
        )
        
        // 设置邀请链接
        val inviteLink = Uri.Builder()
            .scheme("sslocal").authority("webcast_room")
            .appendQueryParameter("enter_from_merge", "chat")
            .appendQueryParameter("enter_method", "live_cover")
            .appendQueryParameter("room_id", room?.id.toString())
            .appendQueryParameter("auto_link_mic", "true")
            .appendQueryParameter("is_strong_reach", "true")
            .appendQueryParameter("from_user_id", ServiceLocator.getService(IUserService::class.java).user().currentUserId.toString())
            .appendQueryParameter(
                "from_user_type",
                if (LiveRoomViewModel.getOrCreate()?.isAnchor2?.value == true) "anchor"
                else if (KtvLinkHelper.isSelfUserVerified()) "admin" else "link_user"
            )
            .build().toString()
        // The link uses the sslocal scheme; with a null room, room?.id.toString() puts the text
        // "null" into room_id. from_user_type is "anchor" when the view model says so, else
        // "admin" for a verified user, else "link_user".
        card.onRoomShareFailed(inviteLink)
    }

    /**
     * Same flags as setupInviteCardFull, with the name left to that method's default.
     */
    @JvmStatic
    fun setupInviteCard(card: IHostSocial.InviteCallback, room: Room?, talkMode: Boolean, fromAnchor: Boolean, ktvGroup: Boolean, crossRoom: Boolean) {
        if (PatchProxy.proxy(
                arrayOf(
                    card,
                    room,
                    (if (talkMode) 1 else 0).toByte(),
                    (if (fromAnchor) 1 else 0).toByte(),
                    (if (ktvGroup) 1 else 0).toByte(),
                    (if (crossRoom) 1 else 0).toByte()
                ),
                null, changeQuickRedirect, true, 16153
            ).isSupported
        ) {
            return
        }
        // Named arguments are needed here so that name keeps its default while the later
        // parameters are filled.
        setupInviteCardFull(card, room = room, talkMode = talkMode, fromAnchor = fromAnchor, ktvGroup = ktvGroup, crossRoom = crossRoom)
    }

    /**
     * clientPort defaults to -1 and is forwarded unchanged to whichever receiver handles the
     * update.
     */
    @JvmStatic
    fun sendSeatLinkUpdate(state: Boolean, clientPort: Int = -1) {
        if (PatchProxy.proxy(arrayOf<Any?>((if (state) 1 else 0).toByte(), java.lang.Integer.valueOf(clientPort)), null, changeQuickRedirect, true, 16146).isSupported) {
            return
        }
        // Verified users take the admin path. An existing admin controller gets the state and
        // returns early; otherwise the admin service receives setVideoSource with 0, and state is
        // not forwarded.
        if (KtvLinkHelper.isSelfUserVerified()) {
            val adminController = VoiceChatAdminContext.InviteControllerHolder.get()
            if (adminController != null) {
                adminController.notifyGuestChange(state, "seat", clientPort)
                return
            } else {
                AdminEvroNexService.getService()?.setVideoSource(0, "seat", clientPort)
            }
        } else {
            // On the guest path, a present guest controller receives the state, while the fallback
            // calls reportError with 0 and the port, again without state. When both the controller
            // and the service are absent, nothing happens.
            val guestController = VoiceChatGuestContext.get()
            if (guestController != null) {
                guestController.onAudienceUpdated(state, "seat", clientPort)
            } else {
                GuestEvroNexService.getService()?.reportError(0, clientPort, "seat")
            }
        }
    }
}
