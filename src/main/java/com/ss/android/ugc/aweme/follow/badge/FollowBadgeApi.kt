package com.ss.android.ugc.aweme.follow.badge

import app.follow.badge.FollowBadgeResponse
import app.net.retrofit.ClientFactory
import app.network.http.GET
import app.network.http.Query
import java.util.concurrent.Future

/**
 * The follow notice counts (FollowBadgeRepository): per notice group (38 live, 40 follow and live)
 * how many there are, for the page that asks ([source], a SourceType value).
 */
interface FollowBadgeApi {
    @GET("/aweme/v1/notice/count/")
    fun queryFollowInfo(@Query("source") source: Int): Future<FollowBadgeResponse>

    companion object {
        private val instance: FollowBadgeApi by lazy {
            ClientFactory.createRetrofit("https://api.example").create(FollowBadgeApi::class.java)
        }

        @JvmStatic
        fun getApi(): FollowBadgeApi = instance
    }
}
