/*
 * Retrofit-style interface for the room like endpoints: digg POSTs room_id and count as form
 * fields and returns a response carrying a DoubleFlagPayload, and getIcons GETs an IconsPayload
 * for a room_id query.
 */
package com.bytedance.android.livesdk.interactivity.like

import io.reactivex.Observable
import app.net.annotation.ApiPath
import com.bytedance.android.live.network.response.ApiResponse as ApiResponse3
import app.live.degrade.payload.DoubleFlagPayload
import app.live.degrade.payload.IconsPayload
import app.network.http.ApiParamsMarker
import app.network.http.Field as Field2
import app.network.http.GET
import com.bytedance.retrofit2.http.POST
import app.network.http.Query

interface DiggApi {
    @ApiParamsMarker
    @POST("/webcast/room/like/")
    fun digg(@Field2("room_id") roomId: Long, @Field2("count") diggCount: Int): Observable<ApiResponse3<DoubleFlagPayload?>>

    @ApiPath("comment")
    @GET("/webcast/room/like/icon/")
    fun getIcons(@Query("room_id") roomId: Long): Observable<ApiResponse3<IconsPayload?>>
}
