/*
 * Declares the appointment endpoints as RxJava Observables. Feed paging takes a time-zone offset,
 * an offset and an offset type, and its response carries FeedPageInfo with the appointments. Make
 * and cancel are each declared twice on the same paths: once with only a group id, and once for a
 * single appointment with id, type and source.
 */
package com.bytedance.android.livesdk.chatroom.api

import com.bytedance.android.live.base.model.Appointment
import app.feed.model.FeedPageInfo
import app.live.chatroom.proto.AppointmentStatusData
import app.live.sdk.base.network.api.ApiResponse
import com.bytedance.android.live.network.response.ApiResponse as ApiResponse3
import g.a.f0.c0.e
import g.a.f0.c0.g_2
import g.a.f0.c0.h
import g.a.f0.c0.s_2
import g.a.f0.c0.y_2
import io.reactivex.Observable

interface AppointmentApi {
    @h("/webcast/appointment/feed/")
    fun getAppointment(
        @y_2("time_zone_offset") zone: Long,
        @y_2("offset") offset: Long,
        @y_2("offset_type") offsetType: Int,
    ): Observable<ApiResponse<Appointment, FeedPageInfo>>

    /**
     * Sends only group_id, unlike makeOneAppointment on the same path.
     */
    @g_2
    @s_2("/webcast/appointment/make/")
    fun makeAppointment(
        @e("group_id") id: Long
    ): Observable<ApiResponse3<Any>>

    @g_2
    @s_2("/webcast/appointment/cancel/")
    fun cancelAppointment(@e("group_id") id: Long): Observable<ApiResponse3<Any>>

    @h("/webcast/appointment/group/status/")
    fun getAppointmentStatus(@y_2("group_id") groupId: Long): Observable<ApiResponse3<AppointmentStatusData>>

    /**
     * The group id is nullable here, so a single appointment can be made with or without a group.
     */
    @g_2
    @s_2("/webcast/appointment/make/")
    fun makeOneAppointment(
        @e("appointment_id") appointmentId: Long,
        @e("appointment_type") appointmentType: Int,
        @e("source") source: Long,
        @e("group_id") group: Long?,
    ): Observable<ApiResponse3<Any>>

    /**
     * This mirrors makeOneAppointment on the cancel path with the same four fields;
     * cancelAppointment sends only group_id.
     */
    @g_2
    @s_2("/webcast/appointment/cancel/")
    fun cancelOneAppointment(
        @e("appointment_id") appId: Long,
        @e("appointment_type") appointmentType: Int,
        @e("source") source: Long,
        @e("group_id") group: Long?,
    ): Observable<ApiResponse3<Any>>

}
