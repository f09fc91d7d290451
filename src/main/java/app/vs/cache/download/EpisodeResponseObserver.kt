/*
 * Turns an episode list response into list rows. onNext stores the response extra as cacheHelper
 * and appends one type-1 Item per EpisodeWrapper to items. It also indexes each Item by video id
 * in itemMap, copies saved task state and progress from CacheManager onto the matching entries,
 * then calls refresh. onError only forwards to the model's listener; onSubscribe and onComplete do
 * nothing.
 */
package app.vs.cache.download

import app.video.download.model.CacheManager
import app.video.download.model.DownloadExtra
import com.bytedance.android.live.network.response.ApiResponse as ApiResponse2
import com.bytedance.android.livesdk.chatroom.vs.cache.data.EpisodeWrapper
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class EpisodeResponseObserver(
    val viewModel: VSDownloadListModel
) : Observer<Any> {
    override fun onComplete() {}
    override fun onSubscribe(d: Disposable) {
        if (PatchProxy.proxy(arrayOf(d), this, changeQuickRedirect, false, 48326).isSupported) {
            return
        }
    }

    override fun onNext(value: Any) {
        // The casts expect an ApiResponse whose extra is a DownloadExtra and whose data is a List
        // of EpisodeWrapper; any other type throws ClassCastException.
        val response = value as ApiResponse2
        if (PatchProxy.proxy(arrayOf(response), this, changeQuickRedirect, false, 48327).isSupported) {
            return
        }
        viewModel.cacheHelper = response.extra as DownloadExtra
        val model = viewModel
        val list = response.data as List<EpisodeWrapper>
        if (PatchProxy.proxy(arrayOf(model, list), null, VSDownloadListModel.changeQuickRedirect, true, 48350).isSupported) {
            return
        }
        if (PatchProxy.proxy(arrayOf(list), model, VSDownloadListModel.changeQuickRedirect, false, 48382).isSupported) {
            return
        }
        // Items are appended, not replaced, so a second response adds rows. A repeated video id
        // keeps both rows in items, but itemMap points only at the later one.
        for (wrapper in list) {
            val item = VSDownloadListModel.Item()
            val entry = CacheInfoConverter.toTaskEntry(wrapper.episode)
            item.entry = entry
            item.type = 1
            val videoId = entry?.cacheInfo?.videoId
            model.items.add(item)
            // Entries without a video id still appear in items but are absent from itemMap, so
            // they never receive saved state.
            if (videoId != null) {
                model.itemMap[videoId] = item
            }
        }
        // Restore the saved download state of the listed episodes
        if (!PatchProxy.proxy(arrayOf<Any>(), model, VSDownloadListModel.changeQuickRedirect, false, 48358).isSupported) {
            val cacheList = CacheManager.instance.getCacheList()
            // A null cache list skips the restore, but refresh still runs.
            if (cacheList != null) {
                for (info in cacheList) {
                    // Only cached tasks whose video id matches a listed row are applied; all
                    // others are ignored.
                    val item = model.itemMap[info.videoId]
                    if (item != null) {
                        val target = item.entry?.cacheInfo
                        if (target != null) {
                            target.taskState = info.taskState
                            target.progress = info.progress
                            model.updateProgress(target)
                        }
                    }
                }
            }
        }
        model.refresh()
    }

    override fun onError(e: Throwable) {
        if (PatchProxy.proxy(arrayOf(e), this, changeQuickRedirect, false, 48325).isSupported) {
            return
        }
        viewModel.listener?.onError()
    }

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
