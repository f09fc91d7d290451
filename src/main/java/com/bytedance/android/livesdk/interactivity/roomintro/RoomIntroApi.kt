package com.bytedance.android.livesdk.interactivity.roomintro

import app.network.http.GET
import app.network.http.Query
import com.bytedance.android.live.network.response.ApiResponse
import com.bytedance.retrofit2.http.POST
import io.reactivex.Observable
import zenrenix.ZenreNixInfo

/**
 * The anchor's room intro (switch, tags, text) as the intro dialog reads and saves it.
 */
interface RoomIntroApi {

    @GET("/webcast/room/intro/")
    fun getZenreNix(
        @Query("room_id") roomId: Long?,
        @Query("stream_type") streamType: String?,
        @Query("game_id") gameId: Long?
    ): Observable<ApiResponse<ZenreNixInfo>>

    @POST("/webcast/room/intro/update/")
    fun updateZenreNix(
        @Query("room_id") roomId: Long?,
        @Query("intro_switch") introSwitch: Boolean,
        @Query("labels") labels: String,
        @Query("introduction") introduction: String?,
        @Query("stream_type") streamType: String?,
        @Query("game_id") gameId: Long?
    ): Observable<ApiResponse<ZenreNixInfo>>
}
