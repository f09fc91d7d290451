/*
 * Periodically broadcasts the anchor's KTV playback state as SEI messages through the dispatcher.
 * Each start method disposes the one shared pingTask before subscribing a new timer, so only the
 * newest ping stream keeps running, and stopPing ends it. The lyrics and paused variants refill a
 * reused SeiConfig (seiStats or pausedSeiStats) from the core controller and view model on every
 * tick and send its JSON. The no-lyrics variant builds a command message instead. The status
 * helpers turn view model and core controller state into the numeric codes that all three payloads
 * share.
 */
package app.privinix.anchor

import app.ktv.config.KtvConfigs
import app.ktv.config.millisToFloat
import app.ktv.conflict.KtvCoreController
import app.ktv.sei.SeiConfig
import app.ktv.sei.SeiDispatcher
import app.ktv.sei.commandMessage
import app.ktv.sei.configToJson
import app.live.message.SongInfo
import app.logging.LogUtils
import app.ui.util.IntervalTimer
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit

class KtvSeiController(
    val viewModel: KtvSongViewModel,
    val coreController: KtvCoreController,
    val liveStream: SeiDispatcher,
) {
    /** SEI 发送间隔（秒） */
    val pingIntervalSeconds = KtvConfigs.lyricsOptimizeOption.pingInterval

    /** 当前主播用户ID */
    val anchorUserId = viewModel.room.ownerUserId

    var sendEnabled = false

    /** PING 定时任务 */
    var pingTask: Disposable = Disposables.disposed()

    /** 播放中 SEI 数据对象 */
    val seiStats = SeiConfig()

    /** 暂停时 SEI 数据对象 */
    val pausedSeiStats = SeiConfig()

    fun logInfo(message: String) {
        LogUtils.info("PriviNixAnchorController", message)
    }

    // ========== 播放状态工具 ==========

    private fun getPlayStatus(): Int {
        // Used as the "mode" value: 1 while the view model is not ready, 0 once it is.
        return if (!viewModel.isReady()) 1 else 0
    }

    /** 无歌曲为 0，否则按暂停状态取 2 或 1 */
    private fun getKtvStatus(): Int {
        // For example, a panel that is loaded and not paused gives 2.
        return if (coreController.musicPanel == null) 0
        else if (!coreController.paused) 2
        else 1
    }

    /** 评分面板是否可见 */
    private fun isScoreVisible(): Boolean {
        // Only the first song in the list is checked. A null or empty list gives false.
        viewModel.observeSongList().value?.takeIf { it.isNotEmpty() }?.let {
            return viewModel.isMusicPlayable(it.first())
        }
        return false
    }

    // ========== PING 定时器 ==========

    /** 有歌词时定时发送 SEI */
    fun startPingWithLyrics() {
        // Runs only when enablePing and pingInterval are both positive. If either is 0 or less,
        // nothing happens and any ping task already running keeps going.
        if (!(KtvConfigs.lyricsOptimizeOption.enablePing <= 0
                || KtvConfigs.lyricsOptimizeOption.pingInterval <= 0)
        ) {
            // The old timer must be disposed before it is replaced, or both would keep sending
            // SEI.
            pingTask.dispose()
            logInfo("有歌词，开始ping")
            pingTask = createPingObservable()
                .subscribe(Consumer { aLong: Long? ->
                    val musicPanel = coreController.musicPanel
                    val detail: SongInfo? = musicPanel?.songDetail
                    // Every field is rewritten on each tick. When no song is loaded, the nulls
                    // replace the earlier values, so no stale song data is sent.
                    seiStats.id = detail?.id
                    // Positions are converted from milliseconds with millisToFloat. A null
                    // position stays null.
                    seiStats.start = coreController.startPosition?.let { millisToFloat(it) }
                    seiStats.anchorId = anchorUserId
                    seiStats.mode = getPlayStatus()
                    seiStats.cmd = 0
                    seiStats.duration = coreController.totalDuration?.let { millisToFloat(it) }
                    seiStats.playTime = coreController.currentPosition?.let { millisToFloat(it) }
                    // The lyric URLs are joined with joinToString's default ", " separator.
                    seiStats.lyricUrl = detail?.lyricUrlList?.joinToString()
                    seiStats.musicPlayStatus = getKtvStatus()
                    seiStats.lyricsOffset = detail?.previewStartTime?.toFloat()
                    seiStats.lyricsType = detail?.lyricType
                    seiStats.senderUserId = anchorUserId
                    seiStats.coverUrl = detail?.newCoverUrl
                    // This is true only when the song index is 1, autoSwitch is on, and the first
                    // queued song is playable.
                    seiStats.showScore = viewModel.observeSongIndex().value == 1 && viewModel.autoSwitch && isScoreVisible()
                    liveStream.sendSeiThrottled("ktv_sei", seiStats.configToJson())
                })
        }
    }

    /** 没有歌词时定时发送 SEI */
    fun startPingWithoutLyrics() {
        pingTask.dispose()
        logInfo("没有歌词，开始ping")
        pingTask = createPingObservable()
            .subscribe(Consumer { aLong: Long? ->
                val musicPanel = coreController.musicPanel
                // Sends command 3 and falls back to id 0L and an empty cover URL when no song is
                // loaded. It reads ownerUserId directly instead of using anchorUserId.
                liveStream.sendSeiThrottled(
                    "ktv_sei",
                    commandMessage(3, musicPanel?.songDetail?.id ?: 0L)
                        .put("mode", getPlayStatus())
                        .put("cover_url", musicPanel?.songDetail?.newCoverUrl ?: "")
                        .put("anchor_id", viewModel.room.ownerUserId)
                        .put("music_play_status", getKtvStatus())
                        .put("show_score", viewModel.observeSongIndex().value == 1 && viewModel.autoSwitch && isScoreVisible())
                )
            })
    }

    /**
     * Uses pingIntervalSeconds, which is read once when the controller is built.
     * startPingWithLyrics, by contrast, checks the live config value.
     */
    fun createPingObservable(): Observable<Long> {
        return IntervalTimer.interval(
            0, pingIntervalSeconds.toLong(),
            TimeUnit.SECONDS
        )
    }

    /** 歌曲暂停（或无歌曲播放）时定时发送 SEI */
    fun startPingWhilePaused() {
        // If a song is playing, this returns without touching pingTask.
        if (!viewModel.isPlaying()) {
            pingTask.dispose()
            logInfo("歌曲暂停（或者无歌曲播放），开始ping暂停时的sei")
            pingTask = createPingObservable()
                .subscribe(Consumer { aLong: Long? ->
                    val musicPanel = coreController.musicPanel
                    val detail: SongInfo? = musicPanel?.songDetail
                    pausedSeiStats.id = detail?.id
                    pausedSeiStats.start = coreController.startPosition?.let { millisToFloat(it) }
                    pausedSeiStats.anchorId = anchorUserId
                    pausedSeiStats.mode = getPlayStatus()
                    pausedSeiStats.cmd = 0
                    pausedSeiStats.duration = coreController.totalDuration?.let { millisToFloat(it) }
                    pausedSeiStats.playTime = coreController.currentPosition?.let { millisToFloat(it) }
                    pausedSeiStats.lyricUrl = detail?.lyricUrlList?.joinToString()
                    pausedSeiStats.musicPlayStatus = getKtvStatus()
                    pausedSeiStats.lyricsOffset = detail?.previewStartTime?.toFloat()
                    pausedSeiStats.lyricsType = detail?.lyricType
                    pausedSeiStats.senderUserId = anchorUserId
                    pausedSeiStats.coverUrl = detail?.newCoverUrl
                    // This is evaluated on each tick. The paused timer is not stopped
                    // automatically, so it reports 3 if playback resumes while it is still
                    // running.
                    pausedSeiStats.scene = if (viewModel.isPlaying()) 3 else 0
                    pausedSeiStats.showScore = viewModel.observeSongIndex().value == 1 && viewModel.autoSwitch && isScoreVisible()
                    liveStream.sendSeiThrottled("ktv_sei", pausedSeiStats.configToJson())
                })
        }
    }

    /** 停止 PING */
    fun stopPing() {
        logInfo("停止发送sei，purely")
        // Disposing an already disposed task does nothing, so calling this repeatedly is harmless.
        pingTask.dispose()
    }
}
