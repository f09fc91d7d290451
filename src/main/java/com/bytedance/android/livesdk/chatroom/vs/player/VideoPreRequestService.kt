/*
 * Prefetches an episode's play video model over the network and hands it to whoever is waiting for
 * that episode. preRequestVideoInfo caches the result in a small LRU keyed by episode id and
 * pushes it to that episode's registered listener. registerPrepareListener stores one listener per
 * episode and immediately reports the cached value, so either call may come first. Both calls do
 * nothing unless the schemaEnterOptimize setting is on.
 */
package com.bytedance.android.livesdk.chatroom.vs.player

import android.util.LruCache

import androidx.annotation.Keep

import com.bytedance.android.livesdk.chatroom.api.VSVideoInfoApi
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdkapi.vsplayer.IVideoPreRequestService

import app.network.api.NetworkManager
import app.common.util.rx.RxTransformers
import app.video.player.UrlListener
import app.logging.LogUtils

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

@Keep
class VideoPreRequestService: IVideoPreRequestService {

    /**
     * Keeps only the latest request; each preRequestVideoInfo call overwrites it.
     */
    private var requestDisposable: Disposable? = null
    /**
     * Keyed by episode id as a string, so registering again for the same episode replaces the
     * earlier listener.
     */
    private val prepareListenerList = mutableMapOf<String, UrlListener>()
    /**
     * Keeps the video model strings of the last 10 episodes; caching an eleventh evicts the least
     * recently used entry.
     */
    private val videoInfoMap = LruCache<Long, String>(10)

    override fun preRequestVideoInfo(episodeId: Long, businessType: String?, scene: String?, subScene: String?, extra: String?) {
        if (!LiveSettingKeys.LIVE_VS_VIDEO_ENTER_OPTIMIZE_II_CONFIG.value.schemaEnterOptimize) {
            return
        }
        requestDisposable = NetworkManager.getInstance().getService(VSVideoInfoApi::class.java)
            .getCastScreenInfo(episodeId, "pre_load_video_info", businessType.orEmpty(), scene.orEmpty(), subScene, extra)
            ?.compose(RxTransformers.applySchedulers())
            ?.subscribe({
                // A response without data is dropped silently, as is a missing playVideoModel
                // below, leaving the cache and listeners untouched.
                if (null == it || null == it.data) {
                    return@subscribe
                }
                val episode = it.data
                val videoInfo = episode.playVideoModel ?: return@subscribe
                videoInfoMap.put(episodeId, videoInfo)
                // Only a listener already registered for this episode is told here; one registered
                // later gets the value through registerPrepareListener.
                prepareListenerList[episodeId.toString()]?.onUrlChanged(videoInfoMap.get(episodeId))
                LogUtils.warn(TAG, "pre request video info $videoInfo")
            }, PrepareErrorConsumer)
    }

    override fun registerPrepareListener(episodeId: Long?, listener: UrlListener) {
        if (!LiveSettingKeys.LIVE_VS_VIDEO_ENTER_OPTIMIZE_II_CONFIG.value.schemaEnterOptimize) {
            return
        }
        if (null == episodeId || null == listener) {
            return
        }
        prepareListenerList[episodeId.toString()] = listener
        // Reports the cached value right away, which is null if no prefetch for this episode has
        // finished or its entry was evicted.
        listener.onUrlChanged(videoInfoMap.get(episodeId))
    }

    override fun unregisterPrepareListener(episodeId: Long?) {
        if (null == episodeId) {
            return
        }
        // Unlike registration, removal is not gated by the setting.
        prepareListenerList.remove(episodeId.toString())
    }

    /**
     * Failures are only logged, so listeners keep whatever value they last received.
     */
    private object PrepareErrorConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable?) {
            LogUtils.error(TAG, "get video info failed, ${t?.message}")
        }

    }

    companion object {
        const val TAG = "VideoPreRequestService"
    }
}
