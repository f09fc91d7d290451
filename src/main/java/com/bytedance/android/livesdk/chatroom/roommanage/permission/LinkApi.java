package com.bytedance.android.livesdk.chatroom.roommanage.permission;

import com.bytedance.android.live.network.response.ApiResponse;

import app.core.room.position.PositionUpdateResult;
import app.interact.model.AudienceSetting;
import app.interact.model.LinkInitResult;
import app.interact.model.LinkedUserList;
import app.interact.model.LinkedUsersInfo;
import app.live.emoji.model.EmojiMessage;
import com.bytedance.android.live.liveinteract.videotalk.emoji.model.TalkRoomEmojiListResponse;
import app.live.config3.BanInfo;
import app.interact.model.SytaToConfig;
import app.interact.model.SytatoSessionInfo;
import app.interact.model.SytatoPayInfo;
import app.live.chatroom.proto.LinkGuestData;
import app.live.chatroom.proto.LinkLeaveData;
import app.interact.model.AnchorSearchResult;
import app.pk.model.dto.BattlePanelData;
import app.pk.model.dto.ChannelInfo;
import app.pk.model.dto.WinStreakRecords;
import app.feedback.model.RankListInfo;
import g.a.f0.c0.e;
import g.a.f0.c0.g_2;
import g.a.f0.c0.h;
import g.a.f0.c0.s_2;
import g.a.f0.c0.y_2;
import g.a.f0.c0.z;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.Map;

/**
 * Retrofit-style service for the audience link-mic endpoints: the room's link settings, a guest's
 * join and leave, the anchor's permit, kick-out and seat locks. Each call returns a single-shot
 * response.
 */
public interface LinkApi {
    /** The link's dynamic emoji list; type picks the list (1 plain, 5 with the gift-score emojis). */
    @h("/webcast/sytato_audience/emoji_list/")
    Single<ApiResponse<TalkRoomEmojiListResponse>> emojiList(@y_2("room_id") long roomId, @y_2("type") int type);

    /** What updateMcStatus does to a guest's KTV host seat. */
    enum McAction {
        SET_KTV_HOST(1),
        UNSET_KTV_HOST(2);

        public final int value;

        McAction(int value) {
            this.value = value;
        }
    }

    /** The anchor sets or unsets a guest as the KTV host. */
    @g_2
    @s_2("/webcast/sytato_audience/update_mc_status/")
    Single<ApiResponse<Object>> updateMcStatus(@e("room_id") long roomId, @e("to_user_id") long toUserId,
            @e("action") int action);

    /** The digit avatar's emoji list for the link scene (the avatar dialog asks type 1, source 2). */
    @h("/webcast/sytato_audience/emoji_list/")
    Single<ApiResponse<TalkRoomEmojiListResponse>> getFenneVanEmojiList(@y_2("room_id") long roomId, @y_2("scene") int scene,
            @y_2("type") int type, @y_2("source") int source);

    /** Sends a dynamic emoji to the link; the answer carries the emoji message to show. */
    @g_2
    @s_2("/webcast/sytato_audience/emoji_send/")
    Single<ApiResponse<EmojiMessage>> sendEmoji(@e("room_id") long roomId, @e("emoji_id") long emojiId);

    @h("/webcast/sytato_audience/update_settings/")
    Single<ApiResponse<Void>> updateSetting(@y_2("room_id") long roomId, @z Map<String, Object> map);

    /** The guest leaves the link, or withdraws the apply; reqFrom tells which screen asked. */
    @g_2
    @s_2("/webcast/sytato_audience/leave/")
    Single<ApiResponse<LinkLeaveData>> leave(@e("room_id") long roomId, @e("req_from") String reqFrom);

    /** The let-in guest joins the link's channel; the answer carries the RTC token and the members. */
    @g_2
    @s_2("/webcast/sytato_audience/join_channel/")
    Single<ApiResponse<LinkGuestData>> joinChannelV1(@e("room_id") long roomId);

