package com.bytedance.android.live.feed.follow

import app.core.ServiceLocator
import app.net.retrofit.ClientFactory
import app.live.feed.model2.RoomListResponse
import com.bytedance.android.live.user.IUserService
import com.meituan.robust.ChangeQuickRedirect
import g.a.f0.c0.e0
import g.a.f0.c0.h
import g.l.b.e.a.e

/**
 * Holds one Retrofit client, built once when the object is first used.
 */
object LiveSkyLightApi {
    public var changeQuickRedirect: ChangeQuickRedirect? = null
    public val retrofitApi: RetrofitApi

    init {
        retrofitApi = ClientFactory.createRetrofit("https://api.live.example").create(LiveSkyLightApi.RetrofitApi::class.java)
    }

    /**
     * The sky-light rooms of the signed-in user. Blocks until the answer arrives, so callers run
     * it off the main thread (SkylightFetchTask's fetchData).
     */
    @JvmStatic
    fun fetchSkyLight(): RoomListResponse {
        val userId = ServiceLocator.getService(IUserService::class.java).user().currentUserId
        return retrofitApi.FetchSkyLight(userId.toString()).get()
    }

    interface RetrofitApi {
        /**
         * The user id is bound through the e0 parameter annotation.
         */
        @h
        fun FetchSkyLight(@e0 requestUserId: String): e<RoomListResponse>
    }
}
