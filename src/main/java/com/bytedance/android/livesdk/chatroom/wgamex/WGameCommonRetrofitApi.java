/*
 * Declares three live_game HTTP endpoints, each returning an RxJava Observable of ApiResponse. Two
 * are a permission check and an authorization keyed by game id and auth kind; the third fetches a
 * GameConfig keyed by room, game and play kind.
 */
package com.bytedance.android.livesdk.chatroom.wgamex;

import app.net.annotation.ApiCategory;
import com.bytedance.android.live.network.response.ApiResponse;
import app.live.game.config.GameConfig;
import app.network.http.ApiParamsMarker;
import app.net.annotation.ApiPath;
import app.network.http.Field;

import io.reactivex.Observable;

/**
 * authorize takes authKind before gameId, the reverse of checkPermission, and its ApiResponse is
 * raw, so its payload has no declared type.
 */
public interface WGameCommonRetrofitApi {
    //游戏授权类型检测接口
    @ApiCategory("live_game")
    @ApiParamsMarker
    @ApiPath("/webcast/game/permission/check/")
    Observable<ApiResponse<Object>> checkPermission(
            @Field("game_id") long gameId,
            @Field("auth_kind") int authKind);

    //游戏授权接口
    @ApiCategory("live_game")
    @ApiParamsMarker
    @ApiPath("/webcast/game/permission/authorize/")
    Observable<ApiResponse> authorize(
            @Field("auth_kind") int authKind,
            @Field("game_id") long gameId);

    //游戏配置额外信息接口
    @ApiCategory("live_game")
    @ApiParamsMarker
    @ApiPath("/webcast/game/resource/config/")
    Observable<ApiResponse<GameConfig>> fetchConfigExtra(
            @Field("room_id") long roomId,
            @Field("game_id") long gameId,
            @Field("play_kind") long playKind);
}
