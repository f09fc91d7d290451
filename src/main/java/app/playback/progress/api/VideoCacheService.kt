package app.playback.progress.api

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.live.Marker
import com.ss.ttvideoengine.Resolution

/**
 * Service for downloaded video caches, cache entrances and preloading.
 */
interface VideoCacheService : Marker {

    /**
     * 查询用户是否下载过
     */
    fun getCachedVideoId(videoId: Long): String?

    /**
     * 判断是否需要展示下载入口
     */
    fun isNeedShowCacheEntrance(): Boolean

    fun getVSCacheFragment(): Fragment?

    /**
     * 获取最新的缓存视频 URL
     */
    fun getLocalVideoPath(videoId: String): Map<String, Pair<String, String>>?

    /**
     * 获取默认视频dpi
     * @param cachedVideoId 视频ID
     */
    fun getVSResolution(cachedVideoId: String?): Resolution?

    /**
     * 删除已下载缓存
     */
    fun deleteCache(cachedVideoId: String)

    /**
     * 自动下载功能
     */
    fun preloadVideo(videoId: Long, bundle: Bundle?)

    /**
     * Takes a map of string key and value pairs to report.
     */
    fun reportPVStatus(bundle: MutableMap<String, String>)

}
