/*
 * Builds one Retrofit client for mix endpoints and exposes two calls that block until they return:
 * the mix list of a user and one page of videos in a mix. The Kotlin methods fill in the fixed
 * request parameters and call get() on the object returned by the interface.
 */
package com.ss.android.ugc.aweme.mix.api

import app.mix.model.MediaMixList
import app.net.retrofit.ClientFactory
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.feed.ready.AwemeListResponse
import g.a.f0.c0.h
import g.a.f0.c0.y_2
import g.l.b.e.a.e
import java.util.concurrent.ExecutionException

object MixApi {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * Created once when the object is first used, and shared by both fetch methods.
     */
    private val mixRetrofitApi =
        ClientFactory.createRetrofit("https://api.app.example")
            .create(MixApi.MixRetrofitApi::class.java)

    /**
     * skipLocalCache is passed to PatchProxy as the byte 1 or 0, so a patched result can stand in
     * for the network call.
     */
    @Throws(InterruptedException::class, ExecutionException::class)
    fun fetchMixList(uid: String, cursor: Long, skipLocalCache: Boolean): MediaMixList {
        val result = PatchProxy.proxy(
            arrayOf<Any>(
                uid,
                cursor,
                if (skipLocalCache) 1.toByte() else 0.toByte()
            ), this, changeQuickRedirect, false, 136273
        )
        if (result.isSupported) {
            return result.result as MediaMixList
        }
        // Sends an empty sec_user_id, a count of 15 and a show_live_replay_strategy of 0, and lets
        // reqFrom default to "app". Only the uid and the cursor come from the caller.
        return mixRetrofitApi.getMediaMixList(
            uid,
            "",
            15,
            cursor,
            0,
            skipLocalCache
        ).get()
    }


    /**
     * One page of a mix's videos from cursor on (pullType is the loader's list type); blocks until
     * the response is there.
     */
    @Throws(InterruptedException::class, ExecutionException::class)
    fun getMixListAweme(mixId: String, cursor: Long, count: Int, pullType: Int, skipLocalCache: Boolean): AwemeListResponse {
        return mixRetrofitApi.getMixListAweme(mixId, cursor, count, pullType, skipLocalCache, "app").get()
    }

    /**
     * Each parameter is sent under the name written in its annotation, so renaming a Kotlin
     * parameter does not change the request.
     */
    interface MixRetrofitApi {
        @h("/aweme/v1/mix/list/")
        fun getMediaMixList(
            @y_2(
                "user_id"
            ) uid: String?, @y_2(
                "sec_user_id"
            ) secUserId: String?, @y_2(
                "count"
            ) count: Int, @y_2(
                "cursor"
            ) cursor: Long, @y_2(
                "show_live_replay_strategy"
            ) showLiveReplayStrategy: Int, @y_2(
                "skip_local_cache"
            ) skipLocalCache: Boolean, @y_2(
                "req_from"
            ) reqFrom: String? = "app"
        ): e<MediaMixList>

        /**
         * Unlike getMediaMixList, reqFrom has no default here, so getMixListAweme passes "app"
         * explicitly.
         */
        @h("/aweme/v1/mix/aweme/")
        fun getMixListAweme(
            @y_2(
                "mix_id"
            ) mixId: String?, @y_2(
                "cursor"
            ) cursor: Long, @y_2(
                "count"
            ) count: Int, @y_2(
                "pull_type"
            ) pullType: Int, @y_2(
                "skip_local_cache"
            ) skipLocalCache: Boolean, @y_2(
                "req_from"
            ) reqFrom: String
        ): e<AwemeListResponse>
    }
}
