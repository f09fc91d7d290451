/*
 * Declares the room's silence calls. silence and unsilence take the same room id, user id and
 * nullable sec user id. Anonymous users are handled by one call, whose Boolean picks silencing or
 * freeing and which sends no room id.
 */
package com.bytedance.android.livesdk.chatroom.api

import com.bytedance.android.live.network.response.ApiResponse as ApiResponse3
import app.network.http.ApiParamsMarker
import app.network.http.Field
import com.bytedance.retrofit2.http.POST
import io.reactivex.Observable

interface BanTalkApi {
    @ApiParamsMarker
    @POST("/webcast/room/silence/")
    fun silence(
        @Field("room_id") roomId: Long,
        @Field("user_id") userId: Long,
        @Field("sec_user_id") secUserId: String?
    ): Observable<ApiResponse3<Any>>

    @ApiParamsMarker
    @POST("/webcast/room/unsilence/")
    fun unsilence(
        @Field("room_id") roomId: Long,
        @Field("user_id") userId: Long,
        @Field("sec_user_id") secUserId: String?
    ): Observable<ApiResponse3<Any>>

    @ApiParamsMarker
    @POST("/webcast/room/anonymous/silence/")
    fun silenceAnonymousUser(
        @Field("user_id") userId: Long,
        @Field("silence") silenced: Boolean
    ): Observable<ApiResponse3<Any>>
}
