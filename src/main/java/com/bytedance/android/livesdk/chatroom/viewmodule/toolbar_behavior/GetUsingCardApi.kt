/*
 * Declares a GET request that asks a fixed endpoint for the card in use in one room.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior

import app.network.http.GET
import app.network.http.Query
import io.reactivex.Observable

interface GetUsingCardApi {

    @GET("https://service.example/data/life/live/card/using/")
    fun checkUsingGroup(@Query("room_id") roomId: Long): Observable<Any>
}
