/*
 * Declares two endpoints under /webcast/authorization/. One reports that the user closed the tip.
 * The other loads AuthorizeInfo for a room id and an optional source. Both return an Observable of
 * ApiResponse.
 */
package com.bytedance.android.live.user.authorize

import app.auth.model.AuthorizeInfo
import com.bytedance.android.live.network.response.ApiResponse
import g.a.f0.c0.e
import g.a.f0.c0.g_2
import g.a.f0.c0.h
import g.a.f0.c0.s_2
import g.a.f0.c0.y_2
import io.reactivex.Observable

interface AuthorizeApi {
  /**
   * 上报，当用户取消 tip 时
   */
  @g_2
  @s_2("/webcast/authorization/close/")
  fun reportAuthorizationTipDismissed(@e("from") from: String):
          Observable<ApiResponse<Void>>

  /**
   * 获取授权列表
   */
  @h("/webcast/authorization/list/")
  fun checkAuthorizationStatus(@y_2("from") from: String?,
                               @y_2("room_id") roomId: Long):
          Observable<ApiResponse<AuthorizeInfo>>
}
