/*
 * Helps the vertical-series player pick a resolution, work out where playback should resume, and
 * build a configured TTVideoEngine. selectResolution reads and rewrites two stored resolution
 * preferences, so calling it changes saved state. computePosition reads no shared state: it weighs
 * local, cached, remote and video positions and returns a position together with a mode tag.
 * createEngineFactory wraps a callback and an optional direct URL in a private factory whose
 * createEngine applies settings-driven options, runs the callback, and then sets the URL.
 */
package app.live.vsplayer.util

import app.prefs.LiveSettingKeys2
import android.content.Context
import android.text.TextUtils
import app.core.AppHolder
import app.core.ServiceLocator
import app.live.config2.LocalProgress
import app.live.resolution.AudienceResolution
import app.player.listener.EngineFactory
import app.player.listener.PlayerOptions
import app.prefs.LivePluginProperties
import app.video.model.VideoSource
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.ss.ttvideoengine.Resolution
import com.ss.ttvideoengine.TTVideoEngine
import com.ss.ttvideoengine.model.VideoModel
import com.ss.ttvideoengine.model.VideoRef

/**
 * 用来辅助选择清晰度和计算播放进度
 */
object PlayerHelper {
    fun selectResolution(videoModel: VideoModel): Resolution {
        // A stored HDR choice is swapped for the last-selected value before use, so an HDR name is
        // not matched here.
        if (AudienceResolution.isHdrResolution(LivePluginProperties.LIVE_VS_SELECTED_RESOLUTION.value)) {
            LivePluginProperties.LIVE_VS_SELECTED_RESOLUTION.value =
                LiveSettingKeys2.LIVE_VS_LAST_SELECTED_RESOLUTION.value
        }
        val previousResolutionName = LivePluginProperties.LIVE_VS_SELECTED_RESOLUTION.value
        val tempResolution: Resolution?
        LiveSettingKeys2.LIVE_VS_LAST_SELECTED_RESOLUTION.value = previousResolutionName
        val resolutions = videoModel.supportResolutions
        if (TextUtils.isEmpty(previousResolutionName)) {
            tempResolution = AudienceResolution.pickDefaultResolution(
                resolutions, AppHolder.application
            )
        } else {
            // The match compares each resolution's video-type string with the key built from the
            // stored name; no match, or a null list, falls through to Standard.
            tempResolution = resolutions?.find {
                it.toString(VideoRef.TYPE_VIDEO) == AudienceResolution.getResolutionKey(
                    false, previousResolutionName
                )
            }
        }
        return tempResolution ?: Resolution.Standard
    }

