/*
 * Prepares a video player ahead of time for a long-video item so that playback can start sooner
 * when the item is opened. Both public preCreateVideoPlayer overloads check the prepare switch and
 * the item id. They then pass to preCreateVideoPlayerInternal, which sets the target resolution,
 * builds a VideoSource through createPlayEntity and stamps it with the start position from
 * getStartInfo. It stores that entity in the shared preparedPlayer map under the item id and hands
 * it to the VideoContext to prepare. Callers later check for or take the entity through the
 * companion helpers.
 */
package com.bytedance.android.livesdk.chatroom.vs.player

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import androidx.annotation.Keep
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdkapi.vsplayer.IVideoPrepareService
import com.ss.android.videoshop.context.VideoContext
import com.ss.ttvideoengine.model.VideoModel
import com.ss.ttvideoengine.model.VideoRef
import com.bytedance.common.utility.Logger
import app.core.ServiceLocator
import app.playback.progress.api.VideoCacheService
import live.util.VideoModelParser
import app.live.config.ResolutionConfig
import vs.cache.progress.ProgressCache
import app.live.vsplayer.util.PlayerHelper
import app.live.vsplayer.util.PlayPosition
import app.video.model.VideoSource
import live.video.shop.player.resolver.VideoModelHolder

@Keep
class VideoPrepareService : IVideoPrepareService {

    companion object {
        const val TAG = "VideoPrepareService"

        const val ONE_SEC = 1000L //单位转换

        /**
         * Lives in the companion, so every service instance shares it. It holds one entity per
         * item id, and in the code here only takePreparedPlayer removes entries.
         */
        @JvmField
        val preparedPlayer = mutableMapOf<Long, VideoSource>()

        /** An entity was prepared ahead for this episode. */
        fun hasPreparedPlayer(episodeId: Long): Boolean = preparedPlayer.containsKey(episodeId)

        /** Hands out the entity prepared for this episode once; null when there is none. */
        fun takePreparedPlayer(episodeId: Long): VideoSource? = preparedPlayer.remove(episodeId)

        /**
         * Builds a VideoSource that plays a locally cached file when one exists and surface-view
         * sharing is off, and otherwise points it at the model. Example: if the cache returns a
         * map whose first key is K with the pair (D, P), a non-empty P gives token P, definition
         * D, and the supported resolution whose toString(VideoRef.TYPE_VIDEO) equals K.
         */
        fun createPlayEntity(videoModel: VideoModel, vid: String?, useSurfaceView: Boolean): VideoSource {

            //优先使用视频模型中的vid
            val validVid = videoModel.getVideoRefStr(2).run { takeUnless { isNullOrEmpty() } ?: vid }

            // With no vid at all, no cache lookup is made, infos stays null and the model path is
            // taken.
            val infos = validVid?.let {
                ServiceLocator.getService(VideoCacheService::class.java).getLocalVideoPath(validVid)
            }

            // Only the first key of the cache map is used, and the same key also picks the
            // resolution below.
            val keys = infos?.keys?.let { keys ->
                keys.first()
            } ?: ""

            var tempDefinition: String? = null

            var tempPath: String? = null

            infos?.get(keys)?.let { pair ->
                tempDefinition = pair.first
                tempPath = pair.second
            }

            val playVideoSource = VideoSource()

            // Sharing a surface view forces the model path even when a cached file exists.
            if (useSurfaceView || tempPath.isNullOrEmpty()) {
                playVideoSource.videoModel = videoModel
            } else {
                //存在本地缓存时直接播放本地文件
                playVideoSource.token = tempPath
                tempDefinition?.takeIf {
                    tempDefinition.isNullOrEmpty().not()
                }?.apply {
                    playVideoSource.definition = this
                }

                // Stays null when no supported resolution matches the cache key.
                playVideoSource.playSettings.resolution = videoModel.supportResolutions?.find { it.toString(VideoRef.TYPE_VIDEO) == keys }
            }

            // These fixed tags are set on every entity, whichever path was taken.
            playVideoSource.format = "vs_long_video"
            playVideoSource.encryption = "vs_video_enter"
            playVideoSource.enabled = true


            return playVideoSource
        }
    }

    /**
     * Reads the saved progress for the item and the bundle's start and highlight positions, each
     * multiplied by ONE_SEC, and leaves the choice of position to PlayerHelper.computePosition. A
     * missing start position defaults to -1, so it reaches computePosition as -1000. The
     * start-position-first flag defaults to true.
     */
    private fun getStartInfo(videoModel: VideoModel, itemId: Long, bundle: Bundle): PlayPosition {
        val lastPosition = ProgressCache.readProgressRecord(itemId)
        val startPosition = bundle.getLong("live.intent.extra.VS_START_PLAY_POSITION", -1L) * ONE_SEC
        val highlightPosition = bundle.getLong("live.intent.extra.VS_START_HIGHLIGHT_POSITION", -1L) * ONE_SEC
        val isHighlightStandard = bundle.getBoolean("live.intent.extra.VS_START_HIGHLIGHT_STANDARD", false)
        val prior = bundle.getBoolean("live.intent.extra.VS_START_POSITION_FIRST", true)
        // The model's length value is scaled the same way and then narrowed to Int.
        val videoLength = (videoModel.getVideoRefInt(3) * ONE_SEC).toInt()

        return PlayerHelper.computePosition(0L, lastPosition, -1L,
                prior, highlightPosition, isHighlightStandard, startPosition, videoLength)
    }

