/*
 * Drives the KTV song-preview card. It tracks whether the card is shown, plays audio through a
 * VolumePlayer while it is, runs a reload timer, and reports song lists and visibility to the view
 * through refreshView. Construction wires the inputs: widget card visibility goes to
 * onPreviewCardStateChange, repository play-mode values go to onLinkPlayerStateChange, and each
 * player's PlayState events go to handleProgressEvent. All subscriptions share the disposables
 * container, and disposing it triggers stopPreview, which tears down the timer, the player and the
 * repository state. Most methods first ask PatchProxy and return early when it reports the call as
 * handled.
 */
package app.atmosphere.consumers

import com.bytedance.android.live.renberex.api.IInteractService
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import app.live.ui.PlayState
import com.bytedance.android.livesdk.ktvimpl.base.api.KtvRoomApi
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager
import app.live.room.LiveRoomViewModel
import app.live.message.AccompanimentSong
import app.event3.CompletableViewModel
import com.bytedance.live.datacontext.IEventMember
import com.bytedance.live.datacontext.createEvent
import app.common.util.rx.RxTransformers
import app.common.util.rx.RxUtils
import app.live.config.BusinessDegradeStrategy
import app.ktv.conflict.KtvComponent
import app.ktv.conflict.KtvFeatures
import app.ktv.conflict.KtvWidgetService
import app.ktv.sei.SeiProcessor
import app.live.player.state2.PlayStateHolder
import app.core.ServiceLocator
import app.network.api.NetworkManager
import ktv.volume.VolumePlayer
import ktv.volume.MediaPlayerController
import ktv.volume.AvPlayerController
import app.ui.util.IntervalTimer
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * 负责 KTV 预览歌曲的加载与播放。
 *
 * 通过 [PreviewEvent] 事件通知上层 View。
 */
class KtvPreviewController : CompletableViewModel() {

    /** 当前预览播放器，停止预览时需释放资源。 */
    internal var player: VolumePlayer? = null

    /** 订阅容器，随本控制器销毁统一释放所有订阅。 */
    val disposables = CompositeDisposable()

    /** 预览歌曲列表仓库，负责从服务端拉取预览歌曲数据。 */
    val previewLoader = KtvPreviewSongsRepo()

    /**
     * 是否启用预览歌曲功能（值为 1 表示开启）。
     * 由 LIVE_KTV_PREVIEW_SONGS 远端开关参数决定。
     */
    val previewSongsEnabled: Boolean =
        LiveConfigSettingKeys.LIVE_KTV_PREVIEW_SONGS.value?.let { it == 1 } == true

    /**
     * 预览时长（秒），同时用作定时拉取的间隔：
     * - 参数值为 1 时取 15 秒；
     * - 其他情况取 5 秒。
     */
    val previewDurationSeconds: Long =
        when (LiveConfigSettingKeys.LIVE_KTV_PREVIEW_SONGS.value) {
            // Example: a setting of 1 gives 15, while 0, any other value or an unset (null)
            // setting falls to else and gives 5; previewSongsEnabled likewise treats null as
            // false.
            1 -> 15L
            else -> 5L
        }

    /** 预览卡片是否显示。 */
    var previewVisible: Boolean = false

    /** 定时拉取预览歌曲的订阅。 */
    var timerDisposable: Disposable = Disposables.disposed()

    /** 上层 View 监听的事件通道，通过 [PreviewEvent] 通知 UI 更新。 */
    val refreshView: IEventMember<PreviewEvent> by createEvent()

