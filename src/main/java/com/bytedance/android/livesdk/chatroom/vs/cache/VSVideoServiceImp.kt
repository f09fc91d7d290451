/*
 * Implements VideoCacheService by delegating to the download manager, the cache manager, player
 * helpers and config settings. Construction registers this instance and a new ProgressProvider in
 * ServiceLocator, so lookups of either depend on an instance having been created first. The class
 * keeps no state of its own; each call reads settings or the download and cache stores at call
 * time. The service covers whether the cache entry is shown, lookups of local files, resolution
 * choice, preload sizes, deletion and episode preload.
 */
package com.bytedance.android.livesdk.chatroom.vs.cache

import android.content.Context
import android.os.Bundle
import androidx.annotation.Keep
import androidx.fragment.app.Fragment
import app.common.util.runWithWeakRef
import app.core.ServiceLocator
import app.live.episode.PreloadStrategy
import app.live.episode.VideoPreloadHelper
import app.live.vsplayer.util.PlayerHelper
import app.network.api.NetworkManager
import app.playback.progress.api.ProgressRepository
import app.playback.progress.api.VideoCacheService
import app.video.download.DownloadEvents
import app.video.download.ProgressProvider
import app.video.download.model.CacheManager
import app.video.download.task.DownloadManager
import app.vs.cache.download.CacheHostFragment
import app.download.file.FileUtils
import com.bytedance.android.livesdk.chatroom.vs.api.VSReportPvApi
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.ss.ttvideoengine.Resolution
import live.util2.LiveUtils
import live.util.VideoModelParser

@Keep
class VSVideoServiceImp : VideoCacheService {

    /**
     * Each construction registers again under both service keys.
     */
    init {
        ServiceLocator.register(VideoCacheService::class.java, this)
        ServiceLocator.register(ProgressRepository::class.java, ProgressProvider())
    }

    /**
     * The show event is sent on every call that finds the setting enabled, so calling this for a
     * plain check still logs an impression.
     */
    override fun isNeedShowCacheEntrance(): Boolean {
        val enable = LiveConfigSettingKeys.VS_ENABLE_VIDEO_DOWNLOAD_ENTRANCE.getValue()
        if (enable) {
            DownloadEvents.sendEventGlobal("vs_my_download_item_show", mutableMapOf("is_vs" to 1.toString()))
        }
        return enable
    }

    /**
     * Returns null when no path is recorded or the file is missing on disk. When the file exists
     * but there is no task or the task has no definition, it returns an empty map rather than
     * null.
     */
    override fun getLocalVideoPath(videoId: String): Map<String, Pair<String, String>>? {
        val localPath = DownloadManager.getInstance().getVideoPath(videoId)
        return if (!localPath.isNullOrEmpty() && FileUtils.exists(localPath)) {
            // Maps the cached definition to its source url and local file path
            return mutableMapOf<String, Pair<String, String>>().apply {
                val task = DownloadManager.getInstance().getTask(videoId)
                val definition = task?.definition
                if (definition != null) {
                    // A missing video key is stored as an empty url, so the local path is still
                    // returned.
                    val uri = task.progress.videoKey ?: ""
                    this[definition] = Pair<String, String>(uri, localPath)
                }
            }
        } else {
            null
        }
    }

    override fun getCachedVideoId(episodeId: Long): String? {
        return CacheManager.getVideoIdByEpisodeId(episodeId)
    }

    override fun getVSCacheFragment(): Fragment {
        return CacheHostFragment()
    }

    fun isLocalVideoVertical(vid: String): Boolean? {
        return CacheManager.isVideoVertical(vid)
    }

    override fun getVSResolution(json: String?): Resolution? {
        // A null json returns null, as does a model the parser cannot produce.
        if (json == null) return null
        val model = VideoModelParser.parseVideoModel(json)
        return model?.let { PlayerHelper.selectResolution(it) }
    }

    /**
     * Returns the name of the resolution picked by the one-argument overload.
     */
    fun getVSResolution(json: String?, context: Context): String? {
        return getVSResolution(json)?.name
    }

    /**
     * Known definitions use the configured per-resolution size scaled by 1024; for example "High"
     * with a configured 500 gives 512000. Any other or null definition returns preCacheSize times
     * 1.5, truncated and not scaled, so 1000 gives 1500.
     */
    fun getVSPreloadSize(preCacheSize: Int, definition: String?): Int {
        val maxPreloadSize = LiveConfigSettingKeys.LIVE_VS_PREVIEW_PRELOAD_SIZE.getValue()
        val preloadSize = when (definition) {
            Resolution.Standard.name -> {
                maxPreloadSize.videoPreloadSize360p
            }
            Resolution.High.name -> {
                maxPreloadSize.videoPreloadSize480p
            }
            Resolution.SuperHigh.name -> {
                maxPreloadSize.videoPreloadSize720p
            }
            Resolution.ExtremelyHigh.name -> {
                maxPreloadSize.videoPreloadSize1080p
            }
            else -> return (preCacheSize * 1.5f).toInt()
        }
        return preloadSize * 1024
    }

    override fun deleteCache(vid: String) {
        CacheManager.cancelDownload(vid)
    }

    override fun preloadVideo(episodeId: Long, extra: Bundle?) {
        // Preloading is skipped entirely unless the optimize config enables preload on enter.
        val enableVsVideoPreload = LiveSettingKeys.LIVE_VS_VIDEO_OPTIMIZE_CONFIG.getValue().vsVideoEnableEnterPreload
        if (!enableVsVideoPreload) {
            return
        }
        // The episode id and extras are passed through unchanged, with no completion callback.
        runWithWeakRef {
            VideoPreloadHelper.preloadEpisode(
                episodeId,
                extra,
                PreloadStrategy.create(1),
                null
            )
        }
    }

    override fun reportPVStatus(mutableMap: MutableMap<String, String>) {
        // The API service is obtained, but no report is sent
        val reportPvApi = NetworkManager.getInstance().getService(VSReportPvApi::class.java)
    }
}
