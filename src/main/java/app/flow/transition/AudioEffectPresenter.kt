/*
 * Pushes KTV SEI data into the live stream on a repeating 2500 ms timer, driven by a numeric
 * state. That state changes from four places: the constructor, matching incoming SEI commands,
 * state-machine side effects, and the selected-list consumer through handleSingerUpdate. Each
 * accepted change replaces the running timer with a new SeiPushConsumer that holds the current
 * song and state, then reports the change.
 */
package app.flow.transition

import com.bytedance.android.livesdkapi.depend.model.live.Room
import app.common.util.StateMachine
import app.flow.transition.FlowContract.SingAction
import app.flow.transition.FlowContract.SingEffect
import app.flow.transition.FlowContract.SingState
import app.ktv.config.KtvApiReporter
import app.ktv.config.matchesSongAndSinger
import app.ktv.sei.KtvSeiModelCompat
import app.live.flag.FrameSaver
import app.live.message.AccompanimentSong
import app.ui.util.IntervalTimer
import ktv.main.scene.KtvMainSceneViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import org.json.JSONObject
import java.util.concurrent.TimeUnit

/**
 * [AudioEffectPresenter] 根据 KTV 状态定时向直播流推送 ktv_sei。
 */
class AudioEffectPresenter(
    val room: Room,
    liveStream: FrameSaver?,
    var stateMachine: StateMachine<SingState, SingAction, SingEffect>,
    val singerUpdateAction: (singerUserId: Int, songId: Long) -> Unit
) : EffectStrategy() {

    var liveStream: FrameSaver? = liveStream
    var pollDisposable: Disposable? = null
    var listDisposable: Disposable? = null
    /**
     * -1 matches no requested state, so after construction or reset the next updateState call
     * always restarts polling.
     */
    var currentState = -1
    /**
     * Previous list emission, compared against new ones by handleSingerChange.
     */
    var songs = mutableListOf<AccompanimentSong>()

    init {
        // Starts polling straight away with state 0.
        updateState(0)
    }

    override fun onSeiJson(seiModel: KtvSeiModelCompat, sourceSei: JSONObject) {
        // Only commands 0, 3, 4 and 5 can move the state to 2.
        if (seiModel.cmd == 0
            || seiModel.cmd == 3
            || seiModel.cmd == 4
            || seiModel.cmd == 5) {
            // 已点列表第一首与 SEI 中的歌曲和演唱者一致时切换状态
            val song = KtvMainSceneViewModel.getInstance()
                .selectedMusicList
                .value
                ?.getOrNull(0)?.songDetail
            if (song != null && matchesSongAndSinger(song, seiModel.id, seiModel.senderUserID)) {
                updateState(2)
            }
        }
    }

    override fun onStateChanged(event: StateMachine.StateEvent.PlayerStateChange<SingState, SingAction, SingEffect>) {
        when (event.sideEffect) {
            is SingEffect.ShowErrorEffect -> {
                reset()
            }
            is SingEffect.ShowLoadingEffect -> {
                // Disposing first keeps repeated loading effects from stacking subscribers on the
                // selected list.
                listDisposable?.dispose()
                listDisposable = KtvMainSceneViewModel.getInstance()
                    .selectedMusicList
                    .asObservable()
                    .subscribe(SongListConsumer(this))
            }
            is SingEffect.SnapshotEffect -> {
                updateState(2)
            }
            else -> { /* do nothing */ }
        }
    }

    override fun reset() {
        listDisposable?.dispose()
        pollDisposable?.dispose()
        // Clearing the state to -1 makes the next updateState pass both early-return guards and
        // start a fresh timer.
        currentState = -1
    }

    override fun onSeiReceived(seiModel: KtvSeiModelCompat) {
        // 被动接收不处理
    }

    /** The selected list moved on: state 1 while a song is queued, 0 when the list is empty. */
    fun handleSingerUpdate(state: Int) = updateState(state)

    /**
     * Whether [list] differs from the songs last seen (another length, or another song or orderer
     * at some position), so a repeated emission of the same list is not handled twice.
     */
    fun handleSingerChange(list: List<AccompanimentSong>): Boolean {
        // A length change counts as different and also keeps songs[i] below in range, e.g. 3 new
        // items against 2 old.
        if (list.size != songs.size) return true
        return list.indices.any { i ->
            val a = list[i].songDetail
            val b = songs[i].songDetail
            // When both sides lack order info, null equals null, so only the song id can make them
            // differ.
            a.id != b.id || a.orderInfo?.userInfo?.userId != b.orderInfo?.userInfo?.userId
        }
    }

    private fun updateState(state:Int) {
        // 轮询进行中且状态未变时不重复处理
        if(pollDisposable != null && !pollDisposable!!.isDisposed  && currentState == state) {
            return
        }
        // 状态机中的当前歌曲
        val orderSong = stateMachine.state.currentMusic
        // 已点列表中的第一首歌曲
        val selectedSong = KtvMainSceneViewModel.getInstance()
            .selectedMusicList
            .value
            ?.getOrNull(0)
        // In state 1, the guard skips when the machine's current song and the list head share id
        // and orderer. If both are null, every comparison passes, so the last clause forces a
        // restart.
        if (currentState == state && state == 1
            && orderSong?.songDetail?.id == selectedSong?.songDetail?.id
            && orderSong?.songDetail?.orderInfo?.userInfo?.userId == selectedSong?.songDetail?.orderInfo?.userInfo?.userId
            && (orderSong != null || selectedSong != null)) {
            return
        }

        // Only one timer may run, so the old one is disposed before a new one replaces it.
        pollDisposable?.dispose()
        currentState = state
        // 每 2500 毫秒推送一次 ktv_sei
        pollDisposable = IntervalTimer.interval(0, 2500, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(SeiPushConsumer(orderSong, this, state))
        // Falls back to 0 when there is no current song or orderer.
        val orderUserId = orderSong?.songDetail?.orderInfo?.userInfo?.userId ?: 0L
        // 上报状态切换
        KtvApiReporter.reportMusicCall(
            "ktv_state_change",
            selectedSong,
            true,
            orderUserId,
            state
        )

    }
}
