/*
 * Consumes each list of accompaniment songs from an RxJava stream, folds it into the shared
 * KtvPreviewSongsRepo and starts pre-downloads for some of the songs. An empty list resets the
 * repo's pending time and items, and a non-empty list adds 15 to the time and appends the songs.
 * Songs at every third index are then handed to MusicDownloadManager, using the repo's download
 * listener.
 */
package app.atmosphere.consumers

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import app.live.message.AccompanimentSong
import app.ktv.download.MusicDownloadManager

import io.reactivex.functions.Consumer

/**
 * 试唱曲结果消费者
 * 更新 KtvPreviewSongsRepo 中的数据
 */
class PreviewSongsConsumer(private val songStore: KtvPreviewSongsRepo) : Consumer<MutableList<AccompanimentSong?>?> {

    /**
     * When a patch redirect is installed and PatchProxy supports this call, the whole body is
     * replaced by the dispatched call, so the repo is not touched here.
     */
    override fun accept(result: MutableList<AccompanimentSong?>?) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(
                arrayOf<Any?>(result),
                this,
                changeQuickRedirect,
                false,
                77720
            )
        ) {
            PatchProxy.accessDispatch(
                arrayOf<Any?>(result),
                this,
                changeQuickRedirect,
                false,
                77720
            )
        } else {
            // A null list throws here, before the repo is changed.
            if (result!!.isEmpty()) {
                // 空结果，重置状态
                songStore.pendingTime = 0L
                songStore.pendingItems.clear()
            } else {
                // 累加 15 并追加结果
                songStore.pendingTime = songStore.pendingTime + 15
                // Time grows by 15 per non-empty batch, for example 0, then 15, then 30, and items
                // from all batches build up until an empty batch arrives.
                songStore.pendingItems.addAll(result as List<AccompanimentSong>)
            }

            // 筛选需要预下载的歌曲（每3首取1首）
            val preDownloadList: ArrayList<AccompanimentSong?> = ArrayList<AccompanimentSong?>()
            var i = 0
            for (song in result) {
                // Indices 0, 3, 6 are picked, so a batch of 7 songs yields 3 pre-downloads and an
                // empty batch yields none.
                if (i % 3 == 0) {
                    preDownloadList.add(song)
                }
                i++
            }

            // 预下载
            for (song in preDownloadList) {
                // The listener comes from a static patch dispatch, an instance patch dispatch, or
                // the repo's current listener value, checked in that order.
                val loadingListener = if (KtvPreviewSongsRepo.changeQuickRedirect != null && PatchProxy.isSupport(
                        arrayOf<Any?>(songStore),
                        null,
                        KtvPreviewSongsRepo.changeQuickRedirect,
                        true,
                        77726
                    )
                ) {
                    PatchProxy.accessDispatch(
                        arrayOf<Any?>(songStore),
                        null,
                        KtvPreviewSongsRepo.changeQuickRedirect,
                        true,
                        77726
                    ) as KtvPreviewSongsRepo.PreviewDownloadListener?
                } else if (KtvPreviewSongsRepo.changeQuickRedirect != null && PatchProxy.isSupport(
                        arrayOfNulls<Any>(0),
                        songStore,
                        KtvPreviewSongsRepo.changeQuickRedirect,
                        false,
                        77728
                    )
                ) {
                    PatchProxy.accessDispatch(
                        arrayOfNulls<Any>(0),
                        songStore,
                        KtvPreviewSongsRepo.changeQuickRedirect,
                        false,
                        77728
                    ) as KtvPreviewSongsRepo.PreviewDownloadListener?
                } else {
                    // This may be null if the repo's listener holds no value. The song is then
                    // not pre-downloaded.
                    songStore.downloadListener.value
                }
                // A null song that was picked throws here.
                loadingListener?.let { MusicDownloadManager.startPanelDownload(song!!, it, true) }
            }
        }
    }

    companion object {
        /**
         * When this is null, accept always runs its own body.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
