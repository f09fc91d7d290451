/*
 * Declares the three HTTP calls behind the barrage keyword filter: a query returning the current
 * list and limit, an add that posts a keyword and gets back a word id, and a delete that posts a
 * word id. Each call returns an Observable carrying an ApiResponse wrapper of its response class,
 * and getSettingApi obtains the implementation from NetworkManager.
 */
package com.bytedance.android.livesdk.chatroom.vs.interactionmsg.danmaku.setting.api

import app.network.api.NetworkManager
import com.bytedance.android.live.network.response.ApiResponse as ApiResponse3
import app.network.http.ApiParamsMarker
import app.network.http.Field
import com.bytedance.retrofit2.http.POST
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.Observable

interface VSBarrageSettingApi {

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * When PatchProxy reports isSupported, its result is cast and returned in place of the
         * NetworkManager lookup.
         */
        fun getSettingApi() : VSBarrageSettingApi {
            val patchFix = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 50857)
            if (patchFix.isSupported) {
                return patchFix.result as VSBarrageSettingApi
            }
            return NetworkManager.getInstance().getService(VSBarrageSettingApi::class.java)
        }
    }

    @POST("/webcast/show/player/user/filter_keyword/query/")
    fun queryFilterKeywords(): Observable<ApiResponse3<VSBarrageQueryFilterKeywordResponseData>>

    @ApiParamsMarker
    @POST("/webcast/show/player/user/filter_keyword/add/")
    fun addFilterKeyword(@Field("keyword") keyword : String): Observable<ApiResponse3<VSBarrageAddFilterKeywordResponseData>>

    @ApiParamsMarker
    @POST("/webcast/show/player/user/filter_keyword/delete/")
    fun deleteFilterKeyword(@Field("word_id") wordId : Long): Observable<ApiResponse3<VSBarrageDeleteFilterKeywordResponseData>>

}