    /**
     * Registration order matters: the stop action below sits in the same container, so when
     * completion disposes disposables, stopPreview runs once as part of that disposal.
     */
    init {
        // 宿主完成时释放所有订阅。
        RxUtils.addTo(
            completion.subscribe(
                FunctionAction(DisposeFunction(disposables))
            ),
            disposables
        )
        // 订阅释放时停止预览。
        RxUtils.addTo(
            Disposables.fromAction(
                object : Action {
                    override fun run() {
                        if (PatchProxy.proxy(
                                arrayOf(),
                                this,
                                changeQuickRedirect,
                                false,
                                77737
                            ).isSupported
                        ) return
                        // Disposables.fromAction runs this only when it is disposed, which ties
                        // preview teardown to the controller's lifetime rather than to any event.
                        stopPreview()
                    }
                }
            ),
            disposables
        )
        // 监听连麦播放器状态变化。
        RxUtils.addTo(
            previewLoader.intSubject.value.subscribe(
                InvokeConsumer(::onLinkPlayerStateChange)
            ),
            disposables
        )
        // 收到通知时重置预览卡片。
        RxUtils.addTo(
            previewLoader.objectSubject.value.subscribe(
                object : Consumer<Any> {
                    override fun accept(obj: Any) {
                        if (PatchProxy.proxy(
                                arrayOf(obj),
                                this,
                                changeQuickRedirect,
                                false,
                                77740
                            ).isSupported
                        ) return
                        // Any item on objectSubject triggers a reset, whatever its value; the
                        // payload itself is ignored.
                        refreshView.send(PreviewEvent.PreviewReset)
                    }
                }
            ),
            disposables
        )
        // 从 KtvWidgetService 监听预览卡片显示状态。
        val showPreviewSubject = getKtvRoomState()?.showPreviewCard
        val observable = showPreviewSubject?.asObservable()
        if (observable != null) {
            val disposable = observable.subscribe(
                InvokeConsumer(::onPreviewCardStateChange)
            )
            if (disposable != null) {
                RxUtils.addTo(disposable, disposables)
            }
        }
    }

    /**
     * 加载预览歌曲列表并更新 UI。
     * 缓冲区至少有 3 首时直接使用，否则从服务端拉取。
     */
    fun loadPreviewSongs() {
        // The first check passes this as an argument with a null receiver and the static flag set;
        // the second uses the instance. If either reports the call as handled, nothing is loaded.
        if (PatchProxy.proxy(
                arrayOf(this),
                null,
                changeQuickRedirect,
                true,
                77756
            ).isSupported
        ) return
        if (PatchProxy.proxy(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                77764
            ).isSupported
        ) return

        // 冷启动降级时只停止播放，不发起请求。
        val singleCopyResult = if (BusinessDegradeStrategy.isAllowed("ktv_cold_start_play")) {
            // Only stop() is called here, not stopPlayer(), so the player is neither released nor
            // cleared from the field.
            player?.stop()
            return
        } else {
            previewLoader
        }
        // 优先使用内存缓冲区，不足再走网络。
        val source: Observable<List<AccompanimentSong>>
        // A repository-level PatchProxy hook may supply the whole song source; when it does, the
        // buffer and network logic below is skipped.
        val repoResult =
            PatchProxy.proxy(
                arrayOf(),
                singleCopyResult,
                KtvPreviewSongsRepo.changeQuickRedirect,
                false,
                77729
            )
        if (repoResult.isSupported) {
            source = repoResult.result as Observable<List<AccompanimentSong>>
        } else {
            val localBuffer = singleCopyResult.pendingItems
            // Example: with 4 buffered songs the list is emitted without a request; with 0 to 2
            // the network branch is taken.
            source = if (localBuffer.isNotEmpty() && localBuffer.size >= 3) {
                // 缓冲区至少 3 首：直接使用，不请求网络。
                Observable.just(localBuffer)
                    .doOnComplete {
                        // map copies the buffer when the list is emitted, which happens before
                        // completion, so the delivered list is taken before clearAction runs.
                        singleCopyResult.clearAction.run()
                    }
                    .map { buffer ->
                        buffer.toList()
                    }
            } else {
                // 从服务端拉取预览歌曲。
                val currentTime = System.currentTimeMillis()
                // The request passes the repository's roomId and pendingTime plus a fixed 15. The
                // response is mapped with the request start time, and each emitted list is also
                // handed to the repository through PreviewSongsNextConsumer.
                NetworkManager
                    .getInstance()
                    .getService(KtvRoomApi::class.java)
                    .getPreviewSongs(
                        singleCopyResult.roomId,
                        singleCopyResult.pendingTime,
                        15L
                    )
                    .compose(RxTransformers.applySchedulers())
                    .map(PreviewSongsResponseMapper(currentTime))
                    .doOnNext(PreviewSongsNextConsumer(singleCopyResult))
                    .doOnComplete {
                        // clearAction runs only on successful completion, not when the request
                        // errors.
                        singleCopyResult.clearAction.run()
                    }
                    .doOnError(PreviewSongsErrorConsumer(currentTime))
            }
        }
        // doFinally captures loadDisposable, so a finished load removes its own subscription from
        // disposables with delete, which drops it without disposing it again.
        var loadDisposable: Disposable? = null
        val subscription = source
            .doFinally { loadDisposable?.let { disposables.delete(it) } }
            .subscribe(
                SongListConsumer(this),
                EmptyErrorConsumer.IGNORE_ERROR
            )
        loadDisposable = subscription
        // On the buffer path the source completes during subscribe. doFinally then runs while
        // loadDisposable is still null, and the subscription is already disposed, so it is not
        // added. An asynchronous network load is added here and later removed by doFinally.
        if (!subscription.isDisposed) {
            RxUtils.addTo(subscription, disposables)
        }
    }

