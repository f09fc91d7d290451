/*
 * Reacts to the preloader's progress reports for one PreloadItem. For a scene-2 item that has a
 * context, it asks IVideoPrepareService to pre-create a player. On the terminal keys it removes
 * the item's vid from PreloadItemManager.items, so the same vid can be queued again.
 */
package app.live.episode

import com.bytedance.android.livesdkapi.vsplayer.IVideoPrepareService
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ss.ttvideoengine.IPreLoaderItemCallBackListener
import com.ss.ttvideoengine.PreLoaderItemCallBackInfo
import app.core.ServiceLocator

class PreloadItemCallback(private val item: PreloadItem) : IPreLoaderItemCallBackListener {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null // patch
    }

    override fun preloadItemInfo(info: PreLoaderItemCallBackInfo) {
        val patchProxyResult: PatchProxyResult =
            PatchProxy.proxy(arrayOf<Any?>(info), this, changeQuickRedirect, false, 49237) // patch
        if (patchProxyResult.isSupported) { // patch
            return // patch
        }
        // scene 2 is the one used by HighPreloadStrategy
        if (item.scene == 2) {
            // This runs on every report, not only on terminal ones, and a missing episodeId is
            // passed as 0.
            item.context?.let { context ->
                ServiceLocator.getService(IVideoPrepareService::class.java)
                    ?.preCreateVideoPlayer(item.videoModel, context, item.bundle, item.episodeId ?: 0L)
            }
        }
        // these callback keys end the preload task, so the item is dropped from the manager
        when (info.getKey()) {
            2,
            3,
            5,
            -> item.vid?.let { PreloadItemManager.items.remove(it) }
            else -> {
            }
        }
    }
}
