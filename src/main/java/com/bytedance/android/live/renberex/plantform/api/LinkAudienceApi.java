package com.bytedance.android.live.renberex.plantform.api;

import com.bytedance.android.live.network.response.ApiResponse;

import java.util.Map;

import app.interact.model.GuidelineCountInfo;
import app.interact.model.SytatoInfo;
import app.interact.model.WaitingRankResult;
import app.live.chatroom.proto.DisplayTextHolder;
import app.live.chatroom.proto.InteractListResponse;
import app.live.chatroom.proto.LinkApplyData;
import app.live.chatroom.proto.SwitchSettingsResponse;
import app.pk.model.dto.ChannelInfo;
import g.a.f0.c0.e;
import g.a.f0.c0.f;
import g.a.f0.c0.g_2;
import g.a.f0.c0.h;
import g.a.f0.c0.s_2;
import g.a.f0.c0.y_2;
import io.reactivex.Observable;

/**
 * Retrofit-style endpoints of the audience side of a room's link-mic: a guest's apply and reply,
 * the anchor's invite, the waiting list and the audience's link settings. Each call emits one
 * wrapped response.
 */
public interface LinkAudienceApi {
    /** A guest asks to join; params carries the apply's options (link type, position, reason, ...). */
    @g_2
    @s_2("/webcast/sytato_audience/apply/")
    Observable<ApiResponse<LinkApplyData>> apply(@e("room_id") long roomId, @e("anchor_id") long anchorId,
            @f Map<String, String> params);

    /** The answer (replyStatus 1 accepts) to an invite to join the link. */
    @g_2
    @s_2("/webcast/sytato_audience/reply/")
    Observable<ApiResponse<SytatoInfo>> reply(@e("room_id") long roomId, @e("sec_to_user_id") String secToUserId,
            @e("reply_status") int replyStatus, @e("scene") int scene, @e("position") int position,
            @e("user_distribution_source") String userDistributionSource);

    /** The anchor or an admin invites a viewer to a seat. */
    @g_2
    @s_2("/webcast/sytato_audience/invite/")
    Observable<ApiResponse<ChannelInfo>> invite(@e("room_id") long roomId, @e("sec_to_user_id") String secToUserId,
            @e("invite_type") int inviteType, @e("position") int position, @e("team_id") int teamId);

    /** Checked before the apply panel opens; the answer may carry a text to show. */
    @h("/webcast/sytato_audience/prepare_apply/")
    Observable<ApiResponse<DisplayTextHolder>> prepareApply(@y_2("room_id") long roomId, @y_2("scene") int scene,
            @y_2("source") int source, @y_2("fast_match") int fastMatch);

    /** The apply guide popup was shown; the answer counts how often it has been. */
    @g_2
    @s_2("/webcast/sytato_audience/show_apply_popup/")
    Observable<ApiResponse<GuidelineCountInfo>> showApplyPopupSuccess(@e("room_id") long roomId, @e("count") long count);

    /** The current user's place on the room's waiting list, with the first waiting users. */
    @h("/webcast/sytato_audience/waiting_rank/")
    Observable<ApiResponse<WaitingRankResult>> getUserWaitingRankPosition(@y_2("room_id") long roomId,
            @y_2("anchor_room_id") long anchorRoomId, @y_2("scene") int scene, @y_2("source") int source);

    /** Stores the audience link settings given as a JSON array of key/value items. */
    @g_2
    @s_2("/webcast/sytato_audience/update_settings/")
    Observable<ApiResponse<Object>> updateAudienceSettings(@e("room_id") long roomId, @e("settings") String settings);

    /** Reads the audience link settings named in the JSON array keys. */
    @h("/webcast/sytato_audience/get_settings/")
    Observable<ApiResponse<SwitchSettingsResponse>> getAudienceSettings(@y_2("keys") String keys, @y_2("room_id") long roomId);

    /** Sets (action 1) or clears (action 2) the reason shown with the user's apply. */
    @g_2
    @s_2("/webcast/sytato_audience/update_apply_reason/")
    Observable<ApiResponse<Object>> updateApplyReason(@e("room_id") long roomId, @e("scene") int scene,
            @e("action") int action, @e("reason") String reason);

    /** Sets (action 1) or unsets (action 2) a guest on the main (C) position. */
    @g_2
    @s_2("/webcast/sytato_audience/set_c_position/")
    Observable<ApiResponse<Object>> setCPosition(@e("link_id") long linkId, @e("to_user_id") long toUserId,
            @e("action") int action);

    /** A guest's answer to being asked onto the main (C) position. */
    @g_2
    @s_2("/webcast/sytato_audience/reply_c_position/")
    Observable<ApiResponse<Object>> replyCPosition(@e("request_id") long requestId,
            @e("applicant_user_id") long applicantUserId, @e("action") int action);

    @h("/webcast/sytato_audience/interact_list/")
    Observable<ApiResponse<InteractListResponse>> interactList(@y_2("room_id") long roomId);
}
