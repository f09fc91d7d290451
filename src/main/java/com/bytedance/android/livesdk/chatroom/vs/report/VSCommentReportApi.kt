/*
 * Declares the network endpoint that reports one VS chat message. Each argument is sent as a named
 * form field, and the call yields an Observable of an ApiResponse with no payload.
 */
package com.bytedance.android.livesdk.chatroom.vs.report

import com.bytedance.android.live.network.response.ApiResponse as ApiResponse3
import app.network.http.ApiParamsMarker
import app.net.annotation.ApiPath
import app.network.http.Field as Field2
import io.reactivex.Observable

/**
 * VS 聊天消息举报接口
 */
interface VSCommentReportApi {
    
    /**
     * VSReportServiceImpl.reportComment always passes 1 as chat_type and passes the user's report
     * reason as type.
     */
    @ApiParamsMarker
    @ApiPath("/webcast/review/episode/report_chat/")
    fun reportVSChat(
        @Field2("episode_id") episodeId: Long,
        @Field2("room_id") roomId: Long,
        @Field2("chat_type") chatType: Int,
        @Field2("msg_id") msgId: Long,
        @Field2("sec_reported_user_id") SecReportedUserId: String?,
        @Field2("content") content: String?,
        @Field2("type") type: Int,
        @Field2("agree_msg_id") agreeMsgId: Long
    ): Observable<ApiResponse3<Unit>>
}
