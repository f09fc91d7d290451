/*
 * Declares the two endpoints behind personalized watch tasks, each returned as an RxJava
 * Observable. A GET fetches the task banner for a user, room and live id. A second call reports
 * one task as done.
 */
package com.bytedance.android.livesdk.individualtask.api

import app.network.http.ApiParamsMarker
import app.net.annotation.ApiPath
import app.network.http.Field
import app.network.http.GET
import app.network.http.Query
import app.live.sdk.base.network.api.EpisodeListResponse
import app.live.message.TaskBannerInfo
import app.award.task.response.TaskStatusResponse
import io.reactivex.Observable

interface IndividualTaskApi {
    @GET("/frisbee/task/get_personalized_tasks/")
    fun getTaskInfo(
        @Query("sec_user_id") secUserId: String?,
        @Query("room_id") roomId: Long?,
        @Query("live_id") liveId: Int?
    ): Observable<EpisodeListResponse<TaskBannerInfo?>?>

    /**
     * Its arguments go out as form fields, not query parameters; the manager treats a response
     * status of 0 as success.
     */
    @ApiParamsMarker
    @ApiPath("/frisbee/task/done_personalized_tasks/")
    fun postTaskDone(
        @Field("sec_user_id") secUserId: String?,
        @Field("room_id") roomId: Long?,
        @Field("task_id") taskId: Int?,
        @Field("live_id") liveId: Int?
    ): Observable<TaskStatusResponse?>
}