    /**
     * 停止预览歌曲播放，并清理预览歌曲仓库的监听与订阅。
     */
    fun stopPreview() {
        if (PatchProxy.proxy(
                arrayOf(this),
                null,
                changeQuickRedirect,
                true,
                77757
            ).isSupported
        ) return
        if (PatchProxy.proxy(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                77751
            ).isSupported
        ) return

        // The timer is disposed first so that no tick arrives while the player and repository are
        // being torn down.
        timerDisposable.dispose()
        stopPlayer()

        val source = previewLoader
        // If this repository hook reports the call as handled, the timer and player are already
        // stopped, but all the repository cleanup below is skipped.
        if (PatchProxy.proxy(
                arrayOf(),
                source,
                KtvPreviewSongsRepo.changeQuickRedirect,
                false,
                77727
            ).isSupported
        ) return

        // KTV 未运行且允许预览时，移除播放状态监听和 SEI 监听。
        if (!source.ktvRunning && KtvFeatures.isPreviewSongsAllowed) {
            // Both observers are removed only when KTV is not running and the feature is allowed;
            // otherwise they stay registered.
            PlayStateHolder.getInstance().removeStateObserver(source.playModeObserver)
            val ktvService = KtvComponent.instanceHolder
            val seiCell = ktvService?.seiProcessor
            val seiProcessor = seiCell?.value as SeiProcessor?
            seiProcessor?.removeListener(source)
        }
        // 通知隐藏预览卡片。
        val previewPlayer = source.getPreviewPlayer()
        previewPlayer?.setShowPreviewCard(false, "clear")
        // 结束预览相关的事件流并清空缓冲区。
        source.intSubject.value.onComplete()
        source.objectSubject.value.onComplete()
        source.pendingItems.clear()
        // 取消服务端消息监听。
        val messageManagerCell =
            LiveRoomViewModel.getOrCreate()?.getMessageManager()
        // If the room view model or its message manager cell is missing, no listener removal
        // happens.
        val messageManager = messageManagerCell?.value as IMessageManager?
        messageManager?.removeMessageListener(source)
        // 清理仓库的订阅。
        source.disposables.dispose()
    }

