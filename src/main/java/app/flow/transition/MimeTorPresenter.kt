/*
 * Drives the playback side of a friend KTV session by joining three flows. SEI models read from
 * the stream become actions on the sing state machine. Side effects from that machine start, pause
 * or stop the accompaniment through a KtvCoreController. Lyrics and play-control messages go back
 * out as SEI fields on the live stream. The controller is created lazily and published on the
 * scene view model singleton, and its player events are subscribed the first time
 * `ktvCoreController` is read. Play-duration bookkeeping (`currentSongId`, `playStartTime`,
 * `totalPlayDuration`) and end flags (`isResumed`, `isRestarting`, `endType`) are shared by the
 * player events, `removeSong` and `finishSong`.
 */
package app.flow.transition

import ktv.main.scene.KtvMainSceneViewModel
import app.common.util.ErrorToaster
import app.common.util.rx.RxTransformers
import app.common.util.RxUtils
import app.common.util.ScreenUtils2
import app.common.util.StateMachine
import app.common.util.ToastUtils
import app.core.ServiceLocator
import app.common.util.StateMachine.StateEvent.PlayerStateChange
import app.flow.transition.FlowContract.SingAction
import app.flow.transition.FlowContract.SingAction.*
import app.flow.transition.FlowContract.SingEffect
import app.flow.transition.FlowContract.SingEffect.*
import app.flow.transition.FlowContract.SingState
import app.flow.transition.FlowContract.SingState.*
import app.ktv.conflict.KtvComponent
import app.ktv.conflict.KtvCoreController
import app.ktv.conflict.KtvFeatures
import app.ktv.config.KtvApiReporter
import app.ktv.config.KtvStatsReporter
import app.ktv.config.isSameMusicAndSinger
import app.ktv.music.stats.KtvReporter
import app.ktv.sei.KtvSeiModelCompat
import app.ktv.sei.commandMessage
import app.ktv.sei.lyricsMessage
import app.ktv.sei.playControlMessage
import app.ktv.state.KtvMode
import app.live.flag.FrameSaver
import app.live.message.AccompanimentSong
import app.live.player.state2.PlayStateHolder
import app.live.ui.PlayState
import app.network.api.NetworkManager
import com.bytedance.android.live.network.response.ApiResponse
import app.ui.util.IntervalTimer
import androidx.lifecycle.MutableLiveData
import com.bytedance.android.live.renberex.api.IInteractService
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdk.ktvimpl.R
import com.bytedance.android.livesdk.ktvimpl.base.api.KtvRoomApi
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.ss.avframework.livestreamv2.ILiveStream
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import live.util2.LiveUtils
import org.json.JSONObject
import java.util.concurrent.TimeUnit

/**
 * 好友 KTV 状态管理器（播放端）
 * 处理状态机的 Snapshot Effect 和歌词管理
 */