    /**
     * 通过对比用户的上次进度和从服务器获取的上次进度，来计算用户真正的播放进度
     */
    fun computePosition(
        currentTimeMs: Long, localProgress: LocalProgress, cachedPosition: Long, preferRemoteFirst: Boolean,
        remoteProgress: Long,
        isPreferRemoteFirst: Boolean, videoPos: Long, duration: Int,
        posOffset: Int = 0, hasTransVid: Boolean = true, transVidPos: Long = 0
    ): PlayPosition {
        // Local progress is used only while its timestamp is still ahead of currentTimeMs and its
        // duration is non-zero. For example, with currentTimeMs 1000, ts 2000 and duration 0,
        // cachedPosition is used.
        val localPos = if (currentTimeMs >= localProgress.ts) {
            cachedPosition
        } else {
            localProgress.duration.takeIf { it != 0L } ?: cachedPosition
        }
        // A position within the last 5 s counts as finished and restarts at 0. For example,
        // duration 60000 and localPos 56000 give 0.
        val pos = if (localPos >= duration - 5000L) 0L else localPos
        var mode = 0
        // preferRemoteFirst only decides the order of sources; isPreferRemoteFirst only decides
        // whether a remote value is tagged mode 2 or 3. When remote is preferred first, a
        // remoteProgress of 0 falls through to the video or local position.
        val usePos = if (preferRemoteFirst) {
            if (remoteProgress > 0) {
                if (isPreferRemoteFirst) {
                    mode = 2
                    remoteProgress
                } else {
                    mode = 3
                    remoteProgress
                }
            } else if (videoPos > 0) {
                mode = 1
                videoPos
            } else if (pos > 0) {
                mode = 1
                pos
            } else {
                mode = 0
                0L
            }
        } else {
            if (videoPos > 0) {
                mode = 1
                videoPos
            } else if (pos > 0) {
                mode = 1
                pos
            } else if (remoteProgress >= 0) {
                if (isPreferRemoteFirst) {
                    mode = 2
                    remoteProgress
                } else {
                    mode = 3
                    remoteProgress
                }
            } else {
                mode = 0
                0L
            }
        }
        val adjustedPos = usePos + posOffset
        // With hasTransVid false, a transVidPos from 1 up to adjustedPos − 1 resets playback to 0
        // with mode 0.
        val finalPos = if (!hasTransVid && transVidPos in 1L until adjustedPos) {
            mode = 0
            0L
        } else {
            if (mode == 1) {
                // Mode 1 positions rewind by 10 s, but the first 10 s and the last 10 s before
                // duration restart at 0. For example, with duration 60000, 45000 gives 35000 and
                // 55000 gives 0; 70000 is not below duration, so it gives 60000.
                if (adjustedPos <= 10000L || (adjustedPos < duration && adjustedPos >= duration - 10000L)) {
                    mode = 0
                    0L
                } else {
                    adjustedPos - 10000L
                }
            } else {
                adjustedPos
            }
        }
        return PlayPosition(finalPos, mode)
    }

    /**
     * [onRemedyAction]: 补救板
     * [directUrl]: 使用 playUrl 直接播放
     */
    fun createEngineFactory(
        directUrl: String?, onRemedyAction: (TTVideoEngine) -> Unit = {}
    ): EngineFactory = RemedyEngineCreator(onRemedyAction, directUrl)


    /**
     * Each createEngine call builds a fresh engine; only the callback and URL are shared between
     * calls.
     */
    private class RemedyEngineCreator(
        private val onRemedyAction: (TTVideoEngine) -> Unit,
        private val directUrl: String?
    ) : EngineFactory {

        override fun createEngine(
            context: Context, engineType: Int, source: VideoSource, options: PlayerOptions
        ) = TTVideoEngine(
            context, engineType,
            if (LiveSettingKeys.LIVE_VS_VIDEO_OPTIMIZE_CONFIG.value.engineLooper) {
                // The looper option goes into the constructor map only when the engineLooper
                // setting is on; otherwise the map is null.
                mapOf("enable_looper" to true)
            } else {
                null
            }
        ).apply {
            setIntOption(17, 1)
            if (LiveSettingKeys.LIVE_VS_ENTER_PRELOAD.value) {
                setIntOption(160, 1) // 开启ttvideoengine 预加载功能
            }
            if (LiveSettingKeys.LIVE_VS_EPISODE_PLAYER_USE_HARDCORE.value) {
                setIntOption(7, 1)
            }

            setIntOption(510, 1)
            val b = LiveSettingKeys.LIVE_VS_VIDEO_OPTIMIZE_CONFIG.value.methodOpt
            if (b) {
                // The methodOpt setting turns on this option and async init together.
                setIntOption(198, 1)
                setAsyncInit(true, 0)
            }

            val action =
                ServiceLocator.getService(com.bytedance.android.livehostapi.platform.IHostAction::class.java)


            val effectInfo = action?.getColorWeakModelEffectInfo()
            if (effectInfo != null) {
                throw NullPointerException()
            }

            // The callback runs after every option above, so it can override them, and before the
            // direct URL is set.
            onRemedyAction(this)
            // A null or empty URL leaves the source unset here.
            if (!directUrl.isNullOrEmpty()) {
                directUrl.apply { setDirectURL(this) }
            }
        }
    }
}
