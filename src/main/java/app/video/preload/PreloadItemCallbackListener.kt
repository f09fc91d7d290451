/*
 * Bridges the video engine's per-item preload callback to the one PreloadTask this listener was
 * built with, plus an optional PreloadCallback.
 */
package app.video.preload

import com.bytedance.common.utility.Logger
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.ttvideoengine.IPreLoaderItemCallBackListener
import com.ss.ttvideoengine.PreLoaderItemCallBackInfo
import app.preload2.PreloadKeyStore

/**
 * TTVideoEngine 预加载 item 回调监听器。
 *
 * key 为 2 时记录任务 key 并回调 [PreloadCallback.onFinish]，key 为 3 时回调 [PreloadCallback.onSkip]。
 */
class PreloadItemCallbackListener(
    private val task: PreloadTask,
    private val callback: PreloadCallback?
) : IPreLoaderItemCallBackListener {
    override fun preloadItemInfo(info: PreLoaderItemCallBackInfo) {
        // When the redirect reports isSupported, the whole body is skipped, so neither the key
        // store nor the callback sees the event.
        if (PatchProxy.proxy(arrayOf<Any?>(info), this, changeQuickRedirect, false, 137610).isSupported) return

        // Keys other than 2 and 3 fall through and are ignored.
        when (info.key) {
            2 -> { // 预加载完成
                val dataInfo = info.preloadDataInfo
                // A null preloadDataInfo still logs, and Kotlin string concatenation prints "null"
                // for both the key and the cache size.
                Logger.d(
                    "VideoPlayFlow",
                    "tt preload finish, key " + dataInfo?.mKey + ", cacheSize " + dataInfo?.mCacheSizeFromZero
                )
                // 记录已预加载完成的 key
                PreloadKeyStore.addKey(task.key)
                callback?.onFinish(task)
            }
            3 -> {
                callback?.onSkip(task)
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