    /**
     * 根据播放进度事件控制预览面板的显示：
     * 收到 [PlayState.Idle] 时显示，收到 [PlayState.Ended] 时隐藏。
     */
    fun handleProgressEvent(playState: PlayState) {
        if (PatchProxy.proxy(
                arrayOf(this, playState),
                null,
                changeQuickRedirect,
                true,
                77761
            ).isSupported
        ) return
        if (PatchProxy.proxy(
                arrayOf(playState),
                this,
                changeQuickRedirect,
                false,
                77750
            ).isSupported
        ) return

        // Any other PlayState sends nothing, so the panel keeps its last visibility.
        if (playState is PlayState.Idle) {
            refreshView.send(PreviewEvent.PreviewVisibility(true))
        } else if (playState is PlayState.Ended) {
            refreshView.send(PreviewEvent.PreviewVisibility(false))
        }
    }

    /**
     * 连麦播放器状态变化时，在预览卡片显示的情况下按需重新开始预览播放。
     */
    fun onLinkPlayerStateChange(playMode: Int) {
        if (PatchProxy.proxy(
                arrayOf(this, playMode),
                null,
                changeQuickRedirect,
                true,
                77759
            ).isSupported
        ) return
        if (PatchProxy.proxy(
                arrayOf(playMode),
                this,
                changeQuickRedirect,
                false,
                77752
            ).isSupported
        ) return

        // A null widget service counts as hidden, so mode changes are ignored until the service
        // exists and reports the card as shown.
        if (getKtvRoomState()?.isShowPreviewCard != true) return

        when (playMode) {
            // With no player, isVolumeAdjustable() yields null, which is neither true nor false.
            // So both mode 0 and mode 2 start a player in that case.
            0 -> {
                // Mode 0 restarts when the current player reports false; modes other than 0 and 2
                // do nothing.
                if (player?.isVolumeAdjustable() != true) startPlayer()
            }
            2 -> {
                // Mode 2 restarts when the current player reports true.
                if (player?.isVolumeAdjustable() != false) startPlayer()
            }
        }
    }

    /**
     * 预览卡片显示状态变化时的处理。
     * 信号来源：KtvWidgetService.showPreviewCard。
     */
    fun onPreviewCardStateChange(visible: Boolean) {
        if (PatchProxy.proxy(
                arrayOf(this, (if (visible) 1 else 0).toByte()),
                null,
                changeQuickRedirect,
                true,
                77755
            ).isSupported
        ) return
        if (PatchProxy.proxy(
                arrayOf((if (visible) 1 else 0).toByte()),
                this,
                changeQuickRedirect,
                false,
                77758
            ).isSupported
        ) return

        // 冷启动降级时强制不显示。
        previewVisible = !BusinessDegradeStrategy.isAllowed("ktv_cold_start_show") && visible

        // previewVisible is written before branching because startPlayer reads it. Example:
        // visible true while ktv_cold_start_show is allowed gives false, so the stop branch runs.
        if (previewVisible) {
            if (PatchProxy.proxy(
                    arrayOf(),
                    this,
                    changeQuickRedirect,
                    false,
                    77760
                ).isSupported
            ) return

            // 开关为 1 时开始预览播放。
            val liveConfig = LiveConfigSettingKeys.LIVE_KTV_PREVIEW_SONGS.value
            // Playback starts only for setting 1, the same value that sets previewSongsEnabled,
            // which startPlayer also requires.
            if (liveConfig != null && liveConfig == 1) {
                startPlayer()
            }
            // 每 [previewDurationSeconds] 秒重新加载预览歌曲。
            if (PatchProxy.proxy(
                    arrayOf(),
                    this,
                    changeQuickRedirect,
                    false,
                    77763
                ).isSupported
            ) return
            // Without the feature flag, playback may already have started above, but no reload
            // timer is created.
            if (!KtvFeatures.isPreviewSongsAllowed) return

            // The previous timer is disposed before reassignment, so repeated true signals keep at
            // most one timer per controller.
            timerDisposable.dispose()
            // The timer is subscribed on the io scheduler and delivers ticks on the main thread to
            // PreviewTimerConsumer, which receives this controller.
            timerDisposable =
                RxUtils.addTo(
                    IntervalTimer
                        .interval(1L, previewDurationSeconds, TimeUnit.SECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            PreviewTimerConsumer(this)
                        ),
                    disposables
                )
        } else {
            // 停止预览。
            stopPlayer()
            // Disposing an already disposed timer has no effect, so repeated hide signals only
            // repeat stopPlayer.
            timerDisposable.dispose()
        }
    }