class MimeTorPresenter(
    private val stateMachine: StateMachine<SingState, SingAction, SingEffect>,
    private val isHost: Boolean,
    private val room: Room,
    private val disposables: CompositeDisposable,
    private val liveStream: FrameSaver?,
    private val singerUpdateAction: (Int, Long) -> Unit
) : EffectStrategy() {
    /**
     * KTV 状态提供者（延迟初始化）
     */
    private val stateProvider: KtvCoreController by lazy {
        // The lazy body runs at most once per presenter, so the stream error listener and the
        // event subscription below are attached once, on the first read of `ktvCoreController`,
        // including a read from `reset` or `releasePlayer`.
        liveStream?.setErrorListener(StreamErrorReporter)
        // 尝试从ViewModel获取已存在的实例
        var result = KtvMainSceneViewModel.getInstance().ktvCoreController.value
        if (result == null) {
            result = KtvCoreController(liveStream)
        }
        // It is written back in both cases, so the view model and this presenter hold the same
        // instance.
        KtvMainSceneViewModel.getInstance().ktvCoreController.value = result

        // The subscription is held by the shared CompositeDisposable, so it lives until the owner
        // clears that composite.
        disposables.add(result.eventSubject.subscribe { event ->
            when (event) {
                is PlayState.Idle -> {
                    // On Idle the song is no longer counted as sung to the end. If a song is
                    // loaded, the machine seeks to 10 ms and lyrics go out with player state 3.
                    // `isRestarting` is cleared so that the next Ended event is handled again.
                    isResumed = false
                    if (stateMachine.state.currentMusic != null) {
                        dispatch(SeekAction(null, null, 10L))
                        sendLyrics(3)
                    }
                    isRestarting = false
                }

                is PlayState.Ended -> {
                    // `isRestarting` stops repeated Ended events from removing the same song twice
                    // until an Idle event arrives.
                    if (!isRestarting) {
                        // Setting `isResumed` first keeps `removeSong` from overwriting `endType`
                        // with "cut", so a natural end is reported as "normal" and counted as
                        // full.
                        isResumed = true
                        isRestarting = true
                        endType = "normal"
                        removeSong()
                    }
                }

                is PlayState.Timed2 -> {
                    stateMachine.state.currentMusic?.also { playing ->
                        if (stateMachine.state is SingingState) {
                            // The seek position adds the preview offset in seconds, scaled to
                            // milliseconds, to the player time. For example, `previewStartTime` 30
                            // and `timeMillis` 5000 give 30 * 1000 + 5000 = 35000 ms.
                            dispatch(SeekAction(playing, null, (playing.songDetail.previewStartTime * 1000 + event.timeMillis).toLong()))
                            // `sendLyrics` only sends when `currentLyricIndex` differs from the
                            // last index sent, so repeated ticks on the same index send nothing.
                            sendLyrics(0)
                        }
                    }
                }

                else -> {}
            }
        })

        return@lazy result
    }

    private var lastSeiModel: KtvSeiModelCompat? = null
    /**
     * This is compared with `lastLyricIndex` to decide whether `sendLyrics` emits. It is internal,
     * so it can be changed from outside this class.
     */
    internal var currentLyricIndex = 0
    private var currentSongId: Long = 0L // 当前歌曲ID
    private var totalPlayDuration: Long = 0L // 单首歌曲已播放时长（毫秒）
    /**
     * A value of 0 means no play segment is being timed, for example while paused or after a
     * report.
     */
    private var playStartTime: Long = 0L // 上次开始播放的时间戳
    private var isResumed = false; // 是否完整唱完，上报为 is_full
    private var pendingTimer: Disposable? = null // 歌词为空时启动的定时器
    /**
     * Set while an Ended event is being handled and cleared on Idle.
     */
    private var isRestarting = false
    /**
     * Starts at -1, so the first `sendLyrics` call with `currentLyricIndex` 0 passes the change
     * check.
     */
    private var lastLyricIndex = -1

    /**
     * Mirrors the controller's paused flag after a song is set and after each pause toggle.
     */
    internal val ktvStateLiveData = MutableLiveData<Boolean>()

    /**
     * Takes the values "normal", "cut" or "break" and is sent with the play-duration report in
     * `finishSong`.
     */
    private var endType = "normal"

    /**
     * KTV 播放状态（代理到 stateProvider）
     */
    internal val ktvCoreController: KtvCoreController
        get() = stateProvider


    override fun onSeiReceived(seiModel: KtvSeiModelCompat) {
        // The state change is reported only when the model differs from the previous one by
        // equals, so a repeated identical SEI is not reported again.
        if (seiModel != lastSeiModel) {
            KtvApiReporter.reportMusicCall(
                "ktv_state_change",
                stateMachine.state.currentMusic,
                isHost,
                stateMachine.state.currentMusic?.songDetail?.orderInfo?.userInfo?.userId ?: 0L,
                seiModel.state,
                seiModel.orderInfo?.songTitle ?: "",
                seiModel.id
            )
            lastSeiModel = seiModel
        }
        when (seiModel.state) {
            // SEI state 0 always restarts the machine.
            0 -> {
                dispatch(StartAction)
            }

            1 -> {
                // For another user's order, `endType` becomes "cut" when `PlayStateHolder` holds 2
                // and "break" otherwise, and the machine restarts. For the current user's own
                // order, the empty-lyrics timer is cancelled and the first visible queued song may
                // be queued as next.
                if (!isCurrentUser(seiModel.orderInfo?.userId ?: 0L)) {
                    endType = if (PlayStateHolder.getInstance().value == 2) {
                        "cut"
                    } else {
                        "break"
                    }
                    dispatch(StartAction)
                } else {
                    // 当前是自己点歌
                    // 清除之前的定时器
                    pendingTimer?.dispose()
                    // 检查是否需要切歌
                    val ktvViewModel = KtvMainSceneViewModel.getInstance()
                    val nextMusic = ktvViewModel.getVisibleSelectedMusicList().getOrNull(0)
                    if (nextMusic != null && isCurrentUserSong(nextMusic.songDetail)) {
                        val currentMusic = stateMachine.state.currentMusic
                        // The next song is queued only if it differs from the current one by id,
                        // so a duplicate SEI does not queue the same song again.
                        if (currentMusic?.songDetail?.id != nextMusic.songDetail.id) {
                            dispatch(SetNextMusicAction(nextMusic))
                        }
                    }
                }
            }

            2 -> {
                // SEI state 2 restarts the machine only for another user's order. Any state other
                // than 0, 1 or 2 is ignored.
                if (!isCurrentUser(seiModel.orderInfo?.userId ?: 0L)) {
                    dispatch(StartAction)
                }
            }
        }
    }

    /**
     * The raw SEI JSON is ignored; only the parsed model is handled in `onSeiReceived`.
     */
    override fun onSeiJson(
        seiModel: KtvSeiModelCompat,
        sourceSei: JSONObject
    ) {
    }

    override fun onStateChanged(valid: PlayerStateChange<SingState, SingAction, SingEffect>) {
        when (val effect = valid.sideEffect) {
            is SnapshotEffect -> {
                // A new song starts a fresh timing segment. `totalPlayDuration` is not cleared
                // here but in `finishSong`, after it has been reported for the matching song id.
                effect.also { currentSongId = it.musicPanel.songDetail.id
                    playStartTime = System.currentTimeMillis()  // ✅ 记录开始播放时间
                    // 播放场次上报
                    KtvReporter.reportPlay(
                        it.musicPanel.fromRequestType,
                        it.musicPanel.songDetail.title,
                        it.musicPanel.songDetail.id,
                        it.musicPanel.getSongIdsString(),
                        it.musicPanel.songDetail.author
                    )
                }
                // 开始新的歌曲
                // 通知框架层设置歌曲
                effect.also { it.musicPanel.pageSize = 5
                    // 未配置原唱模式时按默认完整音轨开关决定
                    var originMode = KtvFeatures.getKtvOriginMode()
                    // Origin mode 0 means it is not configured. The default-full-track setting
                    // then picks 1 when true and 2 when false.
                    if (originMode == 0) {
                        originMode = if (LiveUtils.getSetting<Boolean>(
                                LiveConfigSettingKeys.LIVE_KTV_DEFAULT_FULL_TRACK_ENABLE,
                                "LiveConfigSettingKeys.LI\u2026DEFAULT_FULL_TRACK_ENABLE",
                                "LiveConfigSettingKeys.LI\u2026ULT_FULL_TRACK_ENABLE.value"
                            )
                        ) 1 else 2
                    }
                    // The song is handed to the shared controller in FRIEND_KTV mode together with
                    // the chosen origin mode.
                    ktvCoreController.setBgmMusic(
                        it.musicPanel,
                        KtvMode.FRIEND_KTV,
                        originMode
                    )
                    ktvStateLiveData.value = ktvCoreController.paused
                }
                // 歌词为空时启动定时器，每 3 秒触发一次
                if (effect.snapshot.currentLyricsLines.isNullOrEmpty()) {
                    // Any earlier timer is disposed before it is replaced, so at most one interval
                    // runs for a snapshot without lyrics.
                    pendingTimer?.also { if (!it.isDisposed) it.dispose() }
                    // Ticks every 3 seconds, subscribed on the io scheduler and observed on the
                    // main thread. Each tick goes to SessionRefreshConsumer with this presenter
                    // and the song id. The timer is disposed by `reset` and by an own-order SEI
                    // with state 1.
                    pendingTimer = RxUtils.observeOnMain(IntervalTimer.interval(3, TimeUnit.SECONDS)
                        .subscribeOn(Schedulers.io()))
                        .subscribe(
                            SessionRefreshConsumer(this, effect.musicPanel.songDetail.id)
                        )
                }
            }

            is LyricsToggleEffect -> {
                // 结束当前播放
                finishSong(valid.toState.currentMusic, effect.enabled)
            }

            is ShowErrorEffect -> {
                // 释放资源
                ktvCoreController.releaseBgm()
                // The released controller is also cleared from the view model. Passing true lets
                // `finishSong` clear the singer flag.
                KtvMainSceneViewModel.getInstance().ktvCoreController.value = null
                finishSong(stateMachine.state.currentMusic, true)
            }

            is CloseEffect -> {
                // The pause is toggled first, so `paused` read afterwards is the new state that is
                // broadcast over SEI and mirrored in the live data.
                ktvCoreController.togglePause()
                val isPaused = ktvCoreController.paused
                val currentMusic = stateMachine.state.currentMusic
                // When no song is loaded, 0 is sent as the song id.
                val songId = currentMusic?.songDetail?.id ?: 0L
                sendSeiData(playControlMessage(isPaused, songId)) // 暂停/播放状态
                ktvStateLiveData.value = ktvCoreController.paused

                // ✅ 暂停/播放状态变化时，累计时长
                if (stateMachine.state.currentMusic?.songDetail?.id == currentSongId) {
                    // Time is counted only while the current song matches the recorded id.
                    // Example: play starts at 10000, pause at 25000 adds 15000 and sets the start
                    // to 0, and resume at 40000 opens a new segment.
                    if (ktvCoreController.paused) {
                        // 暂停：累计时长
                        totalPlayDuration += System.currentTimeMillis() - playStartTime
                        playStartTime = 0L
                    } else {
                        // 播放：重新开始计时
                        playStartTime = System.currentTimeMillis()
                    }
                }
            }

            else -> {}
        }
    }

    override fun reset() {
        // Clears the component's controller reference, cancels the lyrics timer, releases the
        // accompaniment and unpublishes the controller, in that order.
        KtvComponent.getInstance()?.ktvCoreController?.value = null
        pendingTimer?.dispose()
        ktvCoreController.releaseBgm()
        KtvMainSceneViewModel.getInstance().ktvCoreController.value = null
        // The machine restarts only when it is not already loading, so repeated resets do not
        // stack StartActions.
        if (stateMachine.state !is LoadingState) {
            dispatch(StartAction)
        }
    }

    /**
     * 删除歌曲
     */
    internal fun removeSong() {
        // A song removed before an Ended event is reported as "cut".
        if (!isResumed) {
            endType = "cut"
        }
        val ktvViewModel = KtvMainSceneViewModel.getInstance()
        // Index 1 is the entry after the head of the visible list. The end toast is skipped when
        // that entry is the current user's song or when audio talk is running.
        val nextMusic = ktvViewModel.getVisibleSelectedMusicList().getOrNull(1)
        var isNextOwnSong = false
        if (isCurrentUserSong(nextMusic?.songDetail)) {
            isNextOwnSong = true
        }
        if (!isNextOwnSong) {
            var isAudioTalkRunning =
                ServiceLocator.getService(IInteractService::class.java).audioTalkService.isRunning
            if (!isAudioTalkRunning) {
                ToastUtils.showResToast(R.string.garvinia_ktv_room_sing_end)
            }
        }
        // The start time feeds the latency fields of both the success and the failure reports.
        val start = System.currentTimeMillis()
        // Nothing is requested when no song is loaded.
        stateMachine.state.currentMusic?.also { musicPanel ->
            disposables.add(
                NetworkManager.getInstance().getService(KtvRoomApi::class.java)
                    .removeSong(
                        room.id,
                        room.id,
                        musicPanel.songDetail.id,
                        musicPanel.songDetail.orderInfo?.userInfo?.userId ?: 0L,
                        true,
                        musicPanel.songDetail.songType
                    )
                    .compose(RxTransformers.applySchedulers())
                    .subscribe(
                        RemoveSongConsumer(musicPanel, this, start),
                        Consumer {
                            // On failure, the exception and a failed call with code 0 are
                            // reported, then an error toast is shown.
                            KtvApiReporter.reportApiException("remove_song", start, it)
                            KtvApiReporter.reportApiCall(
                                false,
                                "multi_ktv_remove_song",
                                start,
                                false,
                                0,
                                it,
                                ""
                            )
                            ErrorToaster.showError(ScreenUtils2.getContext(), it)
                        }
                    )
            )
        }
    }

    /**
     * 根据当前播放进度更新歌词
     *
     * @param playerState 播放状态
     * @note 这个方法根据当前播放时间找到对应的歌词行
     */
    private fun sendLyrics(playerState: Int) {
        (stateMachine.state as? SingingState)?.also { state ->
            if (lastLyricIndex != currentLyricIndex && state.snapshot.currentLyricsLines.size > 0) {
                // Progress from the snapshot is in milliseconds; `lyricsProgress` divides it by
                // 1000 to get seconds.
                val startTime = state.snapshot.progress.toLong()
                val currentMusic = state.snapshot.currentLyricsLines
                val songDetail = state.snapshot.currentMusic.songDetail
                val previewStartTime = songDetail.previewStartTime.toFloat()

                // 1. 计算归一化歌词进度
                val lyricsProgress = startTime / 1000f

                // ===== 2. 以下是基于当前时间同步歌词行的逻辑 =====
                // 当前播放位置（毫秒），含试听起始偏移
                val currentProgress = previewStartTime.toLong() * 1000 + startTime

                // Three slots describe the current, next and following lines. A slot left null is
                // sent as absent.
                var index: Int? = null
                var interval: Float? = null
                var lyricText: String? = null

                var nextIndex: Int? = null
                var interval2: Float? = null
                var nextLyricText: String? = null

                var nextNextIndex: Int? = null
                var interval3: Float? = null
                var nextNextLyricText: String? = null

                // A single line is always current, with a fallback interval of 1000f.
                if (currentMusic.size == 1) {
                    index = 0
                    lyricText = currentMusic[0].text
                    interval = 1000f
                } else if (currentMusic.size > 1) {
                    // Finds the first line whose time is at or after the position and takes the
                    // line before it. Example: lines at 0, 4000, 9000 and 15000 with position 6000
                    // stop at i=2, so the current line is 1 with (9000-4000)/1000 = 5.0, the next
                    // is 2 with 6.0, and the following is 3 with the fallback 1000f.
                    for (i in 0 until currentMusic.size) {
                        if (currentProgress <= currentMusic[i].timeMs) {
                            // 找到第一行尚未开始的歌词，当前行取其上一行
                            val current = if (i == 0) 0 else i - 1
                            index = current
                            lyricText = currentMusic[current].text
                            interval = if (currentMusic.size > current + 1) {
                                (currentMusic[current + 1].timeMs - currentMusic[current].timeMs) / 1000f
                            } else {
                                1000f
                            }

                            if (currentMusic.size > current + 1) {
                                nextIndex = current + 1
                                nextLyricText = currentMusic[current + 1].text
                                interval2 = if (currentMusic.size > current + 2) {
                                    (currentMusic[current + 2].timeMs - currentMusic[current + 1].timeMs) / 1000f
                                } else {
                                    1000f
                                }
                            }

                            if (currentMusic.size > current + 2) {
                                nextNextIndex = current + 2
                                nextNextLyricText = currentMusic[current + 2].text
                                interval3 = if (currentMusic.size > current + 3) {
                                    (currentMusic[current + 3].timeMs - currentMusic[current + 2].timeMs) / 1000f
                                } else {
                                    1000f
                                }
                            }
                            break
                        }
                        // 如果已经过了最后一行歌词的时间，仍然使用最后一行
                        if (i == currentMusic.size - 1) {
                            // Past the last line, only the current slot is filled and both next
                            // slots stay null.
                            index = i
                            lyricText = currentMusic[i].text
                            interval = 1000f
                        }
                    }
                }

                // A missing text counts as length 0.
                val totalLyricLength = (lyricText?.length ?: 0)
                    .plus(nextLyricText?.length ?: 0)
                    .plus(nextNextLyricText?.length ?: 0)
                val lyricMaxLength = LiveUtils.getSetting<Int>(
                    LiveConfigSettingKeys.LIVE_KTV_LYRICS_MAX_LENGTH,
                    "LiveConfigSettingKeys.LIVE_KTV_LYRICS_MAX_LENGTH",
                    "LiveConfigSettingKeys.LIVE_KTV_LYRICS_MAX_LENGTH.value"
                )
                // At or above the configured limit, only the third text is blanked; its index and
                // interval are still sent. Example: limit 40 with lengths 15, 14 and 12 gives 41,
                // so it is blanked.
                if (totalLyricLength >= lyricMaxLength) {
                    nextNextLyricText = ""
                }

                val lyricsMessage = lyricsMessage(
                    playerState,
                    songDetail.lyricType,
                    index,
                    interval,
                    lyricText,
                    nextIndex,
                    interval2,
                    nextLyricText,
                    nextNextIndex,
                    interval3,
                    nextNextLyricText,
                    lyricsProgress,
                    songDetail.id,
                    songDetail.duration.toFloat(),
                    previewStartTime,
                    false
                )

                // `sendSeiData` adds the shared anchor, sender, scene and state fields before
                // sending.
                sendSeiData(lyricsMessage)

                // Recording the index sent blocks further sends until `currentLyricIndex` changes.
                lastLyricIndex = currentLyricIndex
            }
        }
    }

    private fun finishSong(musicPanel: AccompanimentSong?, removeLive: Boolean) {
        // 发送结束数据
        if (musicPanel != null) {
            // Command code 6 and the song id are sent over SEI before any reporting.
            sendSeiData(commandMessage(6, musicPanel.songDetail.id))

            // ✅ 只在首次上报
            if (musicPanel.songDetail.id == currentSongId) {
                // ✅ 累计最后一段时长
                if (playStartTime > 0L) totalPlayDuration += System.currentTimeMillis() - playStartTime
                // ✅ 使用累计时长作为播放时长
                val currentPlayDuration = totalPlayDuration
                // 播放时长上报
                KtvReporter.reportPlayDuration(
                    musicPanel.fromRequestType,  // 来源类型
                    musicPanel.songDetail.id,    // 歌曲ID
                    currentPlayDuration / 1000,            // 播放时长（秒）
                    musicPanel.songDetail.title, // 歌曲标题
                    isResumed,                   // 是否完整唱完
                    endType,                     // 结束类型
                    ktvCoreController.switchPending, // 是否使用原唱
                    musicPanel.getSongIdsString(),
                    musicPanel.songDetail.author
                )
                // ✅ 重置状态
                totalPlayDuration = 0L
                // Clearing `currentSongId` means a second `finishSong` for the same song does not
                // report again.
                playStartTime = 0L
                currentSongId = 0L
            }
        }
        // 停止并清理音乐
        // 释放音乐播放器资源
        ktvCoreController.stopMusic()
        // The singer flag is cleared only when it is currently true, after the callback gets 2 and
        // the song id, or 0 when there is no song.
        if (removeLive) {
            KtvMainSceneViewModel.getInstance()
                ?.currentUserIsSinger
                ?.takeIf { it.value }
                ?.also {
                    singerUpdateAction(2, musicPanel?.songDetail?.id ?: 0L)
                    it.value = false
                }
        }
    }

    private fun dispatch(action: SingAction) {
        // Every action, including the ones from RemoveSongConsumer, goes through this single
        // transition call.
        stateMachine.transition(action)
    }

    /** Queues the singer's next song (or any other action) on the sing state machine. */
    fun setupSongPlayState(action: SingAction) {
        dispatch(action)
    }

    /** Releases the accompaniment player. */
    fun releasePlayer() {
        // If this is the first read of the controller, it is created and subscribed here before
        // being released.
        ktvCoreController.releaseBgm()
    }

    /**
     * 发送SEI数据
     *
     * @param json SEI JSON数据
     * @note 在发送前自动添加anchorId和senderUserId
     */
    fun sendSeiData(json: JSONObject) {
        // The caller's JSON object is modified in place. `put` overwrites any "state" key the
        // message already held with 2.
        json.put("anchor_id", room.ownerUserId)
        json.put(
            "sender_user_id",
            ServiceLocator.getService(IUserService::class.java).user().getCurrentUserId()
        )
        json.put("scene", 1)
        json.put("state", 2)
        // With no stream, nothing is sent.
        liveStream?.addSeiField(
            "ktv_sei",
            json,
            1,
            false,
            false
        )
    }

    /**
     * 切换播放/暂停状态
     *
     * @note 根据当前暂停状态发送相应的动作
     */
    fun toggleSinging() {
        // The choice follows the controller's paused flag at call time: ResumeAction when paused,
        // otherwise PauseAction.
        dispatch(if (ktvCoreController.paused) ResumeAction else PauseAction)
    }

    /**
     * Handles a successful removal response for the song captured when the request was made.
     */
    private class RemoveSongConsumer(
        private val song: AccompanimentSong,
        private val presenter: MimeTorPresenter,
        private val startTime: Long
    ) : Consumer<ApiResponse<Any>> {
        override fun accept(value: ApiResponse<Any>) {
            // Both reports run for every response, using its code and log id.
            KtvApiReporter.reportApiFailure(
                "remove_song",
                value.logId,
                value.code,
                startTime
            )
            KtvApiReporter.reportApiCall(
                false,
                "multi_ktv_remove_song",
                startTime,
                true,
                value.code,
                null,
                value.logId
            )
            (isSameMusicAndSinger(song.songDetail, presenter.stateMachine.state.currentMusic?.songDetail))
                .takeIf { it }
                ?.also {
                    // The machine restarts only if the song that was removed is still the current
                    // song with the same singer, so a response arriving after a switch does not
                    // restart.
                    presenter.dispatch(
                        StartAction
                    )
                }
        }
    }

    /**
     * A single shared listener attached in the lazy initialiser that forwards every stream error
     * to the stats reporter.
     */
    private object StreamErrorReporter : ILiveStream.ILiveStreamErrorListener {
        override fun onError(errorCode: Int, subCode: Int, exception: Exception?) {

            KtvStatsReporter.instance.reportLiveStreamStatus(errorCode, subCode, exception)
        }
    }
}
