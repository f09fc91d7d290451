/*
 * Builds PreloadTask values from PlayAddr entries and derives their cache keys.
 * createPreloadTaskFromPlayer is the top entry: it picks an address through selectProperPlayAddr
 * and hands it to createPreloadTask. For MP4 sources createPreloadTask calls cacheKey, which falls
 * back to providerUrl when no better key exists. Each public method returns the PatchProxy result
 * instead when that result is supported.
 */
package app.video.preload

import app.feed.ready.PlayAddr
import app.feed.ready.VideoModel2
import app.feed.videocache.PreloadSettings
import player.bitrate.select.selectProperPlayAddr
import app.player.flow.DefaultUrlProvider
import app.player.flow.VideoSourceType
import com.bytedance.common.utility.DigestUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 把播放地址转换为 [PreloadTask] 的工厂。
 *
 * ### cacheKey 规则
 *
 * - URL_MP4：优先使用 fileHash，否则为处理后首个 URL 的 MD5
 * - VIDEO_MODEL_DASH：优先使用 `videoModel.getVideoRefStr(2)`，否则同上
 */
object PreloadTaskFactory {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * 生成 Cache key。
     */
    @JvmStatic
    fun cacheKey(playAddr: PlayAddr): String {
        val result = PatchProxy.proxy(arrayOf<Any?>(playAddr), null, changeQuickRedirect, true, 137621)
        return if (result.isSupported) {
            result.result as String
        } else {
            when (playAddr.sourceType) {
                // An MP4 address with a non-null fileHash uses it verbatim; with a null fileHash
                // the key becomes the MD5 hex of the processed first URL.
                VideoSourceType.URL_MP4 -> playAddr.fileHash ?: providerUrl(
                    playAddr
                )

                // This falls back when videoModel is null or when getVideoRefStr returns null.
                VideoSourceType.VIDEO_MODEL_DASH -> playAddr.videoModel?.getVideoRefStr(2)
                    ?: providerUrl(
                        playAddr
                    )
            }
        }
    }

    /**
     * 根据播放地址创建预加载任务。
     */
    @JvmStatic
    fun createPreloadTask(playAddr: PlayAddr, size: Long): PreloadTask {
        val result = PatchProxy.proxy(arrayOf<Any?>(playAddr, size), null, changeQuickRedirect, true, 137622)
        return if (result.isSupported) {
            result.result as PreloadTask
        } else {
            when (playAddr.sourceType) {
                // url is the raw first URL, while the key may be hashed from its processed form;
                // an empty urlList throws IndexOutOfBoundsException.
                VideoSourceType.URL_MP4 -> PreloadTask(
                    url = playAddr.urlList[0],
                    key = cacheKey(playAddr),
                    size = size,
                    sourceType = VideoSourceType.URL_MP4
                )

                // Only videoModel and resolution are set here; url and key keep their constructor
                // defaults, and cacheKey is not called.
                VideoSourceType.VIDEO_MODEL_DASH -> PreloadTask(
                    videoModel = playAddr.videoModel,
                    resolution = playAddr.resolution,
                    size = size,
                    sourceType = VideoSourceType.VIDEO_MODEL_DASH
                )
            }
        }
    }

    /**
     * 从 player.bitrate.select.PlayAddrSelector 选择播放地址，再生成 PreloadTask。
     */
    @JvmStatic
    fun createPreloadTaskFromPlayer(
        videoModel2: VideoModel2?,
        size: Long = PreloadSettings.maxCacheSize
    ): PreloadTask? {
        val result = PatchProxy.proxy(arrayOf<Any?>(videoModel2, size), null, changeQuickRedirect, true, 137624)
        return if (result.isSupported) {
            result.result as PreloadTask?
        } else {
            // Returns null without selecting when no model is given, and again when
            // selectProperPlayAddr finds no address.
            if (videoModel2 == null) return null
            val play = videoModel2.selectProperPlayAddr()
            if (play == null) return null
            createPreloadTask(play, size)
        }
    }

    /**
     * 对处理后的首个 URL 取 MD5 作为 key。
     */
    private fun providerUrl(playAddr: PlayAddr): String {
        // Hashes whatever DefaultUrlProvider.process returns for the first URL, so two URLs that
        // process to the same string share a key.
        return DigestUtils.md5Hex(DefaultUrlProvider.process(playAddr.urlList[0]))
    }


}
