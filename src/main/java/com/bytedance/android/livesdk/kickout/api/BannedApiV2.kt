/*
 * Declares the room moderation endpoints: paged reads of the kicked-out and muted user lists, and
 * posts that kick a user out or undo the kick. Each read pages by count and offset. Each call may
 * also carry a sec id for the anchor or the user, and that id may be null.
 */
package com.bytedance.android.livesdk.kickout.api

import com.bytedance.android.live.network.response.ApiResponse as ApiResponse3
import app.kickout.response.BannedUsersResponse
import app.kickout.response.KickedOutResponse
import app.network.http.ApiParamsMarker
import app.network.http.Field
import app.network.http.GET
import app.network.http.Query
import com.bytedance.retrofit2.http.POST
import io.reactivex.Observable

interface BannedApiV2 {
    @GET("/webcast/room/kick_out/list/")
    fun getKickedOutList(
        @Query("room_id") roomId: Long,
        @Query("count") count: Int,
        @Query("offset") offset: Int,
        @Query("sec_anchor_id") secAnchorId: String?
    ): Observable<KickedOutResponse>

    @GET("/webcast/room/silence/list/")
    fun getBannedTalkList(
        @Query("room_id") roomId: Long,
        @Query("count") count: Int,
        @Query("offset") offset: Int,
        @Query("sec_anchor_id") secAnchorId: String?
    ): Observable<BannedUsersResponse>

    /**
     * kickOut and unKickOut send the same three fields, so they differ only in the path they post
     * to.
     */
    @ApiParamsMarker
    @POST("/webcast/room/kick_out/")
    fun kickOut(
        @Field("room_id") roomId: Long,
        @Field("user_id") userId: Long,
        @Field("sec_user_id") secUserId: String?
    ): Observable<ApiResponse3<Any>>

    @ApiParamsMarker
    @POST("/webcast/room/unkick_out/")
    fun unKickOut(
        @Field("room_id") roomId: Long,
        @Field("user_id") userId: Long,
        @Field("sec_user_id") secUserId: String?
    ): Observable<ApiResponse3<Any>>
}
