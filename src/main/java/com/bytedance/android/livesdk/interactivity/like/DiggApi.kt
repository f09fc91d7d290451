package com.bytedance.android.livesdk.interactivity.like

import io.reactivex.Observable
import live.sdk.base.common.network.annotation.ApiPath
import live.sdk.base.common.network.response.ApiResponse3
import app.live.degrade.payload.DoubleFlagPayload
import app.live.degrade.payload.IconsPayload
import live.sdk.http.annotation.ApiParamsMarker
import live.sdk.http.annotation.Field2
import live.sdk.http.annotation.GET
import live.sdk.http.annotation.POST
import live.sdk.http.annotation.Query

/**
 * Retrofit-style declarations; each call returns a cold Observable carrying the wrapped payload,
 * which may be null.
 */
interface DiggApi {
    @ApiParamsMarker
    @POST("/webcast/room/like/")
    fun digg(@Field2("room_id") roomId: Long, @Field2("count") diggCount: Int): Observable<ApiResponse3<DoubleFlagPayload?>>

    @ApiPath("comment")
    @GET("/webcast/room/like/icon/")
    fun getIcons(@Query("room_id") roomId: Long): Observable<ApiResponse3<IconsPayload?>>
}
