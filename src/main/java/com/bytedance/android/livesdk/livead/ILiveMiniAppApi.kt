/*
 * Declares the live-room mini-app and stamp calls as annotated methods, each returning an RxJava
 * Observable, or a Single for the upload, of a typed response. Most methods take their address as
 * a url argument, so the caller picks the endpoint on each call. Only getEntranceVisiable and
 * uploadAvatar carry an address in their annotation.
 */
package com.bytedance.android.livesdk.livead

import g.a.f0.c0.b
import g.a.f0.c0.e
import g.a.f0.c0.e0
import g.a.f0.c0.g_2
import g.a.f0.c0.h
import g.a.f0.c0.s_2
import g.a.f0.c0.y_2
import io.reactivex.Observable
import io.reactivex.Single
import app.user.model2.ImageUrls
import com.bytedance.android.live.network.response.ApiResponse
import app.live.entrance.EntranceConfig
import app.live.room.model.AuthListModel
import app.live.room.model.BaseModel
import app.live.room.model.StampListModel

interface ILiveMiniAppApi {
    @h
    fun checkMiniappAuthList(@e0 url: String): Observable<AuthListModel>

    /**
     * Unlike the stamp methods, which take roomId as a String, this one takes it as a Long.
     */
    @h("https://api.example/webcast/stamp/entrance_visiable/")
    fun getEntranceVisiable(@y_2("room_id") roomId: Long, @y_2("app_id") appId: String): Observable<ApiResponse<EntranceConfig>>

    /**
     * type and textContent are nullable. The payload comes back as Any, so the caller must
     * interpret it.
     */
    @h
    fun checkStamp(@e0 url: String, @y_2("type") type: Int?, @y_2("text") textContent: String?): Observable<ApiResponse<Any>>

    @h
    fun searchStamp(@e0 url: String, @y_2("type") type: Long, @y_2("keyword") keyword: String?): Observable<ApiResponse<Any>>

    /**
     * page and pageSize have no defaults, so every caller supplies paging values.
     */
    @h
    fun selectStamp(@e0 url: String, @y_2("type") type: Long, @y_2("tab_id") tabId: String?,
                    @y_2("page") page: Int, @y_2("page_size") pageSize: Int): Observable<ApiResponse<Any>>

    @h
    fun getStampInfo(@e0 url: String, @y_2("room_id") roomId: String): Observable<ApiResponse<StampListModel>>

    /**
     * stamps is one String, so several stamps must be packed into a single value by the caller.
     */
    @g_2
    @s_2
    fun deleteStamp(@e0 url: String, @e("room_id") roomId: String, @e("stamps") stamps: String): Observable<ApiResponse<BaseModel>>

    @g_2
    @s_2
    fun updateStamp(@e0 url: String, @e("room_id") roomId: String, @e("type") type: Int,
                    @e("stamp_id") stampId: String?, @e("status") status: Int): Observable<ApiResponse<BaseModel>>

    @g_2
    @s_2
    fun saveStamp(@e0 url: String, @e("room_id") roomId: String, @e("stamps") stamps: String): Observable<ApiResponse<StampListModel>>

    /**
     * This is the only method returning a Single, so it emits one result or an error.
     */
    @s_2("/webcast/room/upload/image/")
    fun uploadAvatar(@b uploadData: g.a.f0.e0.h): Single<ApiResponse<ImageUrls>>
}
