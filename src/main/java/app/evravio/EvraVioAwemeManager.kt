/*
 * Keeps a small cold-boot video cache on disk. Feed Awemes and watched ids collect in two shared
 * lists. On save, a background task takes the first three unwatched Awemes that pass
 * HighQualityAwemeFilter and have a usable video. It preloads them through FeedCacheVideoHelper
 * and writes them as JSON to one file in the app cache directory. Shared preferences hold the save
 * time, the count and the screen orientation; a later mismatch or a disabled config calls
 * refreshEvraVio.
 */
package app.evravio

import app.carplay.cache.SharePrefCache
import app.error.ErrorReporter
import app.feed.ready.VideoModel2
import app.feed.videocache.FeedCacheVideoHelper
import app.feed.videocache.VideoCacheConfig
import app.thread2.WeakRef
import java.lang.ref.WeakReference
import live.landscape.mode.LandscapeModeManager
import app.settings.core.SettingsCenter
import app.thread2.doAsync
import appnav.AdFeatureFlags
import appnav.GsonHelper
import com.bytedance.common.utility.Logger
import com.meituan.robust.ChangeQuickRedirect
import com.ss.android.ugc.aweme.app.AwemeApplication
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.setting.settings.AwemeSettingsIncSDK
import java.io.FileOutputStream
import java.util.concurrent.CopyOnWriteArrayList

object EvraVioAwemeManager {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    private const val TAG = "EvraVioAwemeManager"

    // 3 天
    private const val CACHE_EXPIRE_TIME_INTERVAL = 259200000L

    /**
     * Resolved once, when the object is first used. Every save overwrites this same file.
     */
    private val cacheFilePath =
        AwemeApplication.getApplication().cacheDir.absolutePath + "/cold_boot_cache_new.txt"

    /**
     * Set by refresh and cleared only when an enabled save starts.
     */
    var refreshPending = false

    /**
     * Copy-on-write lists let the background save iterate a snapshot while other threads keep
     * adding items.
     */
    val awemeList = CopyOnWriteArrayList<Aweme>()

    val watchedAwemeIds = CopyOnWriteArrayList<String>()

    /**
     * Read from VideoCacheConfig at first access, then fixed for the rest of the process.
     */
    val diggThreshold by lazy {
        val diggThreshold: Long =
            VideoCacheConfig.videoConfig.getDiggCountThreshold()
        diggThreshold
    }

    val commentThreshold by lazy {
        val commentThreshold: Long =
            VideoCacheConfig.videoConfig.getCommentCountThreshold()
        commentThreshold
    }

    /**
     * Evaluated once during object setup, before the init block runs. A disabled result therefore
     * calls refreshEvraVio even then, and later setting changes do not update this field.
     */
    var isConfigEnabled: Boolean = isEvraVioCacheEnabled2()

    init {
        // The stored orientation is the one recorded at the last successful save. A mismatch with
        // the current mode calls refresh.
        if (SharePrefCache.inst().isEvraVioCacheLandscapeModeOn.getCache() != LandscapeModeManager.isLandscape) {
            Logger.d(TAG, "landscape mode invalid()")
            refresh(RefreshType.MODE_NOT_MATCH)
        }
    }

    /**
     * Always false while AdFeatureFlags is enabled; every false result also triggers a refresh, so each
     * call can have side effects.
     */
    fun isEvraVioCacheEnabled2(): Boolean {
        var enabled = false
        if (!AdFeatureFlags.isEnabled()) {
            enabled = SettingsCenter.obtain(AwemeSettingsIncSDK::class.java).isEvraVioCacheEnabled
        }
        if (!enabled) {
            refreshEvraVio(RefreshType.CONFIG_NOT_ENABLE)
        }
        return enabled
    }

    /**
     * The pending flag is set before delegating, so it stays true even if refreshEvraVio throws.
     */
    fun refresh(refreshType: RefreshType) {
        refreshPending = true
        refreshEvraVio(refreshType)
    }

    fun isCacheExpired(): Boolean {
        val cacheTimestamp = SharePrefCache.inst().evraVioCacheTimestamp.getCache()
        // The comparison is strict: an age of exactly 259,200,000 ms (three days) is not expired,
        // while one more millisecond is.
        val expired = System.currentTimeMillis() - cacheTimestamp > CACHE_EXPIRE_TIME_INTERVAL
        Logger.i(TAG, "video cache expired : $expired")
        return expired
    }

