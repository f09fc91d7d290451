/*
 * Deletes the external cache and picture cache directories, removes any children left under the
 * picture cache path, then posts CacheClearEvent(true) through MainThreadExecutor.
 */
package app.settings.cache

import app.cache.event.CacheClearEvent
import app.executor.MainThreadExecutor
import appnav.FileHelper

object CacheCleaner {

    fun clearCache() {

        FileHelper.deleteDir(FileHelper.getExternalCacheDir())
        FileHelper.deleteDir(FileHelper.getExternalPictureCacheDir())
        FileHelper.deleteChildren(FileHelper.getExternalPictureCacheDir().path)

        MainThreadExecutor.post(CacheClearEvent(true))
    }
}
