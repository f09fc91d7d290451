/*
 * Declares the paid-live ticket binding call. It sends a room id, a ticket id and a binding
 * status, and returns TicketData inside an ApiResponse wrapper as an RxJava Observable.
 */
package com.bytedance.android.livesdk.chatroom.api

import com.bytedance.android.livesdkapi.depend.model.live.pay.TicketData
import com.bytedance.android.live.network.response.ApiResponse as ApiResponse3
import g.a.f0.c0.h
import g.a.f0.c0.y_2
import io.reactivex.Observable

interface PaidLiveApi {
    @h("/webcast/paid_live/ticket_binding/")
    fun bindTicket(
        @y_2("room_id") roomId: Long,
        @y_2("ticket_id") ticketId: Long,
        @y_2("binding_status") status: Int,
    ): Observable<ApiResponse3<TicketData>>
}
