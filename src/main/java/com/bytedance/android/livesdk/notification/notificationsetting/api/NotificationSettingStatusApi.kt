/*
 * Declares annotated HTTP endpoints that return RxJava Observables of a response wrapper, used to
 * read a paged list of users' push statuses and to update one user's status.
 */
package com.bytedance.android.livesdk.notification.notificationsetting.api

import com.bytedance.android.live.network.response.ApiResponse as ApiResponse3
import app.network.http.GET
import app.network.http.Query
import io.reactivex.Observable
import live.notification.model.PushStatusResponse
import live.notification.model.UserListResponse

interface NotificationSettingStatusApi {
    @GET("/webcast/user/push_status/list/")
    fun getFollowPushStatus(@Query("count") count: Int): Observable<ApiResponse3<UserListResponse>>

    /**
     * This overload uses the same path and adds an offset query parameter, so callers can ask for
     * later pages of the list.
     */
    @GET("/webcast/user/push_status/list/")
    fun getFollowPushStatus(@Query("count") count: Int, @Query("offset") offset: Int): Observable<ApiResponse3<UserListResponse>>

    /**
     * The user is identified by both uid and secUid, and the new status is sent as an integer
     * query parameter.
     */
    @GET("/webcast/user/push_status/update/")
    fun updateFollowPushStatus(@Query("uid") uid: Long, @Query(
        "sec_uid") secUid: String, @Query("push_status") pushStatus: Int): Observable<ApiResponse3<PushStatusResponse>>
}
