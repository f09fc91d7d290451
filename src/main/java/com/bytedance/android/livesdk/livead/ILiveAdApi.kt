/*
 * Declares two Observable-returning endpoints that each take the full request URL plus nullable
 * sec_uid and room_id values. getCardCount yields a RoomTotalModel and commitCardSwitch a
 * PlainModel.
 */
package com.bytedance.android.livesdk.livead

import g.a.f0.c0.e0
import g.a.f0.c0.h
import g.a.f0.c0.y_2
import io.reactivex.Observable
import app.live.room.model.PlainModel
import app.live.room.model.RoomTotalModel

interface ILiveAdApi {
    @h
    fun getCardCount(
        @e0 url: String,
        @y_2("sec_uid") secId: String?,
        @y_2("room_id") roomId: String?
    ): Observable<RoomTotalModel>

    @h
    fun commitCardSwitch(
        @e0 url: String,
        @y_2("sec_uid") secId: String?,
        @y_2("room_id") roomId: String?
    ): Observable<PlainModel>

}
