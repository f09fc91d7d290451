/*
 * Declares the server calls that report a disliked live room, each an annotated HTTP GET whose
 * parameters become query fields and whose reply arrives as an RxJava Observable of ApiResponse
 * wrapping a RankUserBase. Every variant sends the room id, owner uid and request id. They differ
 * in how the room id is named and which entry-source or ad fields go along. Three share the fixed
 * path /webcast/room/dislike/, while the last takes its full address as an argument, so callers
 * pick the overload that matches how the room was entered.
 */
package com.bytedance.android.livesdk.feed.dislike;

import app.live.ranking.model.RankUserBase;
import com.bytedance.android.live.network.response.ApiResponse;
import app.network.http.GET;
import app.network.http.Query;

import io.reactivex.Observable;

/**
 * All methods return the same response type, so a caller can handle the reply the same way
 * whichever overload it used.
 */
public interface DislikeApi {
    /**
     * Sends the room id under the key "id", not "room_id", and describes the entry with
     * enter_source, source and the raw log_pb string, each passed through unchanged.
     */
    @GET("/webcast/room/dislike/")
    Observable<ApiResponse<RankUserBase>> dislikeRoom(@Query("id") long roomId,
                                                       @Query("owner_uid") long ownerId, @Query("request_id") String requestId,
                                                       @Query("enter_source") String enterSource, @Query("source") String source,
                                                       @Query("log_pb") String logPb);

    /**
     * Unlike dislikeRoom, the room id goes under "room_id" and the entry is described by
     * enter_from_merge and enter_method in place of enter_source and log_pb. The ad overload below
     * sends this same set plus its four ad fields.
     */
    @GET("/webcast/room/dislike/")
    Observable<ApiResponse<RankUserBase>> dislikeRoomForDouyin(@Query("room_id") long roomId,
                                                                @Query("owner_uid") long ownerId, @Query("request_id") String requestId,
                                                                @Query("source") String source, @Query("enter_from_merge") String enterFromMerge,
                                                                @Query("enter_method") String enterMethod);

    /**
     * The same dislike for a room entered from an ad (DOU+ or effect ad): it also sends the ad's
     * id, value, log extra and tag.
     */
    @GET("/webcast/room/dislike/")
    Observable<ApiResponse<RankUserBase>> dislikeRoomForDouyin(@Query("room_id") long roomId,
                                                                @Query("owner_uid") long ownerId, @Query("request_id") String requestId,
                                                                @Query("source") String source, @Query("enter_from_merge") String enterFromMerge,
                                                                @Query("enter_method") String enterMethod, @Query("ad_id") String adId,
                                                                @Query("value") String value, @Query("log_extra") String logExtra,
                                                                @Query("tag") String tag);

    /**
     * The ad dislike on the host's ad domain ([url] is the full address): the room's dislike
     * fields, the ad's fields, and the item type of the disliked item.
     */
    @GET
    Observable<ApiResponse<RankUserBase>> dislikeRoomForAwemeRawData(@g.a.f0.c0.e0 String url, @Query("room_id") long roomId,
                                                                      @Query("owner_uid") long ownerId, @Query("request_id") String requestId,
                                                                      @Query("source") String source, @Query("enter_from_merge") String enterFromMerge,
                                                                      @Query("enter_method") String enterMethod, @Query("ad_id") String adId,
                                                                      @Query("value") String value, @Query("log_extra") String logExtra,
                                                                      @Query("tag") String tag, @Query("item_type") String itemType);
}
