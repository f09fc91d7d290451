package com.bytedance.android.live.renberex.voicechat.api;

import app.live.net.http.GET;
import app.live.net.http.Query;
import app.live.sdk.base.network.response.ApiResponse3;
import app.live.chatroom.proto.LinkMatchResponse;

import io.reactivex.Single;

/**
 * Both methods call the same endpoint and differ only in how many query parameters they send.
 */
public interface ChatApi {
  /**
   * Adds match_scene and city_code on top of the parameters that fastMatch sends.
   */
  @GET("/webcast/sytato_audience/fast_match/")
  Single<ApiResponse3 < LinkMatchResponse >> cityFastMatch(@Query("room_id") long roomID, @Query("anchor_id") long anchorId, @Query("is_manual") boolean isManual, @Query("re_match") boolean reMatch, @Query("match_type") int matchType, @Query("match_scene") int matchScene, @Query("city_code") int cityCode);

  @GET("/webcast/sytato_audience/fast_match/")
  Single<ApiResponse3 < LinkMatchResponse >> fastMatch(
      @Query("room_id") long roomID,
      @Query("anchor_id") long anchorId,
      @Query("is_manual") boolean isManual,
      @Query("re_match") boolean reMatch,
      @Query("match_type") int type
  );
}
