/*
 * Declares the one call that asks the server whether a room supports quizzes, sending the room id
 * and whether the caller is the anchor, and emitting the wrapped GameRoomInfo.
 */
package com.bytedance.android.livesdk.gameguess.api;

import app.predictor.model.GameRoomInfo;
import com.bytedance.android.live.network.response.ApiResponse;
import app.network.http.ApiParamsMarker;
import app.net.annotation.ApiPath;
import app.network.http.Field;

import io.reactivex.Observable;

public interface PredictorGuessApi {
  @ApiParamsMarker
  @ApiPath("/webcast/quiz/game_room/")
  Observable<ApiResponse<GameRoomInfo>> requestIsGameRoomByMergeTag(@Field("room_id") String roomId, @Field("is_anchor") boolean inBroadcast);
}
