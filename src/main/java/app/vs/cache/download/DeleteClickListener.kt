package app.vs.cache.download

import android.view.View
import app.cache.TaskEntry
import app.video.download.model.CacheManager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * Deletes one cached episode row; position is captured when the listener is built.
 */
class DeleteClickListener(
    val presenter: CacheListAdapter,
    val taskEntry: TaskEntry, val position: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 48291).isSupported) {
            return
        }
        // Logged before the bounds check, so a click on a stale position is still reported.
        CacheListAdapter.logDeleteEvent(presenter, "vs_download_episode_delete_click", taskEntry)
        val model = presenter.dataContext
        val position = this.position
        if (!PatchProxy.proxy(arrayOf<Any>(position), model, VSDownloadListModel.changeQuickRedirect, false, 48360).isSupported
            && position < model.items.size
        ) {
            // The row is removed before the maps are cleared and the cache is deleted, so the list
            // never shows an entry whose cache is gone.
            val removed = model.items.removeAt(position)
            val entry = removed.entry
            if (entry != null) {
                model.itemMap.remove(entry.cacheInfo.videoId)
                model.cacheInfoMap.remove(entry.cacheInfo.videoId)
                model.taskMap.remove(entry.cacheInfo.videoId)
                CacheManager.deleteCache(entry.cacheInfo.videoId)
            }
            model.adapter?.notifyItemRemoved(position)
            // Rows after the removed one are rebound so their stored positions move down by one.
            model.adapter?.notifyItemRangeChanged(position, model.items.size)
            // Drop the group header when its last episode was removed
            if (model.isStandalone && !PatchProxy.proxy(arrayOf(position, removed), model, VSDownloadListModel.changeQuickRedirect, false, 48341).isSupported) {
                // A removed first row gives -1 here and the lookup throws; the header is assumed
                // to sit directly above.
                val headerPosition = position - 1
                val header = model.items[headerPosition]
                if (header.type == 3) {
                    if (position < model.items.size) {
                        val next = model.items[position]
                        val nextType = next.type
                        // The header is dropped when the next row starts another group, is an
                        // episode of a different group, or does not exist.
                        if (nextType == 3) {
                            model.items.remove(header)
                            model.notifyItemRemoved(headerPosition)
                        } else if (nextType == 1 && next.groupKey != removed.groupKey) {
                            model.items.remove(header)
                            model.notifyItemRemoved(headerPosition)
                        }
                    } else {
                        model.items.remove(header)
                        model.notifyItemRemoved(headerPosition)
                    }
                }
            }
            if (model.items.isEmpty()) {
                model.listener?.onEmpty()
            }
        }
    }

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