    /**
     * The resolution config and the engine factory are set on the context before prepare is
     * called. The entity is built and stored only for a positive item id, and prepare is then
     * passed the map's entry for that id.
     */
    private fun preCreateVideoPlayerInternal(videoModel: VideoModel, context: Context, bundle: Bundle, itemId: Long) {
        setTargetResolution(videoModel, context)
        if (itemId > 0) {
            val videoId = bundle.getString("live.intent.extra.VS_VIDEO_ID", "")
            val useSurfaceView = bundle.getBoolean("live.intent.extra.VS_SHARE_VIDEO_VIEW", false)
            val playEntity = createPlayEntity(videoModel, videoId, useSurfaceView)
            val startInfo = getStartInfo(videoModel, itemId, bundle)
            // The expireTime field carries the computed start position.
            playEntity.expireTime = startInfo.position
            playEntity.playSettings?.mute = false

            preparedPlayer[itemId] = playEntity
        }
        prepareEngineFactory(context)
        VideoContext.getVideoContext(context).also { videoContext ->
            videoContext.setUrlResolver(VideoModelHolder())
            //提前创建并准备播放器
            videoContext.prepare(preparedPlayer[itemId], LiveSettingKeys.LIVE_VS_VIDEO_PLAYER_USE_SURFACEVIEW.value)
        }
    }

    private fun prepareEngineFactory(context: Context) {
        VideoContext.getVideoContext(context).also { videoContext ->
            videoContext.setEngineFactory(PlayerHelper.createEngineFactory(null))
        }
    }

    private fun setTargetResolution(videoModel: VideoModel, context: Context) {
        VideoContext.getVideoContext(context)?.also { videoContext ->
            val playerOptions = ResolutionConfig()
            playerOptions.targetResolution = PlayerHelper.selectResolution(videoModel)
            videoContext.setResolutionConfig(playerOptions)
        }
    }

    override fun canPreCreateVideoPlayer(): Boolean {
        // At most two entities may wait in the map, so this returns false once two entries are
        // stored.
        return preparedPlayer.size < 2 //预加载个数限制
    }

    /**
     * Takes the video as a string, which is parsed by VideoModelParser. The item id may arrive as
     * a long or as a string, and a long above zero wins: 42 stored as a long gives 42, and "42"
     * stored as a string gives 42 through toLong. An id that is already prepared returns true
     * without parsing, and a parse that yields null returns false.
     */
    override fun preCreateVideoPlayer(s: String?, context: Context?, bundle: Bundle?): Boolean {
        if (!LiveSettingKeys.LIVE_VS_VIDEO_OPTIMIZE_CONFIG.value.vsVideoPrepareEnable) {
            return false
        }
        if (TextUtils.isEmpty(s)) {
            return false
        }

        if (bundle == null || context == null) {
            return false
        }

        val itemId: Long = when {
            bundle.getLong("live.intent.extra.ITEM_ID", 0L) > 0 -> {
                bundle.getLong("live.intent.extra.ITEM_ID")
            }
            TextUtils.isEmpty(bundle.getString("live.intent.extra.ITEM_ID", "")).not() -> {
                bundle.getString("live.intent.extra.ITEM_ID", "0L")?.toLong() ?: 0L
            }
            else -> {
                0L
            }
        }
        if (itemId <= 0) {
            return false
        }
        if (preparedPlayer[itemId] != null) {
            Logger.d(TAG, "already prepared by video info string, item id $itemId")
            return true
        }
        val videoModel = VideoModelParser.parseVideoModel(s!!)
        videoModel?.also {
            preCreateVideoPlayerInternal(videoModel, context, bundle, itemId)
            Logger.d(TAG, "start prepare by video info string, item id $itemId")
        }

        return videoModel != null
    }

    /**
     * Same flow with the model passed in directly. Once every check passes it returns true,
     * whether the entity was prepared now or earlier.
     */
    override fun preCreateVideoPlayer(videoModel: VideoModel?, context: Context?, bundle: Bundle?, itemId: Long): Boolean {
        if (videoModel == null || bundle == null || context == null) {
            return false
        }
        if (itemId <= 0) {
            return false
        }
        if (!LiveSettingKeys.LIVE_VS_VIDEO_OPTIMIZE_CONFIG.value.vsVideoPrepareEnable) {
            return false
        }
        if (preparedPlayer[itemId] != null) {
            Logger.d(TAG, "already prepared by video model, item id $itemId")
            return true
        }
        preCreateVideoPlayerInternal(videoModel, context, bundle, itemId)
        Logger.d(TAG, "start prepare by video model, item id $itemId")
        return true
    }

    /**
     * Releases one entity on the context's VideoContext and leaves the preparedPlayer map as it
     * is.
     */
    override fun releasePrepareVideoPlayer(playEntity: VideoSource, context: Context) {
        context?.also {
            VideoContext.getVideoContext(context).run {
                release(playEntity)
            }
        }
    }
    /**
     * Releases only the context's current player, and the entries in preparedPlayer stay in place.
     */
    override fun releaseAllPrepareVideoPlayer(context: Context) {
        context?.also {
            VideoContext.getVideoContext(it).releaseCurrentPlayer()
        }
    }

}
