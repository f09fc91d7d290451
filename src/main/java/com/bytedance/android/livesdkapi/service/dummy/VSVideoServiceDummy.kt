/*
 * Gives a no-op VideoCacheService. Building an instance registers it and a new
 * DefaultProgressRepository with ServiceLocator. Every method then answers null, false or zero, or
 * does nothing.
 */
package com.bytedance.android.livesdkapi.service.dummy

import android.content.Context
import android.os.Bundle
import androidx.annotation.Keep
import androidx.fragment.app.Fragment
import app.playback.progress.impl.DefaultProgressRepository
import app.playback.progress.api.ProgressRepository
import app.playback.progress.api.VideoCacheService
import com.ss.ttvideoengine.Resolution
import app.core.ServiceLocator

@Keep
class VSVideoServiceDummy : VideoCacheService {
    /**
     * Runs on every construction, so each new instance registers itself and a fresh
     * DefaultProgressRepository again.
     */
    init {
        ServiceLocator.register(VideoCacheService::class.java, this)
        ServiceLocator.register(ProgressRepository::class.java, DefaultProgressRepository())
    }

    /**
     * Not an override; it reports a preload size of zero for every scene type and parameter.
     */
    fun getVSPreloadSize(scenesType: Int, param: String?): Int {
        return 0
    }

    /**
     * Returns null rather than false, so callers get no orientation answer at all.
     */
    fun isLocalVideoVertical(videoId: String): Boolean? {
        return null
    }

    override fun getCachedVideoId(tag: Long): String? {
        return null
    }

    override fun preloadVideo(videoId: Long, fetchLocalByOtherVideoId: Bundle?) {
    }

    override fun isNeedShowCacheEntrance(): Boolean {
        return false
    }

    override fun getVSCacheFragment(): Fragment? {
        return null
    }

    override fun deleteCache(videoId: String) {
    }

    /**
     * This overload is not an override and takes an auth string and a Context. The overriding
     * getVSResolution at the end takes a video id and returns a Resolution instead.
     */
    fun getVSResolution(auth: String?, context: Context): String? {
        return null
    }

    override fun getLocalVideoPath(videoId: String): Map<String, Pair<String, String>>? {
        return null
    }

    override fun reportPVStatus(map: MutableMap<String, String>) {
    }

    override fun getVSResolution(videoId: String?): Resolution? {
        return null
    }
}
