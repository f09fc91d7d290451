/*
 * Declares the HTTP GET call that fetches end-of-live details for a room, returning an Observable
 * of an ApiResponse that wraps LiveEndInfo.
 */
package com.bytedance.android.livesdk.chatroom.end.api

public interface LiveEndApi {
    /**
     * All four query values are nullable.
     */
    @app.network.http.GET(value = "/webcast/room/ending/")
    fun getLiveEndInfo(@app.network.http.Query(value = "room_id") roomId: Long?, @app.network.http.Query(value = "sec_anchor_id") secAnchorId: kotlin.String?, @app.network.http.Query(value = "time_zone_offset") timeZoneOffset: Long?, @app.network.http.Query(value = "enter_source") enterSource: kotlin.String?): io.reactivex.Observable<com.bytedance.android.live.network.response.ApiResponse<app.live.chatroom.proto.LiveEndInfo>>
}
