/*
 * Declares the HTTP endpoints the announcement feature calls, and each one returns an RxJava
 * Observable that emits its body wrapped in ApiResponse. The two reads are bound with GET paths.
 * Submit, switch and subscribe are bound by ApiPath, and their data goes as form Fields or Query
 * parameters.
 */
package com.bytedance.android.livesdk.announcement

import androidx.annotation.Keep
import com.bytedance.android.live.network.response.ApiResponse
import com.bytedance.android.live.base.model.Extra
import com.bytedance.android.livesdk.announce.AnnouncementInfo
import com.bytedance.android.livesdk.announcement.entities.AnnouncementRandomContent
import com.google.gson.annotations.SerializedName
import app.network.http.ApiParamsMarker
import app.net.annotation.ApiPath
import app.network.http.Field
import app.network.http.GET
import app.network.http.Query
import io.reactivex.Observable

interface AnnouncementApi {

    /**
     * Shared reply body for the submit and switch calls: a status code and a message, with
     * constructor defaults of 0 and an empty string.
     */
    @Keep
    class ResponseWithMsg(
        @SerializedName("code")
        val code: Int = 0,
        @SerializedName("message")
        val message: String = ""
    )

    @GET("/webcast/anchor/announcement/anchor_get/")
    fun getAnnouncementInfo(): Observable<ApiResponse<AnnouncementInfo>>

    /**
     * Sends the text now shown as the current_content query parameter; the reply carries one
     * replacement string.
     */
    @GET("/webcast/anchor/announcement/random_content/")
    fun getRandomRecommendAnnouncementContent(
        @Query("current_content") currentContent: String
    ): Observable<ApiResponse<AnnouncementRandomContent>>

    /**
     * Schedule, content and group settings are sent as form fields, and weekdays and group ids are
     * each flattened into a single String.
     */
    @ApiParamsMarker
    @ApiPath("/webcast/anchor/announcement/submit/")
    fun submitAnnouncement(
        @Field("scheduled_time") scheduledTime: Int,
        @Field("scheduled_date") scheduledDate: Int,
        @Field("scheduled_weekdays_str") scheduledWeekdays: String,
        @Field("content") content: String,
        @Field("group_switch") groupSwitch: Boolean,
        @Field("group_id_list") groupIds: String,
        @Field("group_remind_time") groupRemindHours: Long
    ): Observable<ApiResponse<ResponseWithMsg>>

    @ApiPath("/webcast/anchor/announcement/switch/")
    fun switchAnnouncementOpenStatus(
        @Query("switch") announceOpen: Boolean
    ): Observable<ApiResponse<ResponseWithMsg>>

    /**
     * The subscribed flag carries the wanted state, so the same call both subscribes and
     * unsubscribes.
     */
    @ApiPath("/webcast/user/announcement/subscribe/")
    fun subscribeAnnouncement(
        @Query("sec_anchor_user_id") anchorUserId: String,
        @Query("subscribed") subscribed: Boolean
    ): Observable<ApiResponse<Any>>
}
