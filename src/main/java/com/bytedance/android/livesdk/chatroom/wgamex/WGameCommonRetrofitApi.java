package com.bytedance.android.livesdk.chatroom.wgamex;

import app.sdk.live.base.net.annotation.ApiFeature;
import app.sdk.live.base.net.model.ApiResponse3;
import app.live.game.config.GameConfig;
import app.sdk.network.http.ApiParamsMarker;
import app.sdk.network.http.ApiPath;
import app.sdk.network.http.Field2;

import io.reactivex.Observable;

/**
 * Game permission and config endpoints; every call returns an Observable, so no request happens
 * until it is subscribed.
 */
public interface WGameCommonRetrofitApi {
    //游戏授权类型检测接口
    @ApiFeature("live_game")
    @ApiParamsMarker
    @ApiPath("/webcast/game/permission/check/")
    Observable<ApiResponse3<Object>> checkPermission(
            @Field2("game_id") long gameId,
            @Field2("auth_kind") int authKind);

    //游戏授权接口
    @ApiFeature("live_game")
    @ApiParamsMarker
    @ApiPath("/webcast/game/permission/authorize/")
    Observable<ApiResponse3> authorize(
            @Field2("auth_kind") int authKind,
            @Field2("game_id") long gameId);

    //游戏配置额外信息接口
    @ApiFeature("live_game")
    @ApiParamsMarker
    @ApiPath("/webcast/game/resource/config/")
    Observable<ApiResponse3<GameConfig>> fetchConfigExtra(
            @Field2("room_id") long roomId,
            @Field2("game_id") long gameId,
            @Field2("play_kind") long playKind);
}
