/*
 * Declares the game invite calls of the live_game category, each sending named fields to a path
 * under /webcast/game/invite/. accept and ignore name a room and an invite_id and return no data.
 * invite and cancel return InviteData, and status returns InviteListData for a room.
 */
package com.bytedance.android.livesdk.wgamex.gameinvite;

import app.gameinvite.state.InviteData;
import app.gameinvite.state.InviteListData;
import app.net.annotation.ApiCategory;
import com.bytedance.android.live.network.response.ApiResponse;
import app.network.http.Field;
import app.network.http.ApiParamsMarker;
import app.net.annotation.ApiPath;

import io.reactivex.Observable;

public interface GameInviteRetrofitApi {
    @ApiCategory("live_game")
    @ApiPath("/webcast/game/invite/accept/")
    @ApiParamsMarker
    Observable<ApiResponse<Void>> accept(@Field("room_id") long roomId, @Field("invite_id") long inviteId);

    @ApiCategory("live_game")
    @ApiPath("/webcast/game/invite/cancel/")
    @ApiParamsMarker
    Observable<ApiResponse<InviteData>> cancel(@Field("room_id") long roomId);

    @ApiCategory("live_game")
    @ApiPath("/webcast/game/invite/ignore/")
    @ApiParamsMarker
    Observable<ApiResponse<Void>> ignore(@Field("room_id") long roomId, @Field("invite_id") long inviteId);

    /**
     * Both invite overloads post to the same path; this one sends no user_id, while the next one
     * adds it between kind and game_id.
     */
    @ApiCategory("live_game")
    @ApiPath("/webcast/game/invite/invite/")
    @ApiParamsMarker
    Observable<ApiResponse<InviteData>> invite(@Field("room_id") long roomId, @Field("kind") int kind, @Field("game_id") long gameId);

    @ApiCategory("live_game")
    @ApiPath("/webcast/game/invite/invite/")
    @ApiParamsMarker
    Observable<ApiResponse<InviteData>> invite(@Field("room_id") long roomId, @Field("kind") int kind, @Field("user_id") long userId, @Field("game_id") long gameId);

    /**
     * offset and count are sent unchanged as fields, so the size and position of the returned list
     * are decided by the other side.
     */
    @ApiCategory("live_game")
    @ApiPath("/webcast/game/invite/status/")
    @ApiParamsMarker
    Observable<ApiResponse<InviteListData>> status(@Field("room_id") long roomId, @Field("offset") long offset, @Field("count") long count);

    /**
     * Checks a single user_id within the room and leaves the reply's data untyped as Object.
     */
    @ApiCategory("live_game")
    @ApiPath("/webcast/game/invite/user_status/")
    @ApiParamsMarker
    Observable<ApiResponse<Object>> userStatus(@Field("room_id") long roomId, @Field("user_id") long userId);
}
