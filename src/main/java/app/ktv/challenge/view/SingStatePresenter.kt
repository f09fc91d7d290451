/*
 * Runs the host side of a KTV sing session: it keeps a repeating SEI heartbeat for a numeric
 * state, forwards incoming state SEI with shared fields added, and asks once for the singing hot
 * rank near a song's end. State-machine side effects drive it: idle calls reset, error
 * re-subscribes to the selected-song list, and panel switches the heartbeat to state 2. The
 * stopped flag, currentState and three disposables are shared by these paths. After reset,
 * beginPing does nothing until restartPingForSongList clears stopped. Each tick and each forwarded
 * message goes through appendSeiFields, which sends through seiSender.
 */
package app.ktv.challenge.view

import android.util.Log
import app.ktv.music.stats.KtvLogger
import app.common.util.StateMachine
import app.common.util.rx.RxTransformers
import app.common.util.rx.RxUtils
import app.live.message.AccompanimentSong
import app.ktv.challenge3.KtvChallengeViewModel2
import app.ktv.config.KtvApiReporter
import app.ktv.config.KtvConfigs
import app.ktv.config.longToMillis
import app.ktv.config.matchesSongAndSinger
import app.ktv.config.millisToFloat
import app.ktv.conflict.KtvComponent
import app.ktv.conflict.KtvFeatures
import app.ktv.conflict.KtvWidgetService
import app.ktv.sei.KtvSeiModelCompat
import app.ktv.sei.KtvSongRankModel
import app.ktv.sei.SeiDispatcher
import app.ktv.sei.orderMessage
import app.network.api.NetworkManager
import com.bytedance.android.livesdk.ktvimpl.base.api.KtvRoomApi
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.meituan.robust.ChangeQuickRedirect
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject
import java.util.ArrayList
import java.util.concurrent.TimeUnit

/**
 * 主播端：按 KTV 状态周期发送 SEI，并在歌曲临近结束时请求演唱爆点榜。
 */
