/*
 * Declares a reactive HTTP interface for three feedback endpoints under the webcast distribution
 * path. Each method maps its parameters to query-string values and returns an Observable of an
 * ApiResponse whose payload is untyped.
 */
package com.bytedance.android.livesdk.feedback.api

import com.bytedance.android.live.network.response.ApiResponse as ApiResponse3
import app.net.annotation.ApiPath
import app.network.http.Query
import io.reactivex.Observable

interface IFeedbackApi {

  /**
   * The last two parameters, roomIds and traceLogId, default to empty strings, so callers may omit
   * them. Every other parameter must be supplied.
   */
  @ApiPath("/webcast/distribution/feedback/")
  fun feedbackRequest(
    @Query("feedback_id") feedbackId: Long,
    @Query("room_id") roomId: Long,
    @Query("option_keys") optionKeys: String,
    @Query("request_id") requestId: String,
    @Query("enter_from_merge") enterFromMerge: String,
    @Query("enter_method") enterMethod: String,
    @Query("room_ids") roomIds: String = "",
    @Query("trace_log_id") traceLogId: String = ""

  ): Observable<ApiResponse3<Any?>>


  /**
   * Both values are passed through as plain strings, so the caller builds any list encoding.
   */
  @ApiPath("/webcast/distribution/feedback_unread/")
  fun feedbackUnreadRequest(
    @Query("unread_extra") unreadExtra: String,
    @Query("feed_ids") feedIds: String
  ): Observable<ApiResponse3<Any?>>

  /**
   * The Boolean bindRoomInvalid goes into the query like the numeric fields.
   */
  @ApiPath("/webcast/distribution/feedback_show/")
  fun feedbackCardShow(
    @Query("feedback_id") feedbackId: Long,
    @Query("room_id") roomId: Long,
    @Query("flow_type") flowType: Int,
    @Query("feedback_type") feedbackType: Int,
    @Query("room_type") roomType: String,
    @Query("feedback_position") feedbackPosition: Int,
    @Query("bind_room_invalid") bindRoomInvalid: Boolean
  ): Observable<ApiResponse3<Any?>>
}
