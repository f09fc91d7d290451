/*
 * Declares the Retrofit call for the video safety check: check sends the item_ids and refer_string
 * fields to /aweme/v2/video/safety/check/ and returns e of VideoSafetyCheckResponse.
 */
package com.ss.android.ugc.aweme.feed.panel.video_check

import app.common.util.CoroutineUtils
import app.feed.safetycheck.VideoSafetyCheckResponse
import app.net.retrofit.ClientFactory
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import g.l.b.e.a.e
import g.a.f0.c0.e as b
import g.a.f0.c0.g_2 as d
import g.a.f0.c0.s_2 as l_2

interface VideoSafetyCheckApi {

    @d
    @l_2("/aweme/v2/video/safety/check/")
    fun check(
        @b("item_ids") itemIds: String,
        @b("refer_string") referString: String
    ): e<VideoSafetyCheckResponse>

    companion object Companion {
        var changeQuickRedirect: ChangeQuickRedirect? = null

        // One shared instance is built on first access through CoroutineUtils.createLazy. When
        // PatchProxy reports the call as supported, its result is cast and used instead of a new
        // Retrofit client.
        val api: VideoSafetyCheckApi by CoroutineUtils.createLazy {
            val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 133594)
            if (result.isSupported) {
                return@createLazy result.result as VideoSafetyCheckApi
            }
            ClientFactory.createRetrofit("https://video-api.example").create(VideoSafetyCheckApi::class.java)
        }
    }
}
