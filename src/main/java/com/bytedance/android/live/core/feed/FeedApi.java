/*
 * Declares GET requests for feed pages. Each returns an RxJava Observable of ApiResponse, which
 * pairs FeedItem entries with FeedPageInfo. Every method takes the target URL at call time and a
 * max_time value, and all carry @ApiPath("feed"). The overloads differ only in which query
 * parameters they attach. Java picks an overload by argument count and types, so a caller chooses
 * one by the set of fields it has, and any new overload must differ in its parameter types.
 */
package com.bytedance.android.live.core.feed;

import com.bytedance.android.live.base.model.feed.FeedItem;

import app.net.annotation.ApiPath;
import app.live.sdk.base.network.api.ApiResponse;
import app.feed.model.FeedPageInfo;
import app.network.http.GET;
import app.network.http.Query;
import app.network.http.QueryMap;
import com.bytedance.retrofit2.http.Url;

import io.reactivex.Observable;

import java.util.Map;

public interface FeedApi {
    /**
     * Has the same parameter shape as the last feed overload but a different method name. It sends
     * enter_source plus whatever entries the caller puts in the map.
     */
    @ApiPath("feed")
    @GET
    Observable<ApiResponse<FeedItem, FeedPageInfo>> drawerFeed(@Url String url, @Query("max_time") long maxTime, @Query("enter_source") String enterSource, @QueryMap Map<String, Object> extraParams);

    /**
     * is_draw is typed long, so the flag goes out as a number, not a boolean.
     */
    @ApiPath("feed")
    @GET
    Observable<ApiResponse<FeedItem, FeedPageInfo>> feed(@Url String url, @Query("max_time") long maxTime, @Query("req_from") String reqFrom, @Query("is_draw") long isDraw, @Query("draw_room_id") long drawRoomId);

    /**
     * The widest variant. It adds the room owner, the episode, offset paging, an episode id list
     * passed as one preformatted string, and inner_outer_same as a boolean.
     */
    @ApiPath("feed")
    @GET
    Observable<ApiResponse<FeedItem, FeedPageInfo>> feed(@Url String url, @Query("max_time") long maxTime, @Query("req_from") String reqFrom, @Query("is_draw") long isDraw, @Query("draw_room_id") long drawRoomId, @Query("draw_room_owner_id") long drawRoomOwnerId, @Query("episode_id") long episodeId, @Query("enter_source") String enterSource, @Query("offset") long offset, @Query("offset_type") int offsetType, @Query("episode_id_list") String episodeIdList, @Query("inner_outer_same") boolean innerOuterSame);

    /**
     * Like the five-argument draw variant, plus the room owner and enter_source.
     */
    @ApiPath("feed")
    @GET
    Observable<ApiResponse<FeedItem, FeedPageInfo>> feed(@Url String url, @Query("max_time") long maxTime, @Query("req_from") String reqFrom, @Query("is_draw") long isDraw, @Query("draw_room_id") long drawRoomId, @Query("draw_room_owner_id") long drawRoomOwnerId, @Query("enter_source") String enterSource);

    /**
     * The exempt list is one string built by the caller. The map can add any further parameters.
     */
    @ApiPath("feed")
    @GET
    Observable<ApiResponse<FeedItem, FeedPageInfo>> feed(@Url String url, @Query("max_time") long maxTime, @Query("req_from") String reqFrom, @Query("is_draw") long isDraw, @Query("draw_room_id") long drawRoomId, @Query("draw_room_owner_id") long drawRoomOwnerId, @Query("enter_source") String enterSource, @Query("exempt_impression_gid_list") String exemptImpressionGidList, @QueryMap Map<String, Object> extraParams);

    /**
     * The smallest variant that carries req_from. Several later overloads extend it with trailing
     * arguments.
     */
    @ApiPath("feed")
    @GET
    Observable<ApiResponse<FeedItem, FeedPageInfo>> feed(@Url String url, @Query("max_time") long maxTime, @Query("req_from") String reqFrom, @Query("enter_source") String enterSource);

    /**
     * Differs from the previous overload only by a trailing long tag id.
     */
    @ApiPath("feed")
    @GET
    Observable<ApiResponse<FeedItem, FeedPageInfo>> feed(@Url String url, @Query("max_time") long maxTime, @Query("req_from") String reqFrom, @Query("enter_source") String enterSource, @Query("draw_room_tag_id") long drawRoomTagId);

    /**
     * Offset paging: offset_type is an int, and the caller supplies time_zone_offset.
     */
    @ApiPath("feed")
    @GET
    Observable<ApiResponse<FeedItem, FeedPageInfo>> feed(@Url String url, @Query("max_time") long maxTime, @Query("req_from") String reqFrom, @Query("enter_source") String enterSource, @Query("offset") long offset, @Query("offset_type") int offsetType, @Query("time_zone_offset") long timeZoneOffset);

    /**
     * Same as the previous overload plus a tag id at the end.
     */
    @ApiPath("feed")
    @GET
    Observable<ApiResponse<FeedItem, FeedPageInfo>> feed(@Url String url, @Query("max_time") long maxTime, @Query("req_from") String reqFrom, @Query("enter_source") String enterSource, @Query("offset") long offset, @Query("offset_type") int offsetType, @Query("time_zone_offset") long timeZoneOffset, @Query("draw_room_tag_id") long drawRoomTagId);

    /**
     * Fixed req_from and enter_source, with any extra parameters supplied through the map.
     */
    @ApiPath("feed")
    @GET
    Observable<ApiResponse<FeedItem, FeedPageInfo>> feed(@Url String url, @Query("max_time") long maxTime, @Query("req_from") String reqFrom, @Query("enter_source") String enterSource, @QueryMap Map<String, Object> extraParams);

    /**
     * Omits req_from. Its parameter types match drawerFeed, and only the method name tells the two
     * apart.
     */
    @ApiPath("feed")
    @GET
    Observable<ApiResponse<FeedItem, FeedPageInfo>> feed(@Url String url, @Query("max_time") long maxTime, @Query("enter_source") String enterSource, @QueryMap Map<String, Object> extraParams);

    /**
     * Pages by offset without offset_type or enter_source, under its own method name.
     */
    @ApiPath("feed")
    @GET
    Observable<ApiResponse<FeedItem, FeedPageInfo>> newFeed(@Url String url, @Query("max_time") long maxTime, @Query("req_from") String reqFrom, @Query("offset") long offset);
}
