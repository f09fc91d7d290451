/*
 * Declares one call on the room image upload path; it answers with a Single of ApiResponse
 * wrapping UriInfo.
 */
package com.bytedance.android.live.browser.api

import app.user.model2.UriInfo
import com.bytedance.android.live.network.response.ApiResponse
import g.a.f0.c0.b
import g.a.f0.c0.s_2
import io.reactivex.Single

interface UploadApi {
    @s_2("/webcast/room/upload/image/")
    fun upload(@b data: g.a.f0.e0.h): Single<ApiResponse<UriInfo>>
}
