package com.bytedance.android.live.renberex.plantform.api;

import com.bytedance.android.live.network.response.ApiResponse;
import com.bytedance.android.live.network.response.Response;

import java.util.List;
import java.util.Map;

import app.pk.model.dto.RivalListData;
import app.pk.model.dto.SettingsResponse;
import app.sytato.scale.GuestListResponse;
import app.sytato.model.MatchResultData;
import app.sytato.platform.model.GuestInvestorPair;
import app.sytato.platform.model.GuestRolePage;
import app.sytato.platform.model.RtcSytaToParams;
import app.sytato.platform.model.SytaToUsersResponse;
import app.sytato.platform.model.VendorSignInfo;
import app.sytato.proto.SytatoUsersResponse;
import g.a.f0.c0.e;
import g.a.f0.c0.f;
import g.a.f0.c0.g_2;
import g.a.f0.c0.h;
import g.a.f0.c0.s_2;
import g.a.f0.c0.y_2;
import io.reactivex.Observable;

/**
 * Retrofit-style endpoints of the anchor side of link-mic: applying to and letting in other
 * anchors and guests, the apply and invite lists, the anchor's link settings, random matching,
 * guest pairs and the seat bidding. Each call emits one wrapped response.
 */
public interface LinkAnchorApi {
    /** Asks another anchor (secToUserId) to link; the answer signs the RTC session. */
    @g_2
    @s_2("/webcast/sytato/apply/")
    Observable<ApiResponse<VendorSignInfo>> apply(@e("room_id") long roomId, @e("user_id") long userId,
            @e("sec_to_user_id") String secToUserId, @e("source") int source, @e("scene") int scene,
            @e("link_type") long linkType, @e("sign_extra") String signExtra);

    @g_2
    @s_2("/webcast/sytato/kick_out/")
    Observable<ApiResponse<Object>> kickOut(@e("room_id") long roomId, @e("user_id") long userId,
            @e("un_req_uid") String unReqUid, @e("scene") int scene, @e("scene_tag") String sceneTag);

    /** Answers (result) an apply of applyUserId; an accepted one carries the RTC parameters. */
    @g_2
    @s_2("/webcast/sytato/permit/")
    Observable<ApiResponse<RtcSytaToParams>> permit(@e("room_id") long roomId, @e("permit_status") int result,
            @e("user_id") long userId, @e("apply_user_id") long applyUserId, @e("scene_tag") String sceneTag,
            @e("scene") int scene, @e("sec_apply_user_id") String secApplyUserId);

    /** One poll of the random match; the first poll of a search sends firstSearch 1. */
    @h("/webcast/sytato/auto_match/")
    Observable<ApiResponse<MatchResultData>> autoMatchAnchorLink(@y_2("anchor_id") long anchorId,
            @y_2("first_search") int firstSearch);

    @g_2
    @s_2("/webcast/sytato/cancel_auto_match/")
    Observable<ApiResponse<Object>> cancelMatchAnchorLink();

    /** A page of the room's apply list (isApplyList) or of the viewers the anchor can invite. */
    @h("/webcast/sytato/list_by_page/")
    Observable<ApiResponse<SytaToUsersResponse>> getPageList(@y_2("room_id") long roomId,
            @y_2("anchor_id") long anchorId, @y_2("page") int page, @y_2("page_size") int pageSize,
            @y_2("offset") long offset, @y_2("is_apply_list") boolean isApplyList, @y_2("keyword") String keyword,
            @y_2("last_cursor") long lastCursor, @y_2("cursor") String cursor, @y_2("source") String source);

    @h("/webcast/sytato/get_settings/")
    Observable<ApiResponse<SettingsResponse>> getAnchorLinkSetting(@y_2("room_id") long roomId,
            @y_2("sec_user_id") String secUserId);

    /** Stores the settings in params; type names the settings page they come from. */
    @g_2
    @s_2("/webcast/sytato/update_settings/")
    Observable<ApiResponse<Object>> updateAnchorLinkSetting(@e("room_id") long roomId,
            @e("sec_user_id") String secUserId, @e("type") int type, @f Map<String, Object> params);

    /** The anchors of a linked channel, for instance those of a finished PK. */
    @h("/webcast/sytato/anchor_list/")
    Observable<Response<SytatoUsersResponse>> getLinkAnchorList(@y_2("channel_id") long channelId,
            @y_2("list_type") int listType, @y_2("offset") long offset, @y_2("cursor") long cursor,
            @y_2("scene") int scene, @y_2("is_guest") boolean isGuest, @y_2("source") String source,
            @y_2("room_id") long roomId);

    /** Pairs a guest with an investor in the room. */
    @g_2
    @s_2("/webcast/sytato/open_pair/")
    Observable<ApiResponse<Object>> openPair(@e("room_id") long roomId, @e("guest_user_id") long guestUserId,
            @e("investor_user_id") long investorUserId);

    @h("/webcast/sytato/pair_users/")
    Observable<ApiResponse<List<GuestInvestorPair>>> getPairUserList(@y_2("room_id") long roomId);

    /** Changes the partner of pairUserId to userId; the answer is the updated pair list. */
    @g_2
    @s_2("/webcast/sytato/update_pair_user/")
    Observable<ApiResponse<GuestRolePage>> updatePairUser(@e("room_id") long roomId,
            @e("pair_user_id") long pairUserId, @e("user_id") long userId);

    @h("/webcast/sytato/search_invite/")
    Observable<ApiResponse<SytaToUsersResponse>> searchInvite(@y_2("room_id") long roomId,
            @y_2("keyword") String keyword);

    /** The friends the anchor can invite to a video (2) or voice (3) link. */
    @h("/webcast/sytato/invite_list/")
    Observable<ApiResponse<SytaToUsersResponse>> getInviteList(@y_2("room_id") long roomId,
            @y_2("link_type") int linkType);

    @h("/webcast/sytato/anchor_friends/")
    Observable<ApiResponse<GuestListResponse>> getAnchorFriends(@y_2("room_id") long roomId);

    /** Invites the users in userIds (a JSON array of ids). */
    @g_2
    @s_2("/webcast/sytato/invite_friends/")
    Observable<ApiResponse<Object>> inviteFriends(@e("room_id") long roomId, @e("user_ids") String userIds,
            @e("invite_type") int inviteType);

    @g_2
    @s_2("/webcast/sytato/bid/start/")
    Observable<ApiResponse<Object>> startBidBraveVelMic(@e("room_id") long roomId);

    @g_2
    @s_2("/webcast/sytato/bid/terminate/")
    Observable<ApiResponse<Object>> terminateBraveVelMicBid(@e("room_id") long roomId);

    @g_2
    @s_2("/webcast/sytato/update_sort_strategy/")
    Observable<ApiResponse<Object>> updateSortStrategy(@e("room_id") long roomId, @e("sort_strategy") int sortStrategy);

    @g_2
    @s_2("/webcast/sytato/link_call/")
    Observable<ApiResponse<Object>> sendLinkCall(@e("room_id") long roomId);

    @h("/webcast/sytato/rivals/")
    Observable<ApiResponse<RivalListData>> getRivalList(@y_2("room_id") long roomId, @y_2("room_type") int roomType);
}
