/*
 * Reacts to each playback transition of the player state machine. It returns early when PatchProxy
 * handles the call or the current player is a NoOpPlayer, and otherwise branches on the event.
 * Preparing, next-preparing, restart and play-again events set both start stamps through
 * markStartTimes. The prepared and first-frame events turn those stamps into elapsed milliseconds
 * for the recorder, then reset them to -1, so each stamp is reported at most once. Other events
 * drive PlayerSurfaceController, VideoInfoRecorder and bufferingInfoRecorder, and the shared flag
 * PlayerController2.isSwitchingPlayer gates buffering entry and is cleared on the first frame.
 */
package app.player.flow

import android.os.SystemClock
import app.player.async.NoOpPlayer
import app.player.error.GenericPlaybackError
import app.settings.core.SettingsCenter
import app.video.stats.PlayTimingState
import app.video.stats.PlayerEventDispatcher
import app.video.stats.PlayerEventListener
import app.video.stats.VideoInfoRecorder
import appnav.PlayerSurfaceController
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.setting.settings.AwemeSettingsIncSDK

/**
 * 监听播放器状态机的状态转换，处理各类 PlayerEvent，
 * 通过 PlayerEventListener 上报埋点。
 */
internal class PlayerTransitionRecorder constructor(
    private val delegate: PlayerProvider,
    private val urlProvider: VideoUrlSource,
    private val recorder: PlayerEventListener = PlayerEventDispatcher
) : Listener {
    /**
     * Uptime millis of the last start stamp; -1 means unset, so no prepare cost is reported.
     */
    private var loadStartTime: Long = -1
    /**
     * Start stamp for first-frame time; -1 means unset, so no first-frame cost is reported.
     */
    private var bufferStartTime: Long = -1
    /**
     * Entered only while switching players, but left on every LeaveBufferEvent.
     */
    private val bufferingInfoRecorder = PlayTimingState(urlProvider)

    override fun onResult(transition: PlayerTransition.Transition.PlaybackTransition<out PlayerState2, out PlayerState, out PlayerEvent>) {
        // When PatchProxy reports the call as handled, none of this method's own steps run.
        if (PatchProxy.proxy(arrayOf<Any>(transition), this, changeQuickRedirect, false, 137190).isSupported) {
            return
        }
        val player = delegate.getPlayer()
        // A NoOpPlayer has nothing to measure, so every event is ignored for it.
        if (player is NoOpPlayer) {
            return
        }
        when (val event = transition.event) {
            // 开始准备、下一个准备、重新播放 → 记录起始时间并上报视频宽高
            PlayerEvent.StartPreparingEvent,
            PlayerEvent.NextPreparingEvent,
            PlayerEvent.RestartEvent -> {
                markStartTimes()
                // Video size is reported only when the new state is a PlayState; the stamps are
                // already set either way.
                val state = transition.state as? PlayerState.PlayState  ?: return
                recorder.onVideoInfo(state.model.width, state.model.height)
            }
            // 播放器准备就绪
            PlayerEvent.PlayerPreparedEvent -> {
                if (loadStartTime >  0) {
                    // Example: stamped at uptime 10000 ms and prepared at 10350 ms gives a prepare
                    // cost of 350.
                    val prepareTime =  (SystemClock.uptimeMillis() - loadStartTime).toInt()
                    recorder.onPrepareCost(player.getType(), prepareTime, urlProvider.isH265())
                }
                loadStartTime = -1
                if (SettingsCenter.obtain(AwemeSettingsIncSDK::class.java).useH265()) {
                    recorder.onH265Enabled(player.getType(), urlProvider.isH265())
                }
            }
            // 首帧渲染回调
            is PlayerEvent.FirstFrameRenderedEvent -> {
                // Computed before the guard; when the stamp is -1 the value goes unused because
                // the report below is skipped.
                val firstFrameTime = (SystemClock.uptimeMillis() - bufferStartTime).toInt()
                val isBetterFirstFrameEnable = event.rendered
                if (bufferStartTime >  0) {
                    recorder.onFirstFrame(player.getType(), firstFrameTime, urlProvider.isH265(), isBetterFirstFrameEnable)
                }
                bufferStartTime = -1
                // Play success is reported on every first frame, even when no start stamp exists.
                recorder.onPlaySucceeded(player.getType())
                // The switched player shows its first frame: the switch is over.
                PlayerController2.isSwitchingPlayer = false
                PlayerSurfaceController.onFirstFrameRendered()

            }
            // 暂停 → Surface 隐藏
            PlayerEvent.EnterPausedEvent -> {

                PlayerSurfaceController.hideSurface()
            }
            // 重播 → Surface 重新显示
            PlayerEvent.PlayAgainEvent -> {
                markStartTimes()
                VideoInfoRecorder.uploadStableInfo()
                PlayerSurfaceController.showSurface()
            }
            // 停止 → 上报信息，Surface 按需隐藏
            PlayerEvent.EnterStopEvent -> {
                VideoInfoRecorder.uploadStableInfo()
                PlayerSurfaceController.resetSurface()
                // A stop coming from Paused skips hiding, since EnterPausedEvent already hides the
                // surface.
                if (transition.fromState != PlayerState2.Paused) {
                    PlayerSurfaceController.hideSurface()
                }
            }
            // 播放完成
            PlayerEvent.PlayCompletedEvent -> {
                VideoInfoRecorder.uploadStableInfo()
                PlayerSurfaceController.resetSurface()
                PlayerSurfaceController.showSurface()
            }
            // 开始/恢复播放
            is PlayerEvent.StartToPlayEvent,
            is PlayerEvent.ResumePlayingEvent -> {

                PlayerSurfaceController.onPlayStarted()
            }
            // ErrorHappenEvent → 过滤 GenericPlaybackError，其他上报失败埋点
            is PlayerEvent.ErrorHappenEvent -> {
                val error = event.reason
                // GenericPlaybackError is left out of the failure report; any other reason counts
                // as failed.
                if (error !is GenericPlaybackError) {
                    recorder.onPlayFailed(player.getType())
                }
            }
            // EnterBufferEvent → 仅在切换播放器时记录进入缓冲的时间和网速
            is PlayerEvent.EnterBufferEvent -> {
                if (PlayerController2.isSwitchingPlayer) {
                    bufferingInfoRecorder.enterBuffering()
                }
            }
            // LeaveBufferEvent → 计算缓冲时长并上报
            is PlayerEvent.LeaveBufferEvent -> {
                bufferingInfoRecorder.leaveBuffering()
            }
            else -> { }
        }

    }

    private fun markStartTimes() {
        // When PatchProxy handles the call, neither stamp is set and both keep their old values.
        if (PatchProxy.proxy(arrayOf<Any>(), this, Companion.changeQuickRedirect, false, 137189).isSupported) {
            return
        }
        // Both stamps are set together, so prepare time and first-frame time are measured from the
        // same start.
        loadStartTime = SystemClock.uptimeMillis()
        bufferStartTime = SystemClock.uptimeMillis()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
