/*
 * Tracks local gift resource files in a persisted map from file path to last-use time in
 * milliseconds, stored as strings under a settings key. initLocalResources seeds the map once from
 * the cache root directory, and recordResourceTime refreshes one entry. removeFile deletes a file
 * and reports its size.
 */
@file:JvmName("AssetsUtils")

package app.live.assets

import app.common.util.ScreenUtils2
import app.file.StorageUtil
import app.resource.cache.CacheManager
import app.logging.LogUtils
import app.prefs.LiveSettingKeys2
import patch.util.FileUtils2
import java.io.File

/**
 * 删除指定文件
 */
fun removeFile(filePath: String, source: String): Long {
    try {
        val rootPath = File(filePath)
        if (!rootPath.exists()) {
            LogUtils.error("AssetsUtils", "delete useless resource failed: not found root path: $rootPath")
            return -1
        }
        // The size is read before deleting. The result is that length, or -1 when the path is
        // missing or any exception is thrown.
        val length = rootPath.length()
        FileUtils2.delete(rootPath)
        return length
    } catch (e: Exception) {
        LogUtils.error("AssetsUtils", "remove file $filePath error, ex: $e")
    }
    return -1
}

fun getResourceUseTime(): HashMap<String, String> {
    // A map that was never saved reads as null and is replaced by a new empty map, so callers can
    // mutate the result.
    val cache = LiveSettingKeys2.LIVE_GIFT_RESOURCES_USE_TIME.getValue()
    return cache ?: HashMap()
}

/**
 * 只需要执行一次
 */
fun initLocalResources() {
    // A persisted flag guards the scan, so only the first successful run seeds timestamps.
    // Returning early for a missing root leaves the flag unset, so a later call tries again.
    if (hasInitResourceCache()) {
        LogUtils.error("AssetsUtils", "has init local resource")
        return
    }
    val filePathCache: HashMap<String, String> = getResourceUseTime()
    val rootPath = CacheManager.getInstance().store.paths.root()
    val rootPathFile = File(rootPath)
    if (!rootPathFile.exists()) {
        LogUtils.error("AssetsUtils", "init local resource failed: not found root path: $rootPath")
        return
    }
    val datas = rootPathFile.listFiles()
    val existFilePathCache: HashSet<String> = HashSet()
    for (resourceFile in datas) {
        if (!resourceFile.exists()) continue
        existFilePathCache.add(resourceFile.path)
        // Timestamps already in the map are kept; only files not yet in the map get the current
        // time.
        if (filePathCache[resourceFile.path] == null) {
            filePathCache[resourceFile.path] = System.currentTimeMillis().toString()
        }
    }
    saveFilePathCache(filePathCache)
    setInitResourceCache()
}

fun recordResourceTime(filePath: String) {
    val filePathCache: HashMap<String, String> = getResourceUseTime()
    // Reads the whole map, changes one entry and writes the whole map back on every call.
    filePathCache[filePath] = System.currentTimeMillis().toString()
    saveFilePathCache(filePathCache)
}

fun checkAssetsReady(): Boolean {
    // 查询空闲空间，结果未使用，始终返回 false
    StorageUtil.getFreeSpace(ScreenUtils2.getContext())
    return false
}

private fun hasInitResourceCache(): Boolean {
    // A flag that was never set counts as not initialized.
    return LiveSettingKeys2.LIVE_GIFT_RESOURECE_CACHE_INIT.getValue() ?: false
}

private fun setInitResourceCache() {
    LiveSettingKeys2.LIVE_GIFT_RESOURECE_CACHE_INIT.setValue(true)
}

fun saveFilePathCache(filePathCache: HashMap<String, String>) {
    LiveSettingKeys2.LIVE_GIFT_RESOURCES_USE_TIME.setValue(filePathCache)
}
