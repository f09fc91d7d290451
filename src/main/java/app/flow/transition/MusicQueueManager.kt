/*
 * Coordinates a room's singing flow around a SingState state machine, a list of effect strategies
 * that react to it, and the path from downloading a guessed song to queueing it. Each
 * PlayerStateChange from the machine goes through handleStateEvent, which notifies the strategies
 * and then publishes the event on stateLiveData for scene observers. SEI envelopes from the
 * scene's processor reach handle2 and are fanned out to the same strategies, which report singer
 * state back through sendSingerState. When the current user's singer flag changes, the machine is
 * rebuilt and the strategy list is registered again around it. Network calls and subscriptions are
 * collected in disposables.
 */
package app.flow.transition

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.common.util.StateMachine
import app.common.util.rx.RxTransformers
import app.common.util.rx.RxUtils
import app.core.ServiceLocator
import app.events.EventBus
import app.flow.transition.FlowContract.SingAction
import app.flow.transition.FlowContract.SingEffect
import app.flow.transition.FlowContract.SingState
import app.ktv.download.MusicDownloadManager
import app.ktv.download.TrackDownloader
import ktv.main.scene.KtvMainSceneViewModel
import app.ktv.sei.KtvSeiModelCompat
import app.ktv.sei.SeiEnvelope
import app.ktv.sei.SeiListener
import app.ktv.sei.SeiMarker
import app.ktv.tuning.model.TuningState
import app.live.flag.FrameSaver
import app.live.flag.event.RtcExtraDataEvent
import app.live.message.AccompanimentSong
import app.live.message.PlaybackState
import app.live.message.SongInfo
import app.network.api.NetworkManager
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livesdk.ktvimpl.base.api.KtvRoomApi
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.NextLiveData
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import java.util.concurrent.CopyOnWriteArrayList
import org.json.JSONObject

/**
 * 歌曲队列管理器
 * 负责演唱状态机的状态流转、SEI消息分发与播放控制。
 */
