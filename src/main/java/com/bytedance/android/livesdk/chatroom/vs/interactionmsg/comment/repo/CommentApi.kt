/*
 * Declares the endpoint that posts a chat text message to /webcast/show/chat/, sending the map as
 * form fields and returning an RxJava Observable of ApiResponse wrapping ShowChatResponse.
 */
package com.bytedance.android.livesdk.chatroom.vs.interactionmsg.comment.repo

import android.annotation.SuppressLint
import app.network.http.ApiParamsMarker
import app.net.annotation.ApiPath
import com.bytedance.retrofit2.http.FieldMap
import com.bytedance.android.live.network.response.ApiResponse as ApiResponse3
import com.bytedance.android.livesdk.chatroom.vs.interactionmsg.comment.dto.ShowChatResponse
import io.reactivex.Observable

@SuppressLint("RetrofitImportPackage")
interface CommentApi {

  @ApiPath("/webcast/show/chat/")
  @ApiParamsMarker
  fun sendVSTextMessage(@FieldMap paramsMap: Map<String, String>): Observable<ApiResponse3<ShowChatResponse>>

}