class SingStatePresenter(
    private val room: Room,
    var stateMachine: StateMachine<SingStateReducer.SingState, SingStateReducer.SingIntent, SingStateReducer.SingEffect>,
    // 为 true 时创建后立即以状态 0 启动心跳
    private val autoStart: Boolean,
    val singerUpdateAction: (Int, Long) -> Unit
) : KtvSongHandler() {

    /** SEI 发送器 */
    var seiSender: SeiDispatcher? = null
    /** 播放偏移（毫秒），请求爆点榜时换算为秒 */
    var playbackOffsetMs = 0L

    /**
     * Set by reset and cleared only by restartPingForSongList. While true, beginPing returns at
     * once, so no heartbeat can start.
     */
    private var stopped = false
    var songList: MutableList<AccompanimentSong> = ArrayList()

    /** SEI 周期发送定时器 */
    private var pingDisposable: Disposable = Disposables.disposed()
    /** 歌单变化监听 */
    private var stateDisposable: Disposable = Disposables.disposed()
    /** 爆点榜请求 */
    private var hotResultDisposable: Disposable = Disposables.disposed()
    private val roomState: KtvWidgetService? =
        KtvComponent.getInstance()?.widgetService?.value
    /** 是否已请求过爆点榜 */
    private var hotResultRequested = false
    /**
     * -1 means no heartbeat state is recorded. Otherwise it holds the state last passed to
     * beginPing past its early returns.
     */
    private var currentState: Int = -1

    /**
     * The constructor's stopped value is false here, so an autoStart presenter begins sending
     * state-0 heartbeats during construction.
     */
    init {
        if (autoStart) {
            beginPing(0)
        }
    }

    /**
     * Each tick builds a fresh message from the first selected song at that moment. play_flag is
     * added only for state 0, with the feature on and the widget service reporting playback. The
     * message is then completed and sent by appendSeiFields.
     */
    private class PingConsumer constructor(song: AccompanimentSong?, private val presenter: SingStatePresenter, private val state: Int) : Consumer<Long> {
        override fun accept(aLong: Long?) {
            val songInfo = KtvComponent.getInstance()?.ktvRoomSelectedMusicList2?.value?.firstOrNull()?.songDetail
            val seiJson = orderMessage(state, songInfo, presenter.room.ownerUserId)
            if (state == 0 && KtvFeatures.isPlayFlagEnabled()) {
                val roomState = presenter.roomState
                if (roomState != null && roomState.isPlaying()) {
                    seiJson.put("play_flag", 1)
                }
            }
            presenter.appendSeiFields(seiJson)
        }

    }

    // =========================================================================
    // KtvSongHandler 回调
    // =========================================================================

    override fun onAction(seiModel: KtvSeiModelCompat) {

    }

    /**
     * 收到状态类 SEI：当前歌曲与演唱者匹配时切换到状态 2 的心跳，补全字段后发送。
     */
    override fun onActionWithData(seiModel: KtvSeiModelCompat, sourceSei: JSONObject) {
        // Only commands 0, 3, 4, 5 and 6 are handled. Any other command is ignored without being
        // forwarded.
        val cmd = seiModel.cmd

        when (cmd) {
            0, 3, 4, 5, 6 -> {
                val currentSong = KtvComponent.getInstance()?.ktvRoomSelectedMusicList2?.value
                    ?.getOrNull(0)?.songDetail
                // The switch to state 2 happens only when the first selected song matches the
                // SEI's id and sender. beginPing ignores it if state 2 is already running.
                if (currentSong != null && matchesSongAndSinger(currentSong, seiModel.id, seiModel.senderUserID)) {
                    beginPing(2)
                }
                // The incoming SEI is completed and re-sent whether or not the song matched.
                appendSeiFields(sourceSei)
                if (cmd == 0) {
                    // The hot-rank check uses the state machine's song, not the first selected
                    // song.
                    maybeRequestHotResult(seiModel, stateMachine.state.song)
                }
            }
        }
    }

    override fun onStateChanged(valid: StateMachine.StateEvent.PlayerStateChange<out SingStateReducer.SingState, out SingStateReducer.SingIntent, out SingStateReducer.SingEffect>) {
        // Side effects not listed fall through to else and leave the heartbeat as it is.
        when (valid.sideEffect) {
            is SingStateReducer.SingEffect.ShowIdle -> {
                reset()
            }
            is SingStateReducer.SingEffect.ShowError -> {
                restartPingForSongList()
            }
            is SingStateReducer.SingEffect.ShowPanel -> {
                beginPing(2)
            }
            else -> {}
        }
    }

    /**
     * This stops all three subscriptions. hotResultRequested is left unchanged, so a reset does
     * not allow a second hot-rank request.
     */
    override fun reset() {
        stateDisposable.dispose()
        pingDisposable.dispose()
        hotResultDisposable.dispose()
        currentState = -1
        stopped = true
        songList.clear()
    }

    /** 重新监听歌单变化 */
    private fun restartPingForSongList() {
        stopped = false
        // The earlier subscription is disposed first, so only one song-list listener is active.
        stateDisposable.dispose()
        KtvComponent.getInstance()?.ktvRoomSelectedMusicList2?.asObservable()
            ?.subscribe(SongListUpdateConsumer<Any>(this))
            ?.let { stateDisposable = it }
    }

    // =========================================================================
    // 心跳管理
    // =========================================================================

    /**
     * 启动或重启指定状态的 SEI 心跳，并记录日志、上报状态变化。
     */
    internal fun beginPing(state: Int) {
        // A heartbeat already running for the same state is kept rather than restarted.
        if ((!pingDisposable.isDisposed &&currentState == state) || stopped) {
            return
        }
        val curState = stateMachine.state.song
        val song = KtvComponent.getInstance()?.ktvRoomSelectedMusicList2?.value?.firstOrNull()
        // 状态 1 下歌曲与演唱者都没变时不重复启动
        if (currentState == 1
            && state == 1 &&
            (curState?.songDetail?.id == song?.songDetail?.id && (curState?.songDetail?.orderInfo?.userInfo?.userId == song?.songDetail?.orderInfo?.userInfo?.userId && (curState != null || song != null)))) {
            // This return is reached only when the state-1 heartbeat has already been disposed. It
            // skips a restart when the state machine's song and the first selected song share both
            // the song id and the orderer's user id. If both songs are null the last clause fails,
            // so the heartbeat does restart.
            return
        }
        pingDisposable.dispose()
        // The old timer is disposed before currentState changes, so only one heartbeat runs at a
        // time.
        currentState = state

        // The tick period comes from the lyrics optimize config and is passed to interval as
        // milliseconds.
        val interval = longToMillis(KtvConfigs.lyricsOptimizeOption.pingInterval.toLong())

        // An initial delay of 0 makes the first SEI go out immediately. Ticks are handled on the
        // main thread.
        pingDisposable = Observable.interval(0,interval,TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(PingConsumer(curState,this,state))

        val extra = "beginPing:state:" + state
        // The diagnostic log is written only when a selected song exists. The report below is sent
        // either way.
        song?.let {
            val e = JSONObject()
            e.put("extra",extra)
            e.put("fullTrackLocalPath",it.originUrl)
            e.put("accompanimentTrackLocalPath",it.accompanimentUrl)
            e.put("lrcLocalPath",it.lyricUrl)
            e.put("midiLocalPath",it.songDetail.midiUrl)
            e.put("state",it.downloadState)
            e.put("mId",it.songDetail.id)
            e.put("mTitle",it.songDetail.title)
            e.put("to_nickName",it.songDetail.orderInfo?.userInfo?.nickname)
            e.put("source",it.source)
            KtvLogger.e("garvinia_ktv", e.toString())
        }
        // The report carries the state machine's orderer user id, or 0 when there is none.
        KtvApiReporter.reportMusicCall("ktv_state_change",song,true, (curState?.songDetail?.orderInfo?.userInfo?.userId)?:0L,state)
    }

    /**
     * 补充 anchor_id / scene / mode / 播放进度等字段后发送 SEI。
     */
    private fun appendSeiFields(`object`: JSONObject) {
        // 发送复用字段
        `object`.put("anchor_id", room.ownerUserId)
        // If the room provider is absent, scene falls back to 1 and mode to -1.
        `object`.put("scene", KtvComponent.getInstance()
            ?.ktvRoomProvider2?.value?.scene() ?: 1)
        `object`.put("mode", KtvComponent.getInstance()
            ?.ktvRoomProvider2?.value?.mode() ?: -1)
        // An existing sender_user_id is kept, so forwarded SEI keeps its original sender. Only
        // messages without one get the room owner.
        if (!`object`.has("sender_user_id")) {
            `object`.put("sender_user_id", room.ownerUserId)
        }
        // Progress fields are added only while a music panel exists. Each missing value is written
        // as 0.
        KtvComponent.getInstance()?.ktvCoreController?.value?.let {
            if (it.musicPanel != null) {
                val duration = it.getTotalDuration()
                `object`.put("duration", if (duration != null) millisToFloat(duration) else 0)
                val start = it.getStartPosition()
                `object`.put("start", if (start != null) millisToFloat(start) else 0)
                val playTime = it.getCurrentPosition()
                `object`.put("playTime", if (playTime != null) millisToFloat(playTime) else 0)
                `object`.put("song_type", 1)
            }
        }
        // Nothing is sent while seiSender is null, though the JSON object has still been changed.
        seiSender?.sendSei("ktv_sei", `object`)
    }

    // 距离结束不超过 5 秒时请求爆点榜
    fun maybeRequestHotResult(seiModel: KtvSeiModelCompat, song: AccompanimentSong?) {
        // The comparison is made in the SEI's own time units. For example, duration 200 and
        // playTime 196 gives 4, which triggers a request. A playTime past the duration gives a
        // negative value and also triggers.
        if (seiModel.duration - seiModel.playTime <= 5 && song != null) {
            requestHotResult(song)
        }
    }

    /**
     * The var stateMachine already produces a JVM setStateMachine with the same parameter.
     * Renaming this one avoids a signature clash.
     */
    @JvmName("updateStateMachine")
    fun setStateMachine(stateMachine: StateMachine<SingStateReducer.SingState, SingStateReducer.SingIntent, SingStateReducer.SingEffect>) {
        this.stateMachine = stateMachine
    }


    // =========================================================================
    // 爆点榜
    // =========================================================================

    /**
     * 请求演唱爆点榜，每个实例只请求一次。
     */
    fun requestHotResult(song: AccompanimentSong) {
        if (hotResultRequested) return
        if (KtvConfigs.getSingingHotRankConfig()?.enabled != true) return
        if (KtvChallengeViewModel2.stateHelper.isActive()) return
        // The flag is set before the network call, so a failed or rejected response is never
        // retried by this instance.
        hotResultRequested = true

        // playbackOffsetMs / 1000 is integer division. For example, 12500 becomes 12 seconds, both
        // here and in startTime.
        val songId = song.songDetail.getSongId()
        val disposable = NetworkManager.getInstance().getService(KtvRoomApi::class.java)
            .getKtvSingingHotResult(
                room.roomId,
                songId,
                playbackOffsetMs / 1000,
                song.songDetail.id
            )
            .compose(RxTransformers.applySchedulers())
            .subscribe(
                Consumer {
                    // onResponseSuccess
                    if (it.code != 0) {
                        // On a non-zero code the widget receives no feedback.
                        KtvLogger.e("garvinia_ktv", "getKtvSingingHotResult, statusCode: ${it.code}, invoke class :" + SingStatePresenter::class.java.name)
                        return@Consumer
                    }
                    val data = it.data!!
                    val wrapData = KtvSongRankModel(
                        hot          = data.hot,
                        rank         = data.rank,
                        rankType     = data.rankType,
                        user         = data.user,
                        songId       = data.songId,
                        songTitle     = data.songTitle,
                        contributorCount = data.contributorCount,
                        startTime    = playbackOffsetMs / 1000
                    )
                    // The feedback is delivered on the thread chosen by applySchedulers.
                    KtvComponent.getInstance()?.ktvRoomWidgetViewModel2?.value?.onSingEndedFeedback(wrapData)

                    // StartTimeJsonSource runs on the computation scheduler. Its result is
                    // observed on the main thread, with separate consumers for success and error.
                    RxUtils.observeOnMain(Observable.create(StartTimeJsonSource<Any>(this,data)).subscribeOn(Schedulers.computation())).subscribe(HotInfoReporter<Any>(this),FeedbackErrorConsumer<Any>(this))
                },
                Consumer {
                    // onResponseError
                    KtvLogger.e("garvinia_ktv", "getKtvSingingHotResult exception: ${Log.getStackTraceString(it)}, invoke class :" + SingStatePresenter::class.java.name)
                }
            )
        // The disposable is stored so that reset can cancel a pending request.
        hotResultDisposable = disposable
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
