/*
 * Holds one client per favorites request interface (list, teen-mode list and collect action), each
 * built by its own createRetrofit call for the same host.
 */
package app.collect

import app.net.retrofit.ClientFactory

/** Builds the favorites list APIs once, on first use. */
object CollectApiProvider {
    private const val HOST = "https://www.video-host.example/"

    /**
     * Kotlin's lazy is synchronized by default, so each client is created once even when threads
     * race on first use.
     */
    private val api: CollectListApi by lazy {
        ClientFactory.createRetrofit(HOST).create(CollectListApi::class.java)
    }

    private val teenApi: TeenCollectListApi by lazy {
        ClientFactory.createRetrofit(HOST).create(TeenCollectListApi::class.java)
    }

    private val collectApi: CollectActionApi by lazy {
        ClientFactory.createRetrofit(HOST).create(CollectActionApi::class.java)
    }

    @JvmStatic
    fun api(): CollectListApi = api

    @JvmStatic
    fun collectApi(): CollectActionApi = collectApi

    @JvmStatic
    fun teenApi(): TeenCollectListApi = teenApi
}
