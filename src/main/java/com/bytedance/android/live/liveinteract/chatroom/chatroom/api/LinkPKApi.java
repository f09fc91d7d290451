package com.bytedance.android.live.liveinteract.chatroom.chatroom.api;

import app.live.interact.pk.model.CutShortCountResult;

import com.bytedance.android.live.network.response.ApiResponse;

import java.util.Map;

import app.live.model3.BattleDetail;
import app.pk.model.dto.BattleSettingsHolder;
import g.a.f0.c0.e;
import g.a.f0.c0.f;
import g.a.f0.c0.g_2;
import g.a.f0.c0.h;
import g.a.f0.c0.s_2;
import g.a.f0.c0.y_2;
import io.reactivex.Single;

/**
 * Retrofit-style endpoints of the anchors' PK (battle): the anchor's battle settings, random
 * matching, opening, answering and withdrawing a battle invite, and the daily cut-short count.
 * Each call emits one wrapped response.
 */
public interface LinkPKApi {
    /** Stores the battle settings in params; type names the settings page they come from. */
    @g_2
    @s_2("/webcast/sytato/battle/update_settings/")
    Single<ApiResponse<Object>> updateAnchorBattleSetting(@e("room_id") long roomId,
            @e("sec_user_id") String secUserId, @e("type") int type, @f Map<String, Object> params);

    /** The anchor's battle settings of the given type. */
    @h("/webcast/sytato/battle/get_settings/")
    Single<ApiResponse<BattleSettingsHolder>> getAnchorBattleSetting(@y_2("room_id") long roomId,
            @y_2("sec_user_id") String secUserId, @y_2("user_id") long userId, @y_2("type") int type);

    /** One poll of the random PK match. */
    @h("/webcast/sytato/battle/auto_match/")
    Single<ApiResponse<Object>> autoMatch(@y_2("room_id") long roomId, @y_2("match_type") int matchType,
            @y_2("pk_mode") int pkMode, @y_2("banner_match") int bannerMatch, @y_2("is_speed") boolean isSpeed,
            @y_2("target") String target, @y_2("is_invited") boolean isInvited, @y_2("match_mode") int matchMode);

    @g_2
    @s_2("/webcast/sytato/battle/cancel_match/")
    Single<ApiResponse<Object>> cancleMatch(@e("target") String target);

    /** Opens the battle the anchor was invited to. */
    @g_2
    @s_2("/webcast/sytato/battle/open/")
    Single<ApiResponse<Object>> openBattle(@e("battle_id") long battleId, @e("token") String token,
            @e("match_type") int matchType, @e("init_info") String initInfo, @e("extra") String extra,
            @e("play_type") int playType, @e("nonce") String nonce, @e("sign_extra") String signExtra,
            @e("client_param") String clientParam);

    /** Opens the in-room battle of the channel (InRoomPkPresenter, on the linker message 106). */
    @g_2
    @s_2("/webcast/sytato/battle/open/")
    Single<ApiResponse<Object>> openBattle(@e("channel_id") long channelId, @e("scene_type") int sceneType,
            @e("match_status") int matchStatus, @e("layout_type") int layoutType);

    @g_2
    @s_2("/webcast/sytato/battle/reject/")
    Single<ApiResponse<Object>> battleReject(@e("battle_id") long battleId, @e("play_type") int playType);

    @g_2
    @s_2("/webcast/sytato/battle/cancel_invite/")
    Single<ApiResponse<Object>> battleCancelInvite(@e("channel_id") long channelId, @e("invite_id") long inviteId);

    /** The answer (replyState) to a battle invite in a multi-anchor link. */
    @g_2
    @s_2("/webcast/sytato/battle/reply/")
    Single<ApiResponse<Object>> battleReply(@e("linker_id") long linkerId, @e("battle_id") long battleId,
            @e("invite_id") long inviteId, @e("reply_state") int replyState, @e("scene") int scene);

    /** The answer (optionState) to a precision match. */
    @g_2
    @s_2("/webcast/sytato/battle/precision_match/reply/")
    Single<ApiResponse<Object>> replyPrecisionMatch(@e("option_state") int optionState, @e("match_id") long matchId);

    /** How often the anchor cut a battle short today, and the daily limit. */
    @h("/webcast/sytato/battle/cut_short_count/")
    Single<ApiResponse<CutShortCountResult>> cutShortCount();

    /** The room's current battle: its settings, layout, scores and anchors. */
    @h("/webcast/sytato/battle/stats/")
    Single<ApiResponse<BattleDetail>> battleStats(@y_2("anchor_id") long anchorId, @y_2("room_id") long roomId,
            @y_2("type") int type);

    /**
     * The anchor finishes the battle: its channel, the finish type (1 by the anchor), the battle's
     * mode and scene, the secret and the token made from them.
     */
    @g_2
    @s_2("/webcast/sytato/battle/finish/")
    Single<ApiResponse<Object>> finish(@e("battle_id") long battleId, @e("channel_id") long channelId, @e("finish_type") int finishType,
            @e("mode") int mode, @e("scene") int scene, @e("secret") String secret, @e("token") String token);
}