    /** The anchor joins the in-room battle's channel (InRoomPkPresenter). */
    @g_2
    @s_2("/webcast/sytato/join_channel/")
    Single<ApiResponse<Object>> joinChannelV3(@e("channel_id") long channelId);

    /** Invites the matched rival to a battle (ChijiPkPresenter's auto match). */
    @g_2
    @s_2("/webcast/sytato/invite/")
    Single<ApiResponse<ChannelInfo>> inviteWithBattleOn(@e("vendor") int vendor, @e("source") int source,
            @e("target_room_id") long targetRoomId, @e("room_id") long roomId, @e("theme") String theme,
            @e("duration") int duration, @e("pk_type") int pkType, @e("match_type") int matchType,
            @e("battle_on") int battleOn, @e("sec_to_user_id") String secToUserId);

    @g_2
    @s_2("/webcast/sytato_audience/kick_out/")
    Single<ApiResponse<Object>> kickOut(@e("room_id") long roomId, @e("to_user_id") long toUserId,
            @e("action") String action, @e("request_from") String requestFrom);

    /** The anchor lets an applying viewer onto the link. */
    @g_2
    @s_2("/webcast/sytato_audience/permit/")
    Single<ApiResponse<LinkInitResult>> permit(@e("room_id") long roomId, @e("to_user_id") long toUserId,
            @e("sec_to_user_id") String secToUserId);

    @g_2
    @s_2("/webcast/sytato_audience/silence/")
    Single<ApiResponse<LinkedUsersInfo>> silence(@e("room_id") long roomId, @e("to_user_id") long toUserId,
            @e("silence_type") int silenceMode);

    @g_2
    @s_2("/webcast/sytato_audience/silence/")
    Single<ApiResponse<LinkedUsersInfo>> silence(@e("room_id") long roomId, @e("to_user_id") long toUserId,
            @e("silence_type") int silenceMode, @e("reset") boolean reset);

    @g_2
    @s_2("/webcast/sytato_audience/unsilence/")
    Single<ApiResponse<LinkedUserList>> unSilence(@e("room_id") long roomId, @e("to_user_id") long toUserId);

    @g_2
    @s_2("/webcast/sytato_audience/unsilence/")
    Single<ApiResponse<LinkedUserList>> unSilence(@e("room_id") long roomId, @e("to_user_id") long toUserId,
            @e("force") boolean force);

    /** Locks (or unlocks, by status) the seat at position. */
    @g_2
    @s_2("/webcast/sytato_audience/lock_position/")
    Single<ApiResponse<Object>> lockPostion(@e("room_id") long roomId, @e("position") int position,
            @e("status") int status);

    @g_2
    @s_2("/webcast/sytato_audience/update_position/")
    Single<ApiResponse<PositionUpdateResult>> updateLinkerPosition(@e("room_id") long roomId, @e("channel_id") long channelId,
            @e("to_position") int toPosition, @e("scene") long scene);

    @g_2
    @s_2("/webcast/sytato_audience/set_position_attribute/")
    Single<ApiResponse<Object>> setPositionAttribute(@e("room_id") long roomId, @e("position") int position,
            @e("position_name") String positionName);

    @h("/webcast/sytato/battle/records/")
    Single<ApiResponse<WinStreakRecords>> getBattleRecords(@y_2("offset") int offset, @y_2("count") int count,
            @y_2("activity_name") String activityName);

    /** The user's latest ban from linking in the given scene, if any. */
    @h("/webcast/sytato_audience/latest_ban_record/")
    Single<ApiResponse<BanInfo>> getLatestBanRecord(@y_2("scene") int scene);

    /** Invites another anchor (toUserId) to link; the answer carries the channel the invite opened. */
    @g_2
    @s_2("/webcast/sytato/invite/")
    Single<ApiResponse<ChannelInfo>> invite(@e("vendor") int vendor, @e("to_user_id") long toUserId,
            @e("room_id") long roomId, @e("source") int source, @e("link_type") int linkType,
            @e("sec_to_user_id") String secToUserId, @e("scene") int scene, @e("from_link_type") String fromLinkType,
            @e("enter_time") int enterTime, @e("ready_time") int readyTime, @e("invite_type") int inviteType,
            @e("activity_name") String activityName, @e("mute") long mute, @e("sign_extra") String signExtra,
            @e("is_auto_invite") int isAutoInvite);

