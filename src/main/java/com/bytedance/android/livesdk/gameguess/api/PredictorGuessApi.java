package com.bytedance.android.livesdk.gameguess.api;

import app.predictor.model.GameRoomInfo;
import app.live.sdk.base.network.response.ApiResponse3;
import app.live.network.http.ApiParamsMarker;
import app.live.network.http.ApiPath;
import app.live.network.http.Field2;

import io.reactivex.Observable;

/**
 * Asks the server whether a room supports the quiz, merging tags on the server side.
 */
public interface PredictorGuessApi {
  /**
   * Room id is sent as a string field; is_anchor tells the server which side is asking.
   */
  @ApiParamsMarker
  @ApiPath("/webcast/quiz/game_room/")
  Observable<ApiResponse3<GameRoomInfo>> requestIsGameRoomByMergeTag(@Field2("room_id") String roomId, @Field2("is_anchor") boolean inBroadcast);
}
