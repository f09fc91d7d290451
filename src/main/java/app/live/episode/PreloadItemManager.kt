/*
 * Tracks which video ids have been handed to the video engine for preloading, and queues each new
 * valid item with a callback bound to that item. The shared map is the only record used to cancel
 * queued tasks later.
 */
package app.live.episode

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.ttvideoengine.PreloaderVideoModelItem
import com.ss.ttvideoengine.TTVideoEngine
import java.util.concurrent.ConcurrentHashMap

object PreloadItemManager {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null // patch

    val items = ConcurrentHashMap<String, PreloadItem>()

    fun addItem(item: PreloadItem) {
        // When the installed patch reports the call as handled, the method returns before touching
        // the map or the engine.
        if (PatchProxy.proxy(
                arrayOf<Any?>(item), this, changeQuickRedirect, false, 49238 // patch
            ).isSupported
        ) { // patch
            return // patch
        }
        // A vid already in the map is skipped, so repeated adds queue no second engine task.
        if (item.isValid() && !items.containsKey(item.vid)) {
            item.vid?.let { items[it] = item }
            val itemTemp = PreloaderVideoModelItem(
                item.videoModel,
                item.resolution,
                item.preloadSize,
                item.preloadMillisecond, false
            )
            itemTemp.setCallBackListener(PreloadItemCallback(item))
            TTVideoEngine.addTask(itemTemp)
        }
    }

    /** Drops the entry of a vid that no longer needs preloading (it is playing now). */
    fun removeItem(vid: String) {
        items.remove(vid)
    }

    fun cancelAll() {
        if (PatchProxy.proxy(
                arrayOf<Any?>(), this, changeQuickRedirect, false, 49239 // patch
            ).isSupported
        ) { // patch
            return // patch
        }
        // Only vids still in the map get a cancel request, so any entry dropped earlier through
        // removeItem is not cancelled here.
        items.keys.forEach { key -> TTVideoEngine.cancelPreloadTaskByVideoId(key) }
        items.clear()
    }
}
