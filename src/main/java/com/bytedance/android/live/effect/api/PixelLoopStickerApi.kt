/*
 * Declares two room prop background endpoints, each returning an observable ApiResponse: a GET
 * that fetches the pictures, and an upload that sends a request body with the room id as a query
 * parameter.
 */
package com.bytedance.android.live.effect.api

import app.net.annotation.ApiPath
import g.a.f0.c0.b
import app.network.http.GET
import app.network.http.Query
import g.a.f0.e0.h as RequestBody
import com.bytedance.android.live.network.response.ApiResponse as ApiResponse3
import io.reactivex.Observable

/**
 * 房间道具背景图片的获取与上传接口
 */
interface PixelLoopStickerApi {
    @GET("/webcast/room/props/bg/")
    fun getPictures(): Observable<ApiResponse3<Any>>

    @ApiPath("/webcast/room/props/bg_upload/")
    fun uploadPicture(@b body: RequestBody, @Query("room_id") roomId: Long): Observable<ApiResponse3<Any>>
}
