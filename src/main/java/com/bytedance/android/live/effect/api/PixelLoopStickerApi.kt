package com.bytedance.android.live.effect.api

import app.live.net.http.ApiPath
import app.live.net.http.Body
import app.live.net.http.GET
import app.live.net.http.Query
import app.live.net.mime.RequestBody
import app.live.sdk.base.network.response.ApiResponse3
import io.reactivex.Observable

/**
 * 房间道具背景图片的获取与上传接口
 */
interface PixelLoopStickerApi {
    /**
     * The response payload is untyped, so callers must interpret the data themselves.
     */
    @GET("/webcast/room/props/bg/")
    fun getPictures(): Observable<ApiResponse3<Any>>

    /**
     * The image goes in the request body, while the room id travels as a query parameter.
     */
    @ApiPath("/webcast/room/props/bg_upload/")
    fun uploadPicture(@Body body: RequestBody, @Query("room_id") roomId: Long): Observable<ApiResponse3<Any>>
}
