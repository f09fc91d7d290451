package com.bytedance.android.livesdk.chatroom.end.api

public interface LiveEndApi {
    /**
     * Fetches end-of-live info for a room. Null query arguments are expected to be left out of the
     * request, so every parameter is optional.
     */
    @app.network.GET(value = "/webcast/room/ending/")
    fun getLiveEndInfo(@app.network.Query(value = "room_id") roomId: Long?, @app.network.Query(value = "sec_anchor_id") secAnchorId: kotlin.String?, @app.network.Query(value = "time_zone_offset") timeZoneOffset: Long?, @app.network.Query(value = "enter_source") enterSource: kotlin.String?): io.reactivex.Observable<app.network.api.response.ApiResponse3<app.live.chatroom.proto.LiveEndInfo>>
}
