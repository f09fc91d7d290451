/*
 * Deletes one row of the cache list when it is tapped. The click logs the event, removes the row
 * at the stored position from showDataList, clears its video id from the three lookup maps,
 * cancels its download and notifies the adapter. In offline mode it also drops a header that is
 * left with no rows under it. If the list ends up empty, the listener's onEmpty is called.
 */
package app.vs.cache.download

import android.view.View
import app.cache.TaskEntry
import app.live.sdk.room.vs.video.download.list.CacheDataContext
import app.video.download.model.CacheManager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class DeleteClickListener(
    val presenter: CacheListAdapter,
    val taskEntry: TaskEntry, val position: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 48291).isSupported) {
            return
        }
        presenter.logDeleteEvent("vs_download_episode_delete_click", taskEntry)
        val model = presenter.dataContext
        // The position is the one captured when the listener was created; an index at or past the
        // list size skips the whole deletion.
        val position = this.position
        if (!PatchProxy.proxy(arrayOf<Any>(position), model, CacheDataContext.changeQuickRedirect, false, 48360).isSupported
            && position < model.showDataList.size
        ) {
            val removed = model.showDataList.removeAt(position)
            val entry = removed.downloadItem
            if (entry != null) {
                // All three maps are keyed by video id, so later progress callbacks find nothing
                // for the removed row.
                model.showDataMap.remove(entry.task.videoId)
                model.downloadingCacheInfoMap.remove(entry.task.videoId)
                model.downloaderListeners.remove(entry.task.videoId)
                entry.task.videoId?.let { CacheManager.cancelDownload(it) }
            }
            model.adapter?.notifyItemRemoved(position)
            // Rows from the removed index onward are rebound because their positions each moved
            // down by one.
            model.adapter?.notifyItemRangeChanged(position, model.showDataList.size)
            // Drop the group header when its last episode was removed
            if (model.offlineMode && !PatchProxy.proxy(arrayOf(position, removed), model, CacheDataContext.changeQuickRedirect, false, 48341).isSupported) {
                // After removal, index position holds the row that followed the deleted one, and
                // position-1 holds the row before it.
                val headerPosition = position - 1
                val header = model.showDataList[headerPosition]
                // Example: rows [type 3, E1, type 3, E2]. Deleting E1 at index 1 leaves [type 3,
                // type 3, E2]. Index 0 is type 3 and index 1 is also type 3, so index 0 is
                // removed.
                if (header.itemType == 3) {
                    if (position < model.showDataList.size) {
                        val next = model.showDataList[position]
                        val nextType = next.itemType
                        if (nextType == 3) {
                            model.showDataList.remove(header)
                            model.adapter?.notifyItemRemoved(headerPosition)
                        } else if (nextType == 1 && next.groupName != removed.groupName) {
                            model.showDataList.remove(header)
                            model.adapter?.notifyItemRemoved(headerPosition)
                        }
                    } else {
                        // When the deleted row was the last one, the header just before it is
                        // removed.
                        model.showDataList.remove(header)
                        model.adapter?.notifyItemRemoved(headerPosition)
                    }
                }
            }
            if (model.showDataList.isEmpty()) {
                model.listener?.onEmpty()
            }
        }
    }

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
