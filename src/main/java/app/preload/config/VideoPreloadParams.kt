/*
 * Carries the video preload tuning read from settings JSON: engine type, parallelism, size and
 * idle limits, disk cache size, consume task type and per-page list preload entries. Equality,
 * hashing and toString cover all seven fields, and each first defers to a PatchProxy redirect when
 * one handles the call. VideoPreloadParamsProvider builds the fallback instance with different
 * engine and consume values.
 */
package app.preload.config

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * Leaving the defaults untouched gives an "old" engine and a null consume type, unlike
 * VideoPreloadParamsProvider. 512 * 1024L is 524288, and 50 * 1024 * 1024L is 52428800; 50 * 1024
 * is computed as an Int first, which stays far below overflow.
 */
class VideoPreloadParams(
    preloadEngineType: String = "old", 
    maxParallelNum: Int = 3, 
    maxPreloadSize: Long = 512 * 1024L, 
    taskIdleTime: Long = 2_000, 
    maxDiskCacheSize: Long = 50 * 1024 * 1024L, 
    consumeTaskType: String? = null,
    listPreload: List<ListPreloadSettingItem>? = null
) {
    companion object VideoPreloadParamsCompanion {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    @SerializedName("preload_engine_type") val preloadEngineType: String = preloadEngineType
    @SerializedName("max_parallel_num") val maxParallelNum: Int = maxParallelNum
    @SerializedName("max_preload_size") val maxPreloadSize: Long = maxPreloadSize
    @SerializedName("task_idle_time") val taskIdleTime: Long = taskIdleTime
    @SerializedName("max_disk_cache_size") val maxDiskCacheSize: Long = maxDiskCacheSize
    /**
     * The raw string is kept as read. PreloadMode.fromValue can turn it into a mode, mapping null
     * or unknown text to PULL.
     */
    @SerializedName("consume_task_type") val _consumeTaskType: String? = consumeTaskType

    @SerializedName("list_preload") val listPreload: List<ListPreloadSettingItem>? = listPreload

    open override fun equals(other: Any?): Boolean {
        val patchResult = PatchProxy.proxy(arrayOf<Any?>(other), this, changeQuickRedirect, false, 137680)
        if (patchResult.isSupported) {
            return patchResult.result as Boolean
        }
        if (this !== other) {
            if (other !is VideoPreloadParams) return false
            return preloadEngineType == other.preloadEngineType && maxParallelNum == other.maxParallelNum && maxPreloadSize == other.maxPreloadSize && taskIdleTime == other.taskIdleTime && maxDiskCacheSize == other.maxDiskCacheSize && _consumeTaskType == other._consumeTaskType && listPreload == other.listPreload
        }
        return true
    }

    open override fun hashCode(): Int {
        val patchResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 137679)
        if (patchResult.isSupported) {
            return patchResult.result as Int
        }
        // Each field folds in with a 31 multiplier. The nullable _consumeTaskType and listPreload
        // add 0 when null, and a non-null listPreload hashes through each item's hashCode in list
        // order.
        return ((((((preloadEngineType.hashCode() * 31 + maxParallelNum) * 31 + maxPreloadSize.hashCode()) * 31 + taskIdleTime.hashCode()) * 31 + maxDiskCacheSize.hashCode()) * 31 + _consumeTaskType.hashCode()) * 31 + listPreload.hashCode())
    }

    open override fun toString(): String {
        val patchResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 137681)
        if (patchResult.isSupported) {
            return patchResult.result as String
        }
        return "VideoPreloadParams(preloadEngineType=$preloadEngineType, maxParallelNum=$maxParallelNum, maxPreloadSize=$maxPreloadSize, taskIdleTime=$taskIdleTime, maxDiskCacheSize=$maxDiskCacheSize, _consumeTaskType=$_consumeTaskType, listPreloadItems=$listPreload)"
    }
}