    fun saveAwemeListToDisk() {
        // The check runs once, serving both the log and the guard, and may trigger
        // a refresh.
        val enabled = isEvraVioCacheEnabled2()
        Logger.i(TAG, "saveEvraVioAwemeListToDisk() cold boot cache enabled : $enabled")
        if (!enabled) {
            return
        }
        // Cleared on the calling thread, even if the async filter later finds fewer than three
        // candidates and writes nothing.
        refreshPending = false
        doAsync {
            val beginSaveTime = System.currentTimeMillis()
            Logger.i(TAG, "begin save aweme list to disk : $beginSaveTime")
            Logger.i(TAG, "AWEME_LIST.size : ${awemeList.size}, WATCHED_AWEME_ID_LIST.size : ${watchedAwemeIds.size}")

            filterAndSave(SaveAwemeListCallback)

            val endSaveTime = System.currentTimeMillis()
            Logger.i(TAG, "save aweme list cost: ${endSaveTime - beginSaveTime}")
        }
    }

    private fun filterAndSave(callback: (List<Aweme>) -> Unit) {
        // The sequence keeps list order and stops after three matches. Because the watched check
        // runs first, CandidateFilter only sees unwatched items.
        var filterList = awemeList.asSequence()
            //不包含已经看过的
            .filter(NotWatchedFilter)
            //缓存候选集
            .filter(CandidateFilter)
            //取前3个
            .take(3)
            .toList()
        Logger.i(TAG, "filter cache list size: ${filterList.size}")
        //如果3个都满足则缓存
        if (filterList.size == 3) {
            // The helper preloads the first of them; it does not read its weak reference.
            FeedCacheVideoHelper(filterList).invoke(WeakRef(WeakReference(VideoCacheConfig)))
            callback(filterList)
        }
    }


    /**
     * 视频缓存回调
     */
    object SaveAwemeListCallback : (List<Aweme>) -> Unit {
        override fun invoke(list: List<Aweme>) {
            Logger.i(TAG, "video cache saved")
            val startTime = System.currentTimeMillis()
            var fileOut: FileOutputStream? = null
            try {
                // Opening the stream truncates any previous cache file before encoding starts.
                fileOut = FileOutputStream(cacheFilePath)
                val arrayData = list.toTypedArray()
                // gson encode
                val cacheStr = GsonHelper.toJson(arrayData)

                val endEncodeTime = System.currentTimeMillis()
                Logger.d(TAG, "gson encode time cost: ${endEncodeTime - startTime}")

                // 写入文件
                fileOut.write(cacheStr.toByteArray())

                val endWriteFileTime = System.currentTimeMillis()
                Logger.d(TAG, "bytes write to file time cost:${endWriteFileTime - endEncodeTime}")

                // 记录创建时间戳
                SharePrefCache.inst().evraVioCacheTimestamp.setCache(System.currentTimeMillis())
                // 记录缓存Aweme数量
                SharePrefCache.inst().evraVioCachedCount.setCache(list.size)
                // 记录横竖屏
                SharePrefCache.inst().isEvraVioCacheLandscapeModeOn.setCache(LandscapeModeManager.isLandscape)
            } catch (e: Exception) {
                // After any exception, the preference updates are skipped, so the timestamp, count
                // and orientation keep their earlier values.
                Logger.d(TAG, "save failed ${e.message}")
                e.printStackTrace()
                ErrorReporter.reportError()
            } finally {
                // The stream is closed only if it was opened.
                fileOut?.close()
            }
        }
    }


    object NotWatchedFilter : Function1<Aweme, Boolean> {
        override fun invoke(aweme: Aweme): Boolean {
            // This is a linear search of the watched ids for every Aweme filtered.
            return !watchedAwemeIds.contains(aweme.aid)
        }
    }


    object CandidateFilter : Function1<Aweme, Boolean> {
        override fun invoke(aweme: Aweme): Boolean {
            // Missing width or height counts as 0 and fails. For example, height 720 with width
            // 1080 passes, while height 540 fails. An empty or missing URL list also fails.
            fun VideoModel2?.avalible() =
                this?.playAddr?.urlList?.isNotEmpty() == true &&
                    this.playAddr?.height ?: 0 >= 720 &&
                    this.playAddr?.width ?: 0 >= 480
            if (HighQualityAwemeFilter(aweme) && aweme.video.avalible()) {
                return true
            }
            return false
        }
    }

}
