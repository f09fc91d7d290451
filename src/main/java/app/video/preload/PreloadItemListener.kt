/*
 * Forwards the video engine's per-item preload events for a single bound task to an optional
 * PreloadCallback, logging and storing the task key when the item finishes.
 */
package app.video.preload

import com.bytedance.common.utility.Logger
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.ttvideoengine.DataLoaderHelper
import com.ss.ttvideoengine.IPreLoaderItemCallBackListener
import com.ss.ttvideoengine.PreLoaderItemCallBackInfo
import app.preload2.PreloadKeyStore

/**
 * TTVideoEngine 的 preload item 回调监听器。
 *
 * key 为 2 时记录任务 key 并回调 [PreloadCallback.onFinish]，key 为 3 时回调 [PreloadCallback.onSkip]。
 */
class PreloadItemListener(
    private val task: PreloadTask,
    private val callback: PreloadCallback?
) : IPreLoaderItemCallBackListener {
    override fun preloadItemInfo(info: PreLoaderItemCallBackInfo) {
        // An isSupported redirect result replaces the whole body, including the key-store update.
        if (PatchProxy.proxy(arrayOf<Any?>(info), this, changeQuickRedirect, false, 137609).isSupported) return
        // Any key besides 2 or 3 produces no callback.
        when (info.key) {
            2 -> {
                // 预加载完成
                val dataInfo: DataLoaderHelper.DataLoaderTaskProgressInfo? = info.preloadDataInfo
                Logger.d(
                    "VideoPlayFlow",
                    "tt preload finish, key " + dataInfo?.mKey + ", cacheSize " + dataInfo?.mCacheSizeFromZero
                )
                // 记录已预加载完成的 key
                PreloadKeyStore.addKey(task.key)
                // This runs after addKey, so a callback already finds the task key stored; with a
                // null callback the key is still recorded.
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
