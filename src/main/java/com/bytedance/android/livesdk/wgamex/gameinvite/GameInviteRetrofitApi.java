package com.bytedance.android.livesdk.wgamex.gameinvite;

import app.gameinvite.state.InviteData;
import app.gameinvite.state.InviteListData;
import app.core.live.base.network.annotation.ServiceTag;
import app.core.live.base.network.response.ApiResponse3;
import app.core.net.http.Field2;
import app.core.net.http.ApiParamsMarker;
import app.core.net.http.ApiPath;

import io.reactivex.Observable;

/**
 * All calls are routed with the live_game service tag and sent as form fields.
 */
public interface GameInviteRetrofitApi {
    @ServiceTag("live_game")
    @ApiPath("/webcast/game/invite/accept/")
    @ApiParamsMarker
    Observable<ApiResponse3<Void>> accept(@Field2("room_id") long roomId, @Field2("invite_id") long inviteId);

    @ServiceTag("live_game")
    @ApiPath("/webcast/game/invite/cancel/")
    @ApiParamsMarker
    Observable<ApiResponse3<InviteData>> cancel(@Field2("room_id") long roomId);

    @ServiceTag("live_game")
    @ApiPath("/webcast/game/invite/ignore/")
    @ApiParamsMarker
    Observable<ApiResponse3<Void>> ignore(@Field2("room_id") long roomId, @Field2("invite_id") long inviteId);

    @ServiceTag("live_game")
    @ApiPath("/webcast/game/invite/invite/")
    @ApiParamsMarker
    Observable<ApiResponse3<InviteData>> invite(@Field2("room_id") long roomId, @Field2("kind") int kind, @Field2("game_id") long gameId);

    /**
     * Same path as the other invite, with a target user_id added.
     */
    @ServiceTag("live_game")
    @ApiPath("/webcast/game/invite/invite/")
    @ApiParamsMarker
    Observable<ApiResponse3<InviteData>> invite(@Field2("room_id") long roomId, @Field2("kind") int kind, @Field2("user_id") long userId, @Field2("game_id") long gameId);

    @ServiceTag("live_game")
    @ApiPath("/webcast/game/invite/status/")
    @ApiParamsMarker
    Observable<ApiResponse3<InviteListData>> status(@Field2("room_id") long roomId, @Field2("offset") long offset, @Field2("count") long count);

    @ServiceTag("live_game")
    @ApiPath("/webcast/game/invite/user_status/")
    @ApiParamsMarker
    Observable<ApiResponse3<Object>> userStatus(@Field2("room_id") long roomId, @Field2("user_id") long userId);
}