    /** Answers (result) the invite of inviteUserId; an accepted one carries the link's config. */
    @g_2
    @s_2("/webcast/sytato/reply/")
    Single<ApiResponse<SytaToConfig>> reply(@e("room_id") long roomId, @e("user_id") long userId,
            @e("reply_status") int result, @e("invite_user_id") long inviteUserId, @e("scene_tag") String sceneTag,
            @e("scene") int scene, @e("invite_type") int inviteType, @e("sec_invite_user_id") String secInviteUserId);

    /** Withdraws an invite to another anchor (toUserId). */
    @g_2
    @s_2("/webcast/sytato/cancel/")
    Single<ApiResponse<Object>> cancel(@e("room_id") long roomId, @e("user_id") long userId,
            @e("to_user_id") long toUserId, @e("un_req_uid") String unReqUid, @e("scene") int scene,
            @e("source") int source, @e("sign_extra") String signExtra, @e("to_user_sign_extra") String toUserSignExtra);

    @h("/webcast/sytato/battle/rivals/search/")
    Single<ApiResponse<AnchorSearchResult>> searchRivals(@y_2("query") String query, @y_2("search_type") int searchType, @y_2("count") int count,
            @y_2("scene") String scene, @y_2("extra") String extra);

    @h("/webcast/sytato/battle/rivals/recommend/")
    Single<ApiResponse<BattlePanelData>> searchRankRecommendRivals(@y_2("rivals_type") int rivalsType, @y_2("keyword") String keyword,
            @y_2("is_refresh") boolean isRefresh, @y_2("count") int count, @y_2("token") String token);

    @g_2
    @s_2("/webcast/sytato_audience/check_permission/")
    Observable<ApiResponse<SytatoPayInfo>> checkPermissionV1(@e("room_id") long roomId, @e("anchor_id") long anchorId,
            @e("scene") int scene, @e("link_type") int mode);

    /**
     * The anchor's audience-link apply setting (SettingsFragment): 0 off, 1 on, 2 on for followers
     * only.
     */
    @g_2
    @s_2("/webcast/sytato_audience/settings/")
    Single<ApiResponse<Object>> settings(@e("stats") int stats);

    /** The room's audience-link settings as the anchor keeps them (apply limits and the setting list). */
    @h("/webcast/sytato_audience/get_settings/")
    Single<ApiResponse<AudienceSetting>> getSetting(@y_2("room_id") long roomId, @y_2("sec_user_id") String secUserId);

    /** Ends the in-room PK (battle) battleId; linked is 1 while the room's link is on, reason names why. */
    @g_2
    @s_2("/webcast/sytato/finish_v3/")
    Single<ApiResponse<Object>> finishV3(@e("battle_id") long battleId, @e("linked") int linked, @e("reason") String reason);

    /**
     * The anchor switches the voice room from fromScene to toScene (5 chat room, 9 KTV, 10 watch
     * together); the answer is the room's link session in the new scene.
     */
    @g_2
    @s_2("/webcast/sytato_audience/switch_scene/")
    Single<ApiResponse<SytatoSessionInfo>> switchScene(@e("room_id") long roomId, @e("anchor_room_id") long anchorRoomId,
            @e("from_scene") int fromScene, @e("to_scene") int toScene, @e("layout") int layout, @e("extra") String extra);

    /**
     * A linked guest's rank list in the room (PairSelectDialog asks for rank type 8 to pick a guest's
     * partner).
     */
    @h("/webcast/sytato/linker_rank_list/")
    Observable<ApiResponse<RankListInfo>> getLinkerRankList(@y_2("room_id") long roomId, @y_2("sec_anchor_id") String secAnchorId,
            @y_2("sec_user_id") String secUserId, @y_2("rank_type") int rankType);
}
