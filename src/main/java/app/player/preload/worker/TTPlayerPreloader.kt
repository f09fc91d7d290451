/*
 * Preload worker that hands start requests to the shared video cache and sends cancellations
 * straight to the video engine. Each entry point first asks the hot-patch proxy whether an
 * installed patch takes the call, and returns early if so. Start runs on the caller's thread.
 */
package app.player.preload.worker

import app.coroutine.ApplicationScope
import app.feed.videocache.CacheSingleton
import app.thread2.AppDispatchers
import app.video.preload.PreloadCallback
import app.video.preload.PreloadTask
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.ttvideoengine.TTVideoEngine
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class TTPlayerPreloader : PreloadWorker() {

    override fun cancelPreload(key: String) {
        if (PatchProxy.proxy(arrayOf(key), this, changeQuickRedirect, false, 137892).isSupported) {
            return
        }
        // The engine call is moved off the caller's thread
        ApplicationScope.getScope().launch(CoroutineName("tt_preload_cancel")) {
            withContext(AppDispatchers.ioDispatcher) {
                TTVideoEngine.cancelPreloadTask(key)
            }
        }
    }

    override fun startPreload(task: PreloadTask, observer: PreloadCallback) {
        if (PatchProxy.proxy(arrayOf(task, observer), this, changeQuickRedirect, false, 137893).isSupported) {
            return
        }
        CacheSingleton.instance.startCachePreload(task, observer)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