    /**
     * 开始预览歌曲播放。有音频流时使用 AvPlayerController，
     * 否则使用 MediaPlayerController。
     */
    fun startPlayer() {
        if (PatchProxy.proxy(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                77762
            ).isSupported
        ) return

        // 功能未开启或卡片未显示时不播放。
        if (!previewSongsEnabled || !previewVisible) return

        // 先停止当前播放。
        stopPlayer()
        // LiveRoomViewModel may be null; the anchor check then fails and the interact service's
        // stream is used instead.
        val liveRoomViewModel = LiveRoomViewModel.getOrCreate()

        // 主播取直播间的音频流，否则取连麦语音服务的音频流。
        val isAnchorMode =
            liveRoomViewModel != null && liveRoomViewModel.isAnchor2?.value == true
        // isAnchor2 must hold exactly true; a null or false value counts as not anchor.
        val audioStream =
            if (isAnchorMode) {
                liveRoomViewModel.getLiveStream().value
            } else {
                ServiceLocator.getService(IInteractService::class.java)
                    ?.getAudioTalkService()
                    ?.getPlayerController()
            }

        // Example: an anchor with a live stream gets an AvPlayerController over it. A viewer whose
        // interact service, audio talk service or controller is missing gets a
        // MediaPlayerController.
        val followAudio = if (audioStream != null) AvPlayerController(audioStream)
        else MediaPlayerController()
        // player is assigned before subscribing, so stopPlayer can still release it when no event
        // subject is returned.
        player = followAudio

        // 订阅播放进度事件。
        val eventSubject = followAudio.getEventSubject() ?: return
        // Progress events go to handleProgressEvent, which maps Idle and Ended to panel
        // visibility.
        val disposable = eventSubject.subscribe(
            InvokeConsumer(::handleProgressEvent)
        )
        if (disposable != null) {
            RxUtils.addTo(disposable, disposables)
        }
    }

    /**
     * 获取 KtvWidgetService（通过 KtvComponent 单例），未获取到时返回 null。
     */
    fun getKtvRoomState(): KtvWidgetService? {
        // A PatchProxy hook can replace the lookup result entirely.
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 77754)
        if (result.isSupported) return result.result as KtvWidgetService?

        val ktvService = KtvComponent.instanceHolder
        val widgetCell = ktvService?.widgetService
        // A missing KtvComponent, a missing widget cell or a null cell value all yield null here.
        return widgetCell?.value as KtvWidgetService?
    }

    /** 停止预览播放器并释放资源。 */
    fun stopPlayer() {
        if (PatchProxy.proxy(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                77753
            ).isSupported
        ) return

        // The player is stopped, then released, then the field is cleared, so later calls find
        // null and do nothing.
        player?.let { player ->
            player.stop()
            player.release()
            this.player = null
        }
    }

    /** 发送给上层 View 的事件。 */
    sealed class PreviewEvent {
        /** 预览歌曲列表加载完成，最多 3 首。 */
        class SongsLoaded(val songList: List<AccompanimentSong>) : PreviewEvent()

        /** 重置预览卡片。 */
        object PreviewReset : PreviewEvent()

        /** 预览面板显示/隐藏。 */
        class PreviewVisibility(val isVisible: Boolean) : PreviewEvent()
    }

    /**
     * Every PatchProxy check in this class reads this field.
     */
    companion object {
        /** 动态字节码插桩 / 热更换的类重定向配置。 */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
