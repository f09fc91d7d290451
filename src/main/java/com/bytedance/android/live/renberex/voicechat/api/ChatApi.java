/*
 * Declares two GET calls to one audience fast-match path, each returning a Single that emits one
 * wrapped LinkMatchResponse.
 */
package com.bytedance.android.live.renberex.voicechat.api;

import app.network.http.GET;
import app.network.http.Query;
import com.bytedance.android.live.network.response.ApiResponse;
import app.live.chatroom.proto.LinkMatchResponse;

import io.reactivex.Single;

public interface ChatApi {
  /**
   * Same path as fastMatch, but it also sends match_scene and city_code; fastMatch sends only the
   * first five query parameters.
   */
  @GET("/webcast/sytato_audience/fast_match/")
  Single<ApiResponse < LinkMatchResponse >> cityFastMatch(@Query("room_id") long roomID, @Query("anchor_id") long anchorId, @Query("is_manual") boolean isManual, @Query("re_match") boolean reMatch, @Query("match_type") int matchType, @Query("match_scene") int matchScene, @Query("city_code") int cityCode);

  @GET("/webcast/sytato_audience/fast_match/")
  Single<ApiResponse < LinkMatchResponse >> fastMatch(
      @Query("room_id") long roomID,
      @Query("anchor_id") long anchorId,
      @Query("is_manual") boolean isManual,
      @Query("re_match") boolean reMatch,
      @Query("match_type") int type
  );
}
