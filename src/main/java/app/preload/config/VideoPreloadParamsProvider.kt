/*
 * Builds the VideoPreloadParams used as the default, unless a PatchProxy redirect supplies its
 * own.
 */
package app.preload.config

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class VideoPreloadParamsProvider {
    companion object VideoPreloadParamsProviderCompanion {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    fun getDefaultParams(): VideoPreloadParams {
        val patchResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 137660)
        if (patchResult.isSupported) {
            return patchResult.result as VideoPreloadParams
        }
        // Unlike the constructor defaults, this picks the "new" engine and the "pull" consume
        // type. listPreload stays null, so there are no per-page list preload entries.
        return VideoPreloadParams(
            preloadEngineType = "new",
            maxParallelNum = 3,
            maxPreloadSize = 512 * 1024L,
            taskIdleTime = 2_000,
            maxDiskCacheSize = 50 * 1024 * 1024L,
            consumeTaskType = PreloadMode.PULL.value
        )
    }
}