class MusicQueueManager(
    internal val isHost: Boolean,
    private val room: Room,
    private val liveStream: FrameSaver?
) : SeiMarker, SeiListener {

    /**
     * Shared container for this manager's requests and subscriptions; it is also handed to
     * MimeTorPresenter, so the singer controller's subscriptions end up in the same container.
     */
    internal val disposables = CompositeDisposable()

    // 演唱者控制器（仅在当前用户为演唱者时创建）
    internal var singerController: MimeTorPresenter? = null

    internal val songs: MutableLiveData<List<AccompanimentSong>> = MutableLiveData()

    /**
     * Download progress for the guess list: ActiveTuningState is posted when a download starts or
     * fails, and IndexedTuningState carries the progress value.
     */
    val eventLiveData: NextLiveData<TuningState> = NextLiveData()

    // 演唱状态机
    private var stateMachine: StateMachine<SingState, SingAction, SingEffect>

    // 状态机状态变化事件
    private val stateLiveData: NextLiveData<StateMachine.StateEvent.PlayerStateChange<SingState, SingAction, SingEffect>> = NextLiveData()

    // 仅在 isHost 时创建
    private val interactAgent: AudioEffectPresenter?

    /**
     * 所有注册的策略
     */
    internal val listeners: CopyOnWriteArrayList<EffectStrategy>

    // 歌曲下载监听器
    private val musicListener: TrackDownloader.DownloadListener2

    /**
     * The order of these steps matters: the strategies and the download listener must exist before
     * the StopAction at the end of init is dispatched through handleStateEvent.
     */
    init {
        // 1. 初始化状态机
        stateMachine = FlowContract.createStore {
            // handleStateEvent reads the stateMachine and listeners fields at call time, so after
            // a singer switch it serves whichever machine is current.
            handleStateEvent(it)
        }

        // 2. 初始化交互组件（仅 isHost）
        interactAgent = if (isHost) {
            AudioEffectPresenter(room, liveStream, stateMachine) { state, toUserId ->
                sendSingerState(state, toUserId)
            }
        } else null

        // 3. 初始化策略注册表
        listeners = CopyOnWriteArrayList()
        // For the host, the presenter is added first, so it is notified before the SEI handler on
        // every state change and SEI message.
        if (isHost) {
            interactAgent?.also { it.stateMachine = stateMachine }
            listeners.add(interactAgent!!)
        }
        // 通用SEI处理策略
        listeners.add(SeiStateHandler(stateMachine, isHost) { state, toUserId ->
            sendSingerState(state, toUserId)
        })

        // 4. 初始化歌曲下载监听器
        musicListener = object : TrackDownloader.DownloadListener2 {
            // The listener sets downloadState to 1 on start, 2 on progress, 3 on success and 0 on
            // error; only success goes on to addSong.
            fun onDownloadStart(song: AccompanimentSong?, lastDownloaded: Int, localPath: String?) {
                song?.downloadState = 1
                eventLiveData.setValue(TuningState.ActiveTuningState(song))
            }

            override fun onSuccess(song: AccompanimentSong?) {
                if (song != null) {
                    song.downloadState = 3
                    addSong(song) // 将歌曲添加到后端队列
                }
            }

            override fun onError(song: AccompanimentSong?, error: Int, message: String?) {
                // A failed download is not downloaded: the song shows as addable again.
                song?.downloadState = 0
                eventLiveData.setValue(TuningState.ActiveTuningState(song))
            }

            override fun onProgress(song: AccompanimentSong?, buyStatus: Int) {
                song?.downloadState = 2
                // The progress value is stored in playCount and is also the index carried by
                // IndexedTuningState.
                song?.playCount = buyStatus
                eventLiveData.setValue(TuningState.IndexedTuningState(song, buyStatus))
            }
        }

        // Puts the initial machine through a stop, so strategies and observers start from the
        // stopped state.
        sendEvent(SingAction.StopAction)

        RxUtils.addTo(EventBus.getInstance()
            .observeMain<RtcExtraDataEvent>(RtcExtraDataEvent::class.java)
            .subscribe(object : Consumer<RtcExtraDataEvent> {
                // 仅订阅事件，不做处理
                override fun accept(t: RtcExtraDataEvent) {
                }
            }), disposables)
        // Each emission of the singer flag throws away the current machine and strategies and
        // builds new ones.
        KtvMainSceneViewModel.getInstance().currentUserIsSinger.asObservable()
            ?.subscribe(object : Consumer<Boolean> {
                override fun accept(isSinger: Boolean) {
                    stateMachine = if (isSinger) {
                        // 为演唱者创建状态机
                        FlowContract.createSingerStore { handleStateEvent(it) }
                    } else {
                        // 为非演唱者创建状态机
                        FlowContract.createStore { handleStateEvent(it) }
                    }
                    // Every strategy except the host's presenter is reset; the presenter survives
                    // the switch and is pointed at the new machine.
                    listeners.filter { it !is AudioEffectPresenter }.forEach {
                        it.reset()
                    }
                    listeners.clear()

                    // 重新注册策略
                    if (isHost) {
                        interactAgent?.also { it.stateMachine = stateMachine }
                        listeners.add(interactAgent!!)
                    }
                    // This stop runs before the singer controller or SEI handler is added, so at
                    // that moment the only registered strategy is the host's presenter, if there
                    // is one.
                    stateMachine.transition(SingAction.StopAction)
                    if (isSinger) {
                        singerController = MimeTorPresenter(
                            stateMachine,
                            isHost,
                            room,
                            disposables,
                            liveStream
                        ) { state, toUserId ->
                            sendSingerState(state, toUserId)
                        }.also {
                            singerController = it
                            listeners.add(singerController!!)
                            // Seeds the new controller with the first selected song. Unlike
                            // findCurrentMusic, the local flag is not checked here: for a list
                            // [localA, B] this picks localA.
                            singerController?.let { singerController ->
                                val song =
                                    KtvMainSceneViewModel.getInstance().selectedMusicList.value
                                        ?.getOrNull(0)
                                song?.let {
                                    singerController.setupSongPlayState(
                                        SingAction.SetNextMusicAction(
                                            song
                                        )
                                    )
                                }
                            }
                        }
                    } else {
                        // A non-singer gets a fresh SEI handler that is bound to the new machine.
                        listeners.add(SeiStateHandler(stateMachine, isHost) { state, toUserId ->
                            sendSingerState(state, toUserId)
                        })
                    }
                }
            })?.let {
                disposables.add(it)
            }

        // Registers this manager with the scene's SEI processor so that envelopes arrive in
        // handle2.
        KtvMainSceneViewModel.getInstance().seiProcessor.value.let {
            it.addListener(this)
        }
        // Pause and resume requests from the scene are turned into togglePause calls.
        KtvMainSceneViewModel.getInstance().togglePausedEvent.onEvent().subscribe {
            togglePause(it)
        }?.let {
            disposables.add(it)
        }
    }

    /** Loads the friend KTV scene's guess list (the room's recommended songs) into [songs]. */
    fun stableLoad() {
        // Both the response consumer and the error consumer receive this manager and the room id,
        // and the request is tracked in disposables.
        disposables.add(NetworkManager.getInstance().getService(KtvRoomApi::class.java)
            .getKtvList(room.id, "", 0, GUESS_LIST_SIZE)
            .compose(RxTransformers.applySchedulers())
            .subscribe(KtvListResponseConsumer(this, room.id), KtvListErrorConsumer(this, room.id)))
    }

    /** Downloads a guessed song; once it is downloaded the song is ordered (see musicListener). */
    fun startDownload(panel: AccompanimentSong) {
        // Passing musicListener ties the download to the state updates above, and a successful
        // download leads to addSong.
        MusicDownloadManager.startPanelDownload(panel, musicListener)
    }

    /** Hands the last state change to the state observers again, so the scene shows the machine's state. */
    fun syncState() {
        // The stored event is assigned back to itself so that observers receive it again. If no
        // state change has been recorded yet, nothing is emitted.
        stateLiveData.value?.let { stateLiveData.value = it }
    }

    /** Cuts the singer's current song (it is removed from the queue and the next one starts). */
    fun nextSong() {
        singerController?.removeSong()
    }

    /**
     * 重置演唱者控制器
     */
    fun resetSinger() {
        singerController?.reset()
    }

    /**
     * 查找队列中第一首非本地标记的歌曲
     * @return 当前歌曲对象，无则返回null
     */
    fun findCurrentMusic(): AccompanimentSong? {
        // A null list and a list in which every song is local both give null. For example,
        // [localA, B, C] returns B.
        KtvMainSceneViewModel.getInstance().selectedMusicList.value?.run {
            for (song in this) {
                if (!song.isLocal) return song
            }
            return null
        }
        return null
    }

    /**
     * 获取当前状态机的状态
     * @return 状态机当前状态
     */
    fun getCurrentState(): SingState {
        return stateMachine.state
    }

    /**
     * 判断歌曲是否为当前用户点的歌
     * @param music 待判断的歌曲对象
     * @return true=当前用户点歌，false=其他用户点歌
     */
    fun isCurrentUserMusic(music: SongInfo): Boolean {
        val currentUserId =
            ServiceLocator.getService(IUserService::class.java).user().getCurrentUserId()
        // A song without order or user info maps to -1, so it counts as the current user's only if
        // the current user id is also -1.
        val orderUserId = music.orderInfo?.userInfo?.let {
            it.userId
        } ?: -1L
        return currentUserId == orderUserId
    }

    /**
     * 注册状态变化监听器
     * @param owner 生命周期所有者
     * @param observer 状态变化回调
     */
    fun observeState(
        owner: LifecycleOwner, observer: Observer<StateMachine.StateEvent.PlayerStateChange<SingState, SingAction, SingEffect>>
    ) {
        stateLiveData.observe(owner, observer)
    }

    /**
     * 释放演唱者控制器的播放器
     */
    fun clearPlayer() {
        singerController?.releasePlayer()
    }

    /**
     * 发送状态机事件（驱动状态流转）
     * @param event 状态机事件
     */
    fun sendEvent(event: SingAction) {
        // The transition runs on whichever machine is current, which changes after a singer
        // switch.
        stateMachine.transition(event)
    }

    /**
     * 切换歌曲播放/暂停状态，并将暂停状态同步到服务端
     *
     * @param isPause 是否暂停（true=暂停，false=播放）
     */
    fun togglePause(isPause: Boolean) {
        val onComplete: () -> Unit = {}
        // No pause or resume request is sent while the machine is in PreparedState.
        if (getCurrentState() is SingState.PreparedState) return

        val song = findCurrentMusic()
        if (song != null) {
            // The ordinal of the PlaybackState value is what goes to the server. When there is no
            // current non-local song, no request is made.
            val step = if (isPause) PlaybackState.PAUSE else PlaybackState.RESUME
            // Both consumers receive this start time, so the request's duration can be measured on
            // success and on error.
            val startTime = System.currentTimeMillis()
            RxUtils.addTo(NetworkManager.getInstance().getService(KtvRoomApi::class.java)
                .pausePlayMusic(song.songDetail.id, step.ordinal, room.id, song.songDetail.songType)
                .compose(RxTransformers.applySchedulers())
                .subscribe(
                    FriendPausePlayConsumer(startTime, song, this, isPause, onComplete),
                    FriendPauseErrorConsumer(startTime)
                ), disposables)
        }
    }

    /**
     * 将下载完成的歌曲添加到服务端队列
     * @param song 歌曲信息
     */
    private fun addSong(song: AccompanimentSong) {
        val startTime = System.currentTimeMillis()
        val api = NetworkManager.getInstance().getService(KtvRoomApi::class.java)
        val songInfo = song.songDetail
        // The room id fills both of the first two arguments, and "recommend" is sent along with
        // the song's id string.
        RxUtils.addTo(api.addSong(room.id, room.id, songInfo.id, songInfo.songType, "recommend", song.getSongIdsString())
            .compose(RxTransformers.applySchedulers())
            .subscribe(
                AddSongSuccessConsumer(this, startTime, song),
                AddSongErrorConsumer(this, startTime, song)
            ), disposables)
    }

    /**
     * SEI消息处理：分发给所有注册的策略
     * @param result SEI消息实体
     */
    override fun handle2(result: SeiEnvelope) {
        val model = result.ktvSeiModel
        if (model is KtvSeiModelCompat) {
            if (model.isMainScene()) {
                // Main-scene SEI is passed to every strategy together with a new, empty
                // JSONObject.
                listeners.forEach { it.onSeiJson(model, JSONObject()) }
            }
            // This check is independent of the main-scene check above, so one model can trigger
            // both dispatches.
            if (model.cmd == 1) {
                listeners.forEach { it.onSeiReceived(model) }
            }
        }
    }

    /**
     * 状态处理器：状态机事件分发核心
     * @param event 状态机事件（包含当前状态、事件类型、副作用）
     * @return 当前的状态机实例
     */
    private fun handleStateEvent(event: StateMachine.StateEvent<SingState, SingAction, SingEffect>): StateMachine<SingState, SingAction, SingEffect> {
        // Other kinds of state events are ignored, and the strategies always hear of a change
        // before the observers of stateLiveData do.
        if (event is StateMachine.StateEvent.PlayerStateChange) {
            // 1. 通知所有注册的策略
            listeners.forEach { it.onStateChanged(event) }
            // 2. 按副作用类型处理
            when (event.sideEffect) {
                is SingEffect.NoneEffect -> {
                    stateLiveData.setValue(event)
                }
                // 错误副作用：先重置，再通知观察者
                is SingEffect.ShowErrorEffect -> {
                    // On an error effect, the strategies and the selection are reset before
                    // observers see the event.
                    reset()
                    stateLiveData.setValue(event)
                }
                else -> {
                    stateLiveData.setValue(event)
                }
            }
        }
        // Returns the field's current value, which after a singer switch is the rebuilt machine.
        return stateMachine
    }

    /**
     * 重置所有策略并清空已选歌曲列表
     */
    private fun reset() {

        // Unlike the singer switch, this resets every strategy, including the host's presenter.
        // The selection is cleared only when the list held at runtime is mutable; otherwise it is
        // left as it is.
        listeners.forEach { it.reset() }
        (KtvMainSceneViewModel.getInstance().selectedMusicList.value as? MutableList<AccompanimentSong>)?.clear()
    }

    /**
     * 更新服务端演唱者状态
     * @param state 演唱者状态
     * @param userId 目标用户ID
     */
    private fun sendSingerState(state: Int, userId: Long) {
        val startTime = System.currentTimeMillis()
        // Strategies call this through the lambdas passed in above. The room id is used for both
        // room arguments, and start times go to the consumers.
        disposables.add(NetworkManager.getInstance().getService(KtvRoomApi::class.java)
            .updateSingerState(room.id, room.id, userId, state)
            .compose(RxTransformers.applySchedulers())
            .subscribe(
                SingerStateUpdateConsumer(startTime),
                SingerStateErrorConsumer(startTime)
            ))
    }

    private companion object {
        /** How many recommended songs the guess list shows. */
        const val GUESS_LIST_SIZE = 20
    }
}
