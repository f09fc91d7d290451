/*
 * Declares the network calls for pinning a comment and for moving a pinned comment. Each call
 * returns an RxJava Observable of an ApiResponse.
 */
package com.bytedance.android.livesdk.interactivity.pin

import app.live.message.PairStruct
import app.live.message.EventTimeData
import app.net.annotation.ApiPath
import com.bytedance.android.live.network.response.ApiResponse
import g.a.f0.c0.h
import g.a.f0.c0.y_2
import g.a.f0.c0.z

import io.reactivex.Observable

import java.util.HashMap

interface PinRetrofitApi {

    @ApiPath(value = "comment")
    @h("/webcast/room/comment_highlight/")
    fun requestPinComment(
        @z params: HashMap<String, String>
    ): Observable<ApiResponse<PairStruct>>

    /**
     * The room id and the coordinates are tagged with the names room_id, x and y. The response
     * carries EventTimeData.
     */
    @ApiPath(value = "comment")
    @h("/webcast/room/comment_highlight/position/")
    fun updatePinPosition(
        @y_2(value = "room_id") roomId:  Long,
        @y_2("x") x: Float,
        @y_2("y") y: Float
    ): Observable<ApiResponse<EventTimeData>>

}
