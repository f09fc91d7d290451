/*
 * Decides whether, and from where, to preload an episode the user clicked. preloadEpisode parses
 * the video model from the bundle, asks getPlayPosition for a play mode and position, and maps
 * them to a start offset in milliseconds. A non-negative offset becomes a PreloadItem, sized and
 * scened by the strategy, that is passed to PreloadItemManager. A negative offset instead
 * pre-creates a player from the raw model string, for scene 2 only.
 */
package app.live.episode

import android.content.Context
import android.os.Bundle
import com.bytedance.android.livesdkapi.vsplayer.IVideoPrepareService
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ss.ttvideoengine.model.VideoModel
import app.core.ServiceLocator
import app.logging.LogUtils
import app.live.vsplayer.util.PlayPosition
import app.live.vsplayer.util.PlayerHelper
import live.util.VideoModelParser
import vs.cache.progress.ProgressCache

object VideoPreloadHelper {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null // patch

    fun preloadEpisode(
        clickEpisodeId: Long,
        bundle: Bundle?,
        preloadStrategy: PreloadStrategy,
        context: Context?
    ) {
        val patchProxyResult: PatchProxyResult =
            PatchProxy.proxy(arrayOf<Any?>(clickEpisodeId, bundle, preloadStrategy, context), this, changeQuickRedirect, false, 49242) // patch
        if (patchProxyResult.isSupported) { // patch
            return // patch
        }
        // A null bundle does nothing. Because let is inline, each `?: return` below leaves
        // preloadEpisode itself when the model string is missing, empty or fails to parse.
        bundle?.let { b ->
            val videoModelSting = b.getString("live.intent.extra.VIDEO_MODEL") ?: return
            if (videoModelSting.isEmpty()) return
            val videoModel = VideoModelParser.parseVideoModel(videoModelSting) ?: return
            val position = getPlayPosition(videoModel, clickEpisodeId, b)
            // mode 0: default start, 1: start from history, otherwise: start from highlight
            val startPosition = when (position.mode) {
                0 -> {
                    LogUtils.info(
                        "VideoPreloadHelper",
                        "preload episode with default, start pos = $0, id = ${clickEpisodeId}"
                    )
                    0L
                }
                1 -> {
                    // History within the first 2000 ms restarts from 0. Later history, such as
                    // 5000, yields -1, which skips the preload and falls through to the scene-2
                    // player path.
                    val start = position.position.let {
                        if (it in 0L..2000L) {
                            0L
                        } else {
                            -1L
                        }
                    }
                    LogUtils.debug(
                        "VideoPreloadHelper",
                        "preload cancel due to episode with history, id = $clickEpisodeId"
                    )
                    start
                }
                else -> {
                    val p = position.position
                    // A zero or negative position, such as -1000, is clamped to 0, while positive
                    // positions pass through unchanged.
                    val start = if (p <= 0L) 0L else p
                    LogUtils.debug("VideoPreloadHelper", "preload episode with highLight, start pos = $start, id = $clickEpisodeId")
                    start
                }
            }
            if (startPosition >= 0) {
                // The offset becomes preloadMillisecond, and the size and scene come from the
                // strategy. The clicked episode, context and bundle are carried along for the
                // callback's player pre-creation.
                val item = PreloadItem(
                    videoModel.getVideoRefStr(2),
                    videoModel, preloadStrategy.preloadSize, startPosition,
                    PlayerHelper.selectResolution(videoModel),
                    preloadStrategy.scene, clickEpisodeId, context, b
                )
                PreloadItemManager.addItem(item)
            } else if (preloadStrategy.scene == 2) {
                context?.let {
                    ServiceLocator.getService(IVideoPrepareService::class.java)?.preCreateVideoPlayer(videoModelSting, it, b)
                    LogUtils.debug(
                        "VideoPrepareService",
                        "inner feed prepare, itemId ${b.getLong("live.intent.extra.ITEM_ID", 0)}"
                    )
                }
            }
        }
    }

    private fun getPlayPosition(videoModel: VideoModel, episodeId: Long, bundle: Bundle): PlayPosition {
        val patchProxyResult: PatchProxyResult =
            PatchProxy.proxy(arrayOf<Any?>(videoModel, episodeId, bundle), this, changeQuickRedirect, false, 49241) // patch
        if (patchProxyResult.isSupported) { // patch
            return patchProxyResult.result as PlayPosition // patch
        }
        val progress = ProgressCache.readProgressRecord(episodeId)
        // Bundle positions are in seconds and are scaled to milliseconds, so 12 becomes 12000 and
        // a missing key's -1 becomes -1000.
        val startPlayPosition = bundle.getLong("live.intent.extra.VS_START_PLAY_POSITION", -1L) * 1000L
        val highlightPosition = bundle.getLong("live.intent.extra.VS_START_HIGHLIGHT_POSITION", -1L) * 1000L
        val highlightStandard = bundle.getBoolean("live.intent.extra.VS_START_HIGHLIGHT_STANDARD", false)
        val positionFirst = bundle.getBoolean("live.intent.extra.VS_START_POSITION_FIRST", true)
        // Duration is also seconds scaled to milliseconds, then narrowed to Int for
        // computePosition.
        val duration = videoModel.getVideoRefInt(3) * 1000L
        // Passes the cached progress record, the bundle positions and the duration to
        // computePosition, with 0 and -1 in the remaining slots. The mode and position it returns
        // select preloadEpisode's branch.
        return PlayerHelper.computePosition(
            0L, progress, -1L, positionFirst, highlightPosition,
            highlightStandard, startPlayPosition, duration.toInt()
        )
    }
}
