/*
 * Reads the video preload parameters once, and copies the mode, limits and policy from them when
 * the object is first used. The parameters come from the settings center, or are built from
 * "close" when the ad feature flag is on. findParams serves per-page list configs, and getCacheDir
 * gives each app version its own cache folder.
 */
package app.feed.videocache

import appnav.AdFeatureFlags
import app.monitor.ErrorReporter
import app.player.flow.AppInfo
import app.player.flow.PlayerTypeNames
import app.preload.config.ListPreloadConfig
import app.preload.config.PreloadMode
import app.preload.config.VideoPreloadParams
import app.preload2.PreloadDirectory
import app.settings.core.SettingsCenter
import com.ss.android.ugc.aweme.setting.settings.AwemeSettingsIncSDK
import java.io.File

/**
 * paramsLazy must stay declared above the eager fields below, because their initializers call
 * getParams while the object is being initialized; a delegate declared later would not exist yet.
 */
object PreloadSettings {

    // 使用 by lazy 实现懒加载，首次访问时初始化，后续直接使用已保存的值
    private val paramsLazy by lazy {
        if (AdFeatureFlags.isEnabled()) {
            VideoPreloadParams("close")
        } else {
            SettingsCenter
                .obtain(AwemeSettingsIncSDK::class.java)
                .videoPreloadParams
        }
    }

    // 预加载引擎模式
    val mode = getParams().preloadEngineType
    // 最大缓存空间
    val maxCacheSize = getParams().maxPreloadSize
    // 任务空闲时间回收
    val expireTime = getParams().taskIdleTime
    // 最大并发
    val maxCount = getParams().maxParallelNum
    val timeout = getParams().maxDiskCacheSize
    // 是否开启预加载
    val enabled: Boolean = mode != "close"
    // 缓存策略
    val policy = PreloadMode.fromValue(getParams()._consumeTaskType)

    // 读取预加载配置
    fun getParams(): VideoPreloadParams {
        return paramsLazy
    }

    /**
     * Entries without a page or a config are dropped, and if two entries share a page, associate
     * keeps the later one.
     */
    private val paramsMap by lazy {
        getParams().listPreload?.filter {
            !it.page.isNullOrEmpty() && it.preloadConfig != null
        }?.associate {
            it.page!! to it.preloadConfig!!
        } ?: emptyMap()
    }

    fun findParams(key: String?): ListPreloadConfig? {
        // Returns null when preloading is off or when the key is null or empty.
        if (enabled && !key.isNullOrEmpty()) {
            return this.paramsMap[key]
        }
        return null
    }

    fun getCacheDir(): File {
        val file = File(PreloadDirectory.preloadDirectory, PlayerTypeNames.playerTypeName(getCacheVersion()))
        if (!file.exists()) {
            try {
                file.mkdirs()
            } catch (e: Exception) {
                ErrorReporter.report(e, "create video cache file failed")
            }
        }
        return file
    }

    /**
     * 给[getCacheDir]拼接的版本号 区分版本记录缓存
     */
    fun getCacheVersion(): Int {
        return  AppInfo.getVersion()
    }
}
