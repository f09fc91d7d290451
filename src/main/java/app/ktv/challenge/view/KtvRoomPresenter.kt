/*
 * Runs the singing side of a KTV room for the current viewer. It keeps a lyrics state machine and
 * sends each valid transition to a list of lyrics subscribers and to a SEI handler, then publishes
 * it through LiveData for views and the music-controller interface. Stream SEI data and room
 * messages come in through the SeiListener and OnMessageListener callbacks. They are filtered,
 * then passed to subscribers or posted to LiveData. Each change of the current user's singer flag
 * rebuilds the state machine and the subscriber list, and creates or drops a SingingController.
 * Network requests are collected in disposables, which release() clears together with the
 * subscribers and listeners.
 */
package app.ktv.challenge.view

import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import appnav.GsonHelper
import app.sytato.platform.model.LinkPlayerInfo
import com.bytedance.android.live.base.model.stream.SeiConfig
import com.bytedance.android.live.base.model.stream.StreamConfig
import com.bytedance.android.live.base.model.user.User
import app.logging.LogUtils
import app.loading.ApiException
import app.common.util.StateMachine
import com.meituan.robust.ChangeQuickRedirect
import app.common.util.ToastUtils
import app.common.util.isAnchor
import app.common.util.rx.RxTransformers
import app.common.util.rx.addTo
import com.bytedance.android.live.renberex.api.IInteractService
import app.live.sdk.base.network.LiveClient
import app.common.util.ScreenUtils2
import app.core.ServiceManager
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livesdk.cache.SeiStateCache
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdk.config.LiveSettingKeys
import app.live.config.BusinessDegradeStrategy
import com.bytedance.android.livesdk.ktv.progress.PausedProgressEvent
import com.bytedance.android.livesdk.ktv.progress.PlayingProgressEvent
import app.ktv.conflict.KtvComponent
import app.ktv.conflict.KtvRoomWidgetViewModel
import com.bytedance.android.livesdk.ktvimpl.base.KtvFeatureConfig
import com.bytedance.android.livesdk.ktvimpl.base.api.InteractiveSongApi
import com.bytedance.android.livesdk.ktvimpl.base.api.KtvRoomApi
import app.ktv.music.stats.KtvLogger
import app.ktv.lyrics.LyricsParseState
import com.bytedance.android.livesdk.ktvimpl.base.musicpanel.MusicPanelHost
import com.bytedance.android.livesdk.ktvimpl.base.musicpanel.MusicPanelHostImpl
import app.ktv.musicpanel.MusicPanel
import com.bytedance.android.livesdk.ktvimpl.base.sei.KtvSei
import app.ktv.sei.SeiListener
import com.bytedance.android.livesdk.ktvimpl.base.sei.SeiReporter
import app.ktv.sei.SeiEnvelope
import com.bytedance.android.livesdk.ktvimpl.base.sei.SingEndedFeedback
import app.ktv.config.isPlayable
import com.bytedance.android.livesdk.ktvimpl.base.utils.KtvSettingsHelper
import app.live.interact.talk.TalkStrategy
import com.bytedance.android.livesdk.ktvimpl.ktvroom.viewmodel.KtvRoomLyricsStateMachineConfig
import com.bytedance.android.livesdk.ktvimpl.ktvroom.viewmodel.KtvRoomLyricsStateMachineConfig.Event
import com.bytedance.android.livesdk.ktvimpl.ktvroom.viewmodel.KtvRoomLyricsStateMachineConfig.SideEffect
import com.bytedance.android.livesdk.ktvimpl.ktvroom.viewmodel.KtvRoomLyricsStateMachineConfig.State
import com.bytedance.android.livesdk.ktvimpl.ktvroom.viewmodel.singend.SingEndState
import app.live.player.state2.LinkPlayerState
import app.live.message.KtvMessage
import app.live.message.SongInfo
import app.live.message.KtvHotMessage
import com.bytedance.android.livesdk.message.model.KtvWeeklyHotRankMessage
import app.live.message.AccompanimentSong
import app.live.ui.SongOrder
import app.live.message.PlaybackState
import app.live.room.LiveRoomViewModel
import app.live.room.SchemaUrlUtils
import app.live.events.ToggleState
import com.bytedance.android.livesdk.schema.interfaces.ILiveActionHandler
import com.bytedance.android.livesdk.user.FollowApi
import app.follow.FollowManager
import com.bytedance.android.livesdkapi.depend.model.live.Room
import message.type.MessageType
import com.bytedance.common.utility.Lists
import com.bytedance.ies.sdk.widgets.DataCenter
import com.bytedance.ies.sdk.widgets.NextLiveData
import com.ss.ugc.live.sdk.message.data.IMessage
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject
import java.util.concurrent.CopyOnWriteArrayList

/**
 * restoreState is passed only to the anchor's AnchorLyricsController. The presenter serves four
 * roles at once: MusicPanelHost and MusicPanel (mostly forwarded to musicPanelDelegate),
 * SeiListener (shouldHandle, then handle2) and OnMessageListener (onMessage).
 */
class KtvRoomPresenter(
    val ktvRoomProvider: TalkStrategy,
    val dataCenter: DataCenter,
    val roomContext: LiveRoomViewModel,
    override val room: Room,
    restoreState: Boolean
) : MusicPanelHost, MusicPanel, SeiListener, OnMessageListener, KtvRoomWidgetViewModel {

    /**
     * Most MusicPanelHost members below simply forward to this delegate, so panel state lives
     * there and not in the presenter.
     */
    val musicPanelDelegate = MusicPanelHostImpl()

    /**
     * This is a var because init swaps in a new machine whenever the singer flag changes. listener
     * gets every transition and onStateEnter is an empty hook. Objects built with the old machine
     * are rebound (anchor panel) or rebuilt (audience and singing controllers).
     */
    var stateMachine: StateMachine<State, Event, SideEffect> =
        KtvRoomLyricsStateMachineConfig.create(::listener, ::onStateEnter)

    /**
     * listener sets this after every subscriber has seen the transition. handleState observes it
     * forever, and observeTransition, observeVisibility and observePlaying expose it to lifecycle
     * owners.
     */
    val transitionLiveData = NextLiveData<StateMachine.Transition.Valid<State, Event, SideEffect>>()

    /**
     * Besides feeding views, handleState treats a null value as "no hot message yet" and then
     * fetches the contributor rank when singing starts.
     */
    val messageLiveData = NextLiveData<KtvHotMessage>()

    /**
     * Carries a weekly rank position, either straight from a weekly hot-rank message or, at song
     * end, from lastHotMessage.
     */
    val hotScoreLiveData = NextLiveData<Int>()

    val feedbackLiveData = NextLiveData<SingEndedFeedback>()

    /** The anchor's hot-rank result of the song just sung (SingStatePresenter asks for it at the song's end). */
    val songRankLiveData = NextLiveData<app.ktv.sei.KtvSongRankModel>()

    /**
     * Holds the follow state of a singer, written by followSinger and getSingerFollowState.
     */
    val followLiveData = NextLiveData<Boolean>()

    /**
     * release() calls clear(), which disposes every running request but leaves the container
     * usable, so requests added afterwards still run.
     */
    val disposables = CompositeDisposable()

    /**
     * Gets every valid transition from listener, and SEI data only while the lyrics config is
     * enabled. It backs observeLyricsInfo and observeProgress.
     */
    val seiHandler = LyricsSeiHandler()

    /**
     * Read once at construction. If the component or its stream config is missing, SEI reporters
     * are built with a null config.
     */
    val roomState: StreamConfig? = KtvComponent.getInstance()?.streamConfig?.value

    /**
     * Captured once at construction and compared with song orderers, link users and follow targets
     * throughout the class.
     */
    val currentUserId: Long = ServiceManager.getService(IUserService::class.java).user().currentUserId

    // Only the anchor drives the lyrics panel.
    val lyricsPanel: AnchorLyricsController? = if (dataCenter.isAnchor()) {
        // The controller is built with the first state machine. It stays in subscribers across
        // singer changes and is rebound with bindStateMachine each time.
        AnchorLyricsController(room, stateMachine, restoreState, ::updateSingerState).also { controller ->
            val sender = ktvRoomProvider.getTarget()
            // Without a target from the talk strategy, the anchor panel gets no SEI reporter at
            // all.
            if (sender != null) {
                val config = roomState
                // Report and sync are both enabled when the stream config is known. Otherwise the
                // reporter gets a null config.
                controller.seiReporter = SeiReporter(sender, disposables, if (config != null) {
                    SeiConfig.Builder().apply {
                        enableReport = true
                        enableSync = true
                    }.build(config)
                } else {
                    null
                })
            }
        }
    } else {
        null
    }

    /**
     * Copy-on-write, so listener and handle2 can iterate over a snapshot while the singer
     * subscription clears and refills the list. Entries are nullable, so every caller uses ?. on
     * them.
     */
    val subscribers: CopyOnWriteArrayList<KtvLyricsSubscriber?> =
        CopyOnWriteArrayList<KtvLyricsSubscriber?>().also { list ->
            if (dataCenter.isAnchor()) {
                // Binds the same machine that the controller received in its constructor, so both
                // references agree from the start.
                list.add(lyricsPanel?.also { it.bindStateMachine(stateMachine) })
            }
            // Every user, the anchor included, starts with an audience controller. The singer
            // subscription later replaces it.
            list.add(AudienceLyricsController(stateMachine, dataCenter, ::updateSingerState))
        }

    /**
     * The callback may toast only while the state is Singing, the current user is the singer and
     * the alert level is 1. Other levels and listeners get nothing.
     */
    val degradeWarningStrategy: BusinessDegradeStrategy? =
        BusinessDegradeStrategy.create("ktv_singing_warning")?.also {
            it.setCallback { level, _ ->
                if (isShowingSing()) {
                    val isSinger = KtvComponent.getInstance()?.currentUserIsSinger
                    if (isSinger != null && isSinger.value && level == 1) {
                        ToastUtils.showToast("\u68c0\u6d4b\u5230\u53d1\u70ed\u4e25\u91cd\uff0c\u5efa\u8bae\u5207\u6b4c\u540e\u7a0d\u540e\u518d\u70b9\u6b4c")
                    }
                }
            }
        }

    /**
     * Its callback does nothing. Only its isDegraded flag is read, when the preview-card
     * subscription decides whether to show a card.
     */
    val coldStartStrategy: BusinessDegradeStrategy? =
        BusinessDegradeStrategy.create("ktv_cold_start_show")?.also {
            it.setCallback { _, _ -> }
        }

    /**
     * Stored while a song is being sung so the rank is not shown mid-song. handleState posts it at
     * SingEnd if it concerns that song's singer. It is never cleared here.
     */
    var lastHotMessage: KtvWeeklyHotRankMessage? = null

    /**
     * Passed to a new SingingController and read by reset() and isReady(). It is set back to null
     * when the user stops being singer and on release.
     */
    var currentMusic: AccompanimentSong? = null

    /**
     * If true when the user becomes singer, the new SingingController is started at once.
     * isLoading reports this flag.
     */
    var pendingStart: Boolean = false

    /**
     * Guards reportAddSongState so it runs at most once per singing stretch. onLeaveSinging and
     * each singer change set it back to false.
     */
    var rebroadcastSent: Boolean = false

    /**
     * Remembered so that a SingingController created later can attach the same switch-state
     * observer.
     */
    var lyricsObserver: Pair<LifecycleOwner, Observer<Boolean>>? = null

    /**
     * The last SEI that carried lyrics. On release it is written to SeiStateCache as JSON when
     * smooth room entry is enabled.
     */
    var getLastSeiState: KtvSei? = null

    /**
     * Non-null only while the current user is the singer. It is created and released in the init
     * subscription.
     */
    var singingController: SingingController? = null

    init {
        val ktvContext = KtvComponent.getInstance()
        // Each emission of the singer flag rebuilds the machine and the subscriber list, so the
        // steps below must keep their order.
        ktvContext?.currentUserIsSinger?.asObservable()?.subscribe { isSinger ->
            val state = stateMachine.state
            stateMachine = if (isSinger) {
                KtvRoomLyricsStateMachineConfig.createForSinger(::listener, state, ::onStateEnter)
            } else {
                KtvRoomLyricsStateMachineConfig.create(::listener, ::onStateEnter)
            }
            // The anchor panel is kept and rebound. Every other subscriber, including an old
            // SingingController or AudienceLyricsController, is released because it still holds
            // the old machine.
            for (subscriber in subscribers) {
                if (subscriber !is AnchorLyricsController) {
                    subscriber?.release()
                }
            }
            subscribers.clear()
            if (dataCenter.isAnchor()) {
                subscribers.add(lyricsPanel?.also { it.bindStateMachine(stateMachine) })
            }
            rebroadcastSent = false
            LogUtils.info(
                TAG,
                "currentUserIsSinger:$isSinger, invoke class :${KtvRoomPresenter::class.java.simpleName}"
            )
            // The new controller is added to subscribers before Reset is fired, so it sees Reset
            // through listener like every other subscriber.
            if (isSinger) {
                val resourcePath = ktvRoomProvider.getDescription()
                val sender = ktvRoomProvider.getTargetOrDefault(isAnchor())
                singingController = SingingController(
                    stateMachine, roomContext, room, disposables, sender, resourcePath, ::updateSingerState
                )
                lyricsObserver?.let { observer ->
                    singingController?.switchState?.observe(observer.first, observer.second)
                }
                // Only the anchor's reporter gets a stream-based config. A singing guest gets a
                // reporter with a null config.
                val anchorSender = ktvRoomProvider.getTargetOrDefault(isAnchor())
                if (anchorSender != null) {
                    val controller = singingController
                    if (controller != null) {
                        val config = roomState
                        controller.seiReporter = SeiReporter(anchorSender, disposables,
                            if (config != null && isAnchor()) {
                                SeiConfig.Builder().apply {
                                    enableReport = true
                                    enableSync = true
                                }.build(config)
                            } else {
                                null
                            })
                    }
                }
                subscribers.add(singingController)
                stateMachine.transition(Event.Reset)
                if (pendingStart) {
                    singingController?.start()
                }
                singingController?.updateMusic(currentMusic)
            } else {
                // The audience controller is added before Reset for the same reason. The singing
                // controller and current music are then dropped.
                subscribers.add(AudienceLyricsController(stateMachine, dataCenter, ::updateSingerState))
                stateMachine.transition(Event.Reset)
                singingController?.release()
                singingController = null
                currentMusic = null
            }
        }?.addTo(disposables)

        // observeForever is not tied to any lifecycle, so handleState runs for every transition
        // that listener publishes.
        transitionLiveData.observeForever(Observer(::handleState))

        // Registers this presenter for SEI callbacks (shouldHandle, then handle2). release()
        // removes it.
        ktvContext?.seiProcessor?.value?.addListener(this)

        // For show=true the Preview.Show event fires unless cold start is degraded. For false, the
        // first selected song gives NextSong when someone else ordered it, and Hide when the list
        // is empty or the song is the current user's.
        ktvContext?.widgetService?.value?.showPreviewCard?.asObservable()?.subscribe { showValue ->
            var show = showValue
            val strategy = coldStartStrategy
            if (strategy != null && strategy.isDegraded) {
                LogUtils.info(
                    TAG,
                    "showPreviewCard degrade, invoke class :${KtvRoomPresenter::class.java.simpleName}"
                )
                show = false
            }
            val event = if (show) {
                Event.Preview.Show
            } else {
                val music = KtvComponent.getInstance()?.ktvRoomSelectedMusicList2?.value?.getOrNull(0)
                if (music != null && !isSungByCurrentUser(music.music)) {
                    Event.Preview.NextSong(music)
                } else {
                    Event.Preview.Hide
                }
            }
            stateMachine.transition(event)
        }?.addTo(disposables)

        // One listener object is registered for three message types. onMessage tells them apart by
        // class, and release() removes it with a single call.
        dataCenter.get<IMessageManager>("data_message_manager", null)
            ?.addMessageListener(MessageType.KTV_MESSAGE.intType, this)
        dataCenter.get<IMessageManager>("data_message_manager", null)
            ?.addMessageListener(MessageType.KTV_USER_SINGING_HOT_MESSAGE.intType, this)
        dataCenter.get<IMessageManager>("data_message_manager", null)
            ?.addMessageListener(MessageType.KTV_WEEKLY_SINGING_HOT_RANK_POS_MESSAGE.intType, this)

        // Acts only for the anchor, and only once: flag 4 is removed right after the order-song
        // switch is turned off, so a later presenter does not repeat it.
        if (KtvComponent.hasFlags() && KtvComponent.hasFlag(4) && isAnchor()) {
            updateOrderSongOpen(false)
            KtvComponent.removeFlag(4)
        }
        // create() may have returned null for either strategy, and the value is handed over as it
        // is.
        ServiceManager.getService(IInteractService::class.java).addBusinessDegradeStrategy(degradeWarningStrategy)
        ServiceManager.getService(IInteractService::class.java).addBusinessDegradeStrategy(coldStartStrategy)
    }

    /**
     * Results go to shared consumer instances. Here it is only called with false, from init.
     */
    private fun updateOrderSongOpen(open: Boolean) {
        disposables.add(
            LiveClient.get().getService(InteractiveSongApi::class.java)
                .setOrderSongOpen(room.id, open)
                .compose(RxTransformers.applySchedulers())
                .subscribe(CloseOrderSongSuccessConsumer.INSTANCE, CloseOrderSongErrorConsumer.INSTANCE)
        )
    }

    /**
     * LiveData observers receive a nullable value, so a null transition is ignored.
     */
    private fun handleState(valid: StateMachine.Transition.Valid<State, Event, SideEffect>?) {
        if (valid == null) {
            return
        }
        val toState = valid.toState
        when (toState) {
            is State.SingEnd -> {
                // Rank fetching and the music update run only on the first entry into SingEnd, not
                // on SingEnd-to-SingEnd transitions. onLeaveSinging runs on both.
                if (valid.fromState !is State.SingEnd) {
                    val isSinger = KtvComponent.getInstance()?.currentUserIsSinger
                    // The singer asks the server for the weekly rank. Others reuse the last weekly
                    // hot message, but only if its user is this song's singer.
                    if (isSinger != null && isSinger.value && KtvComponent.isSingingHotEnabled()) {
                        fetchWeeklyHotRank(toState.currentMusic)
                    } else {
                        val message = lastHotMessage
                        if (message != null && message.userId == toState.currentMusic.music.currentAnchorId) {
                            hotScoreLiveData.postValue(lastHotMessage?.rankPosition?.toInt())
                        }
                    }
                    val music = valid.toState.currentMusic
                    if (music != null) {
                        val musicInfo = music.music
                        if (musicInfo != null && isPlayable(musicInfo)) {
                            singingController?.updateMusic(valid.toState.currentMusic)
                        }
                    }
                }
                onLeaveSinging(valid)
            }
            is State.Singing -> {
                // The contributor rank is fetched when Singing is first entered and only if no hot
                // message has arrived yet.
                if (messageLiveData.value == null && valid.fromState !is State.Singing &&
                    KtvComponent.isSingingHotEnabled()
                ) {
                    fetchContributorHotRank(toState.currentMusic)
                }
                val progress = toState.progress
                val position = progress.position
                // The music duration is multiplied by 1000 so it can be compared with the
                // millisecond position. Example: with a 10 s delay setting, the anchor's first
                // Singing transition at position 10000 ms or later sends one report.
                val duration = progress.currentMusic.music.duration * 1000L
                if (isAnchor() && position > 0 && duration > 0L && !rebroadcastSent &&
                    position >= ADD_SONG_STATE_DELAY_MS
                ) {
                    rebroadcastSent = true
                    reportAddSongState(toState.currentMusic)
                }
                // Coming back from SingEnd to Singing clears the anchor panel's previous sing
                // state before new SEI arrives.
                if (valid.fromState is State.SingEnd && isAnchor()) {
                    lyricsPanel?.resetSingState()
                }
                // SEI from the Singing state reaches the anchor panel only for playable music and
                // a non-null SEI payload.
                if (isPlayable(toState.currentMusic.music) && isAnchor()) {
                    val sei = toState.seiData
                    if (sei != null) {
                        lyricsPanel?.onSingingSei(sei, toState.currentMusic)
                    }
                }
            }
            is State.Stopped -> onLeaveSinging(valid)
        }
    }

    /**
     * Runs only when the hot feature is enabled. SingSinkConsumer gets this presenter to deliver
     * the result.
     */
    private fun fetchWeeklyHotRank(music: AccompanimentSong) {
        if (KtvFeatureConfig.isHotEnabled()) {
            disposables.add(
                LiveClient.get().getService(KtvRoomApi::class.java)
                    .getKtvUserWeeklyHotRank(music.music.id, room.roomId, music.music.currentAnchorId)
                    .compose(RxTransformers.applySchedulers())
                    .subscribe(SingSinkConsumer(this), ErrorLogConsumer)
            )
        }
    }

    /**
     * No request is made unless the song id, room id and singer id are all non-zero.
     */
    private fun fetchContributorHotRank(currentMusic: AccompanimentSong) {
        if (KtvFeatureConfig.isHotEnabled()) {
            val musicInfo = currentMusic.music
            val songId = musicInfo.id
            if (songId != 0L) {
                val singerId = musicInfo.currentAnchorId
                if (songId != 0L && room.roomId != 0L && singerId != 0L) {
                    disposables.add(
                        LiveClient.get().getService(KtvRoomApi::class.java)
                            .getKtvUserContributorHotRank(songId, room.roomId, singerId)
                            .compose(RxTransformers.applySchedulers())
                            .subscribe(StatusPostConsumer<Any>(this), ErrorReporterConsumer)
                    )
                }
            }
        }
    }

    /**
     * startTime is passed to both consumers so they can measure how long the request took.
     */
    private fun reportAddSongState(music: AccompanimentSong) {
        val musicInfo = music.music
        val songId = musicInfo.id
        val singerId = musicInfo.currentAnchorId
        val startTime = System.currentTimeMillis()
        disposables.add(
            LiveClient.get().getService(KtvRoomApi::class.java)
                .addSongStatusForRebroadcast(room.id, singerId, songId, "")
                .compose(RxTransformers.applySchedulers())
                .subscribe(RebroadcastStatusConsumer<Any>(startTime), RebroadcastErrorConsumer(startTime))
        )
    }

    /**
     * Invalid transitions are dropped. Logging happens only when the state class changes, so
     * updates within one state stay quiet.
     */
    fun listener(transition: StateMachine.Transition<State, Event, SideEffect>) {
        @Suppress("UNCHECKED_CAST")
        val valid = transition as? StateMachine.Transition.Valid<State, Event, SideEffect> ?: return
        if (valid.fromState.javaClass.name != valid.toState.javaClass.name) {
            LogUtils.info(
                TAG,
                "listener state change:${valid.fromState},to:${valid.toState},event:${valid.event}, invoke class :${KtvRoomPresenter::class.java.simpleName}"
            )
        }
        // Order matters: subscribers and seiHandler see the transition before ClearAll releases
        // them and before LiveData observers such as handleState run. Setting value requires the
        // main thread, so transitions must be fired there.
        for (subscriber in subscribers) {
            subscriber?.onTransition(valid)
        }
        seiHandler.onTransition(valid)
        if (valid.sideEffect is SideEffect.ClearAll) {
            // ClearAll releases the subscribers but leaves them in the list. It also empties the
            // room's selected song list.
            releaseSubscribers()
        }
        transitionLiveData.value = valid
    }

    private fun releaseSubscribers() {
        for (subscriber in subscribers) {
            subscriber?.release()
        }
        KtvComponent.getInstance()?.ktvRoomSelectedMusicList2?.value = emptyList()
    }

    /**
     * Passed to the state machine config as its state-entry hook; it does nothing.
     */
    fun onStateEnter(state: State) {
    }

    /**
     * Handed as a callback to the lyrics and singing controllers. room.id is passed for both of
     * the first two request parameters.
     */
    private fun updateSingerState(state: Int, time: Long) {
        val startTime = System.currentTimeMillis()
        disposables.add(
            LiveClient.get().getService(KtvRoomApi::class.java)
                .updateSingerState(room.id, room.id, time, state)
                .compose(RxTransformers.applySchedulers())
                .subscribe(MultiKtvSingerStateConsumer(startTime), UpdateSingerErrorConsumer<Any>(startTime))
        )
    }

    /**
     * Paused does not count, only the Singing state.
     */
    fun isShowingSing(): Boolean {
        return currentState() is State.Singing
    }

    override fun getMusicList(): List<AccompanimentSong>? {
        return musicPanelDelegate.getMusicList()
    }

    fun isAnchor(): Boolean {
        return dataCenter.isAnchor()
    }

    override fun setMusicPaused(pause: Boolean) {
        pausePlayMusic(pause)
    }

    /**
     * Nothing happens in SingEnd or when every selected song has been played. The request targets
     * the first unplayed song, not the state's current music, and onSuccess is passed to the
     * consumer.
     */
    private fun pausePlayMusic(pause: Boolean, onSuccess: () -> Unit = {}) {
        if (currentState() !is State.SingEnd) {
            val music = firstUnplayedMusic()
            if (music != null) {
                val action = if (pause) PlaybackState.PAUSE else PlaybackState.RESUME
                val startTime = System.currentTimeMillis()
                LiveClient.get().getService(KtvRoomApi::class.java)
                    .pausePlayMusic(music.music.id, action.ordinal, room.id, music.music.songType)
                    .compose(RxTransformers.applySchedulers())
                    .subscribe(
                        PausePlaybackConsumer(startTime, music, this, pause, onSuccess),
                        PausePlaybackErrorConsumer<Any>(startTime)
                    )
                    .addTo(disposables)
            }
        }
    }

    /**
     * The DataCenter value is compared with true, so a missing or false entry reads as not
     * showing.
     */
    val isCommerceCardShowing: Boolean
        get() = dataCenter.get("data_promotion_right_card_container_show", false) == true

    /**
     * True if either the commerce card or the bottom-right mini-app card is enabled.
     */
    fun isRightCardShowing(): Boolean {
        val miniAppState = dataCenter.get("data_bottom_right_state", ToggleState(false, 0))
        val commerceCardState = dataCenter.get("data_promotion_right_card_container_show", false)
        return commerceCardState || miniAppState.enabled
    }

    /**
     * A song with no orderer id maps to -1 and then does not match the current user.
     */
    fun isSungByCurrentUser(music: SongInfo): Boolean {
        return currentUserId == (music.orderInfo?.userInfo?.userId ?: -1L)
    }

    /**
     * The enable flag is not passed on; the controller's switchVocal alone decides what happens.
     */
    override fun switchVocal(enable: Boolean) {
        singingController?.switchVocal()
    }

    fun observeTransition(
        owner: LifecycleOwner,
        observer: Observer<in StateMachine.Transition.Valid<State, Event, SideEffect>>
    ) {
        transitionLiveData.observe(owner, observer)
    }

    /** Guide cards stay away while a right-side card (commerce or mini app) shows. */
    fun isGuideBlocked(): Boolean = isRightCardShowing()

    /**
     * The room card calls this when it starts. What it forces open is nowhere else in the code (no
     * other caller, no state of that name), so it changes nothing here.
     */
    fun forceSetOpenCv() {
    }

    /** Whether this viewer is on a link seat of the room. */
    fun isAudienceLinked(): Boolean = !isAnchor() && LinkPlayerState.inst().isLinked

    /**
     * The link apply type of the room (ApplyType values). The room's link data keeps it; until it is
     * handed here, a normal apply.
     */
    var onlineUserRank: Int = app.live.config3.ApplyType.NORMAL.value

    /** Reports a singing-degrade alert of the room ([extra] is the alert's JSON) to the log. */
    fun requestDegradeAlert(roomId: Long, extra: String) {
        LogUtils.info(TAG, "degrade alert, room: $roomId, $extra")
    }

    /** The lyric line that the singer's card shows at the current progress. */
    var singerLyricIndex: Int = 0
        /**
         * Only setSingerIndex writes this value.
         */
        private set

    fun setSingerIndex(index: Int) {
        singerLyricIndex = index
    }

    /** The lyrics that the card loaded for the current song; the singing panel's snapshot lyrics. */
    var loadedLyrics: List<app.ktv.lyrics.LyricsLine> = emptyList()
        private set

    /** Takes the card's sing intents; of them only LyricsLoaded has a part here (the loaded lyrics). */
    fun dispatchEvent(intent: SingStateReducer.SingIntent) {
        if (intent is SingStateReducer.SingIntent.LyricsLoaded) loadedLyrics = intent.lyrics
    }

    /**
     * Unlike observeSwitchState, the observer is not remembered, so a SingingController created
     * later does not get it. With no controller, nothing is observed.
     */
    override fun observeVocalEnabled(owner: LifecycleOwner, observer: Observer<Boolean>) {
        singingController?.vocalEnabled?.observe(owner, observer)
    }

    fun observeLyricsInfo(lifecycleOwner: LifecycleOwner, handler: (LyricsParseState) -> Unit) {
        seiHandler.observeLyrics(lifecycleOwner, handler)
    }

    fun observeProgress(lifecycleOwner: LifecycleOwner, handler: (Long) -> Unit) {
        seiHandler.observeProgress(lifecycleOwner, handler)
    }

    /**
     * Hot-score mode 2 selects the hot-score schema; any other mode uses the song config's
     * sing-hot schema. With no current music, song_id and singer_id become the text "null".
     */
    fun onSingHotClick(hotScore: Int, hasEffect: Boolean) {
        val currentRoom = LiveRoomViewModel.getOrCreate()?.currentRoom?.value
        val userType = getCurrentUserType()
        val useHotScoreSchema = KtvSettingsHelper.hotScoreConfig().mode == 2
        KtvLogger.logHotScoreIconClick(
            currentRoom?.ownerUserId,
            currentRoom?.roomId,
            hotScore,
            hasEffect,
            userType,
            currentState() is State.Singing
        )
        val musicInfo = currentState()?.currentMusic?.music
        val schema = if (useHotScoreSchema) {
            KtvSettingsHelper.hotScoreConfig().hotScoreSchema
        } else {
            KtvSettingsHelper.songConfig().singHotSchema
        }
        val schemaUrl = SchemaUrlUtils.appendParams(
            schema,
            mutableMapOf(
                "song_id" to (musicInfo?.id).toString(),
                "singer_id" to (musicInfo?.currentAnchorId).toString(),
                "enter_from" to "icon"
            )
        )
        LogUtils.info(TAG, "schemaUrl:$schemaUrl, invoke class :${KtvRoomPresenter::class.java.simpleName}")
        Log.d("onSingHotClick", schemaUrl)
        ServiceManager.getService(ILiveActionHandler::class.java).handle(ScreenUtils2.getContext(), schemaUrl)
    }

    /**
     * Opens the sing-hot (contribution) page of the song that just ended, as onSingHotClick does for
     * the current song (the sing-ended feedback's hot value and contribution link).
     */
    fun openSingleContributionRank(info: app.ktv.sei.KtvSongRankModel?) {
        // A null info gives the text "null" for both ids, because the nullable values are turned
        // into strings directly.
        val schemaUrl = SchemaUrlUtils.appendParams(
            KtvSettingsHelper.songConfig().singHotSchema,
            mutableMapOf(
                "song_id" to (info?.songId).toString(),
                "singer_id" to (info?.user?.id).toString(),
                "enter_from" to "result"
            )
        )
        LogUtils.info(TAG, "schemaUrl:$schemaUrl, invoke class :${KtvRoomPresenter::class.java.simpleName}")
        ServiceManager.getService(ILiveActionHandler::class.java).handle(ScreenUtils2.getContext(), schemaUrl)
    }

    fun openHotRank(tab: Int) {
        // Mode 0 always opens tab 0. Otherwise tab 2 maps to 1 and any other tab maps to 2; for
        // example, mode 1 with tab 2 opens rank tab 1.
        val rankTab = if (KtvSettingsHelper.hotScoreConfig().mode == 0) 0 else if (tab == 2) 1 else 2
        val rankSchema = KtvSettingsHelper.hotScoreConfig().rankSchema
        val schemaUrl = SchemaUrlUtils.appendParams(
            rankSchema,
            mutableMapOf(
                "ktv_rank_tab" to rankTab.toString(),
                "enter_from" to "result"
            )
        )
        LogUtils.info(TAG, "schemaUrl:$schemaUrl, invoke class :${KtvRoomPresenter::class.java.simpleName}")
        ServiceManager.getService(ILiveActionHandler::class.java).handle(ScreenUtils2.getContext(), schemaUrl)
    }

    override fun showMusicPanel(show: Boolean, animate: Boolean, tab: Int?, enterFrom: String) {
        musicPanelDelegate.showMusicPanel(show, animate, tab, enterFrom)
    }

    override fun getSongListSize(): Int {
        // Returns 0 when the component or its list is missing.
        return KtvComponent.getInstance()?.ktvRoomSelectedMusicList2?.value?.size ?: 0
    }

    /**
     * Goes to whichever machine is current, so after a singer change the event reaches the new
     * machine.
     */
    fun sendEvent(event: Event) {
        stateMachine.transition(event)
    }

    fun setSingingMode(mode: Int) {
        singingController?.singingMode = mode
    }

    override fun onSingEndedFeedback(rankModel: app.ktv.sei.KtvSongRankModel) {
        songRankLiveData.value = rankModel
    }

    /**
     * The check reads as (setting == 1) or hot > 0. Example: with the setting at 0 and hot 0
     * nothing is published, while hot 5 is published whatever the setting.
     */
    fun updateSingEndedFeedback(feedbackResult: SingEndedFeedback) {
        val hot = feedbackResult.hot
        val copyright = feedbackResult.copyright.toString()
        val progress = feedbackResult.progress
        LogUtils.info(
            TAG,
            "updateSingEndedFeedback\uff0c hot: $hot copyright: $copyright progress: $progress, invoke class :${KtvRoomPresenter::class.java.simpleName}"
        )
        val publishEnable = LiveSettingKeys.LIVE_AUDIO_KTV_PUBLISH_ENABLE.value
        if (publishEnable != null && publishEnable == 1 || feedbackResult.hot > 0L) {
            feedbackLiveData.value = feedbackResult
        }
    }

    override fun isMusicResourceReady(curMusic: AccompanimentSong): Boolean {
        // Ready only when both the accompaniment URL and the lyric URL are non-empty.
        return !(TextUtils.isEmpty(curMusic.accompanimentUrl) || TextUtils.isEmpty(curMusic.lyricUrl))
    }

    override fun shouldHandle(result: SeiEnvelope): Boolean {
        val content = result.ktvSeiModel
        // Accepts SingEndedFeedback, and KtvSei sent by another user. The current user's own
        // KtvSei and any other payload are rejected.
        return !((content !is KtvSei ||
                content.userId == ServiceManager.getService(IUserService::class.java).user().currentUserId) &&
                result.ktvSeiModel !is SingEndedFeedback)
    }

    override fun onMusicPanelVisibilityChanged(visible: Boolean) {
        musicPanelDelegate.onMusicPanelVisibilityChanged(visible)
    }

    override fun isKtvRoomMode(): Boolean {
        // Only type code 3 counts as KTV room mode. isSupported relies on this too.
        return ktvRoomProvider.getTypeCode() == 3
    }

    override fun observeSwitchState(owner: LifecycleOwner, observer: Observer<Boolean>) {
        // Stored so that the init subscription can reattach it to any SingingController created
        // later.
        lyricsObserver = owner to observer
        singingController?.switchState?.observe(owner, observer)
    }

    override fun restartSinging() {
        singingController?.restart()
    }

    override fun isMusicPanelShowing(): Boolean {
        return musicPanelDelegate.isMusicPanelShowing()
    }

    override fun supportOrderSong(): Boolean {
        return musicPanelDelegate.supportOrderSong()
    }

    override fun supportSearch(): Boolean {
        return musicPanelDelegate.supportSearch()
    }

    /**
     * Release order: cache the last SEI, release subscribers, then the SEI handler, remove both
     * listeners, and finally clear the list, requests and current music.
     */
    override fun release() {
        if (LiveSettingKeys.LIVE_KTV_SMOOTH_ENTER_ROOM.value) {
            SeiStateCache.getInstance().save(GsonHelper.gson.toJson(getLastSeiState, KtvSei::class.java))
        }
        for (subscriber in subscribers) {
            subscriber?.release()
        }
        seiHandler.release()
        KtvComponent.getInstance()?.seiProcessor?.value?.removeListener(this)
        dataCenter.get<IMessageManager>("data_message_manager", null).removeMessageListener(this)
        subscribers.clear()
        disposables.clear()
        currentMusic = null
    }

    override fun isPaused(): Boolean {
        return stateMachine.state is State.Paused
    }

    /**
     * Runs on SingEnd and Stopped. The anchor panel hears about the song only when the previous
     * state was Singing; leaving from Paused does not notify it.
     */
    fun onLeaveSinging(valid: StateMachine.Transition.Valid<out State, out Event, out SideEffect>) {
        rebroadcastSent = false
        if (valid.fromState is State.Singing && isAnchor()) {
            val panel = lyricsPanel
            if (panel != null) {
                val fromState = valid.fromState as State.Singing
                panel.onSingingEnd(fromState.currentMusic)
            }
        }
    }

    /**
     * Returns null when the list is missing or every song has a non-zero play count.
     */
    fun firstUnplayedMusic(): AccompanimentSong? {
        val songs = KtvComponent.getInstance()?.ktvRoomSelectedMusicList2?.value ?: return null
        return songs.firstOrNull { it.playCount == 0 }
    }

    override fun setVocalEnabled(enable: Boolean) {
        // With no singing controller the setter is ignored and isVocalEnabled reports false.
        singingController?.vocalEnabled?.value = enable
    }

    override fun isVocalEnabled(): Boolean {
        return singingController?.vocalEnabled?.value ?: false
    }

    /**
     * On error, a toast appears only for an ApiException that has a non-empty prompt; anything
     * else is just logged.
     */
    fun followSinger(userId: Long) {
        LiveClient.get().getService(FollowApi::class.java)
            .follow(FollowManager.FOLLOW_TYPE_FOLLOW, userId, 0L, "", "", 0, 0, hashMapOf("request_id" to "", "enter_from" to ""))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                followLiveData.value = result.data?.followStatus != 0
            }, { error ->
                LogUtils.info(TAG, "followSinger exception., invoke class :${KtvRoomPresenter::class.java.simpleName}")
                if (error is ApiException) {
                    if (!TextUtils.isEmpty(error.prompt)) {
                        ToastUtils.showToast(error.prompt)
                    }
                }
            })
            .addTo(disposables)
    }

    override fun dismissMusicPanel() {
        musicPanelDelegate.dismissMusicPanel()
    }

    override fun setMusicPanelEnabled(enable: Boolean) {
        musicPanelDelegate.setMusicPanelEnabled(enable)
    }

    fun currentState(): State {
        return stateMachine.state
    }

    /**
     * Preparing is checked first, so a song that is still preparing reports LoadingState even
     * though music is present. Any other state with music is PlayingState.
     */
    override val currentState: RedPacketInfo.SingState
        get() {
            val state = stateMachine.state
            val music = state.currentMusic
            return when {
                state is State.Preparing -> RedPacketInfo.SingState.LoadingState
                music != null -> RedPacketInfo.SingState.PlayingState(music)
                else -> RedPacketInfo.SingState.IdleState
            }
        }

    fun findSingerLinkUser(): LinkPlayerInfo? {
        // An empty list is the default. With no current singer getSingerId returns 0, so only a
        // link user with id 0 would match.
        val onlineList = dataCenter.get("data_online_changed_list", mutableListOf<LinkPlayerInfo>())
        return onlineList.firstOrNull { it.user.id == getSingerId() }
    }

    override fun onMessage(message: IMessage?) {
        if (message is KtvMessage) {
            handleKtvMessage(message)
        } else if (message is KtvHotMessage) {
            // A hot message about someone other than the current singer is posted only when it
            // matches the current song. The singer's own messages are always posted. Both paths
            // also reach the singing controller.
            if (KtvFeatureConfig.isHotEnabled() && KtvComponent.isSingingHotEnabled()) {
                val singerId = getSingerId()
                if (singerId != message.userId) {
                    val musicInfo = currentState()?.currentMusic?.music
                    if (musicInfo != null && musicInfo.id == message.songId) {
                        messageLiveData.postValue(message)
                    }
                } else {
                    messageLiveData.postValue(message)
                }
                singingController?.onHotMessage(message)
            }
        } else if (message is KtvWeeklyHotRankMessage && KtvFeatureConfig.isHotEnabled() &&
            KtvComponent.isSingingHotEnabled()
        ) {
            // While singing, the weekly rank is held in lastHotMessage for handleState to show at
            // SingEnd. Otherwise it is posted at once.
            if (isShowingSing()) {
                lastHotMessage = message
            } else {
                hotScoreLiveData.postValue(message.rankPosition.toInt())
            }
        }
    }

    private fun handleKtvMessage(message: KtvMessage) {
        // Only message type 5 is acted on; other KtvMessage types are ignored.
        if (message.messageType == 5) {
            if (shouldToggleSwitch(message.switchInfo)) {
                singingController?.toggleSwitch()
            }
        }
    }

    private fun shouldToggleSwitch(switchInfo: KtvMessage.SwitchInfo?): Boolean {
        if (switchInfo == null) {
            return false
        }
        val music = firstUnplayedMusic() ?: return false
        val currentUser = ServiceManager.getService(IUserService::class.java).user().currentUser
        val id = currentUser.id
        val singer = music.music.orderInfo?.userInfo ?: return false
        // Toggling requires the current user to have ordered the first unplayed song, to be the
        // switch target, and not to be the operator.
        if (id != singer.userId || currentUser.id != switchInfo.targetUserId || currentUser.id == switchInfo.operatorId) {
            return false
        }
        // Action 0 never toggles, 1 and 2 only toggle from the opposite state, any other action always toggles.
        return when (switchInfo.action) {
            0 -> false
            // Example: action 2 toggles when the switch state is false or unset, while action 1
            // toggles only when it is true.
            2 -> singingController?.switchState?.value != true
            1 -> singingController?.switchState?.value == true
            else -> true
        }
    }

    override fun openSongPanel(
        tab: Int,
        autoPlay: Boolean,
        fullScreen: Boolean,
        fromUser: Boolean,
        enterFrom: String,
        animate: Boolean,
        callback: (Int, Int) -> Unit
    ) {
        musicPanelDelegate.openSongPanel(tab, autoPlay, fullScreen, fromUser, enterFrom, animate, callback)
    }

    fun getSingerInteractId(): String {
        // Returns "0" when the singer is not on a link seat.
        return findSingerLinkUser()?.interactId ?: "0"
    }

    fun getSingerUser(): User? {
        return findSingerLinkUser()?.user
    }

    override fun handle2(result: SeiEnvelope) {
        val content = result.ktvSeiModel
        if (content is SingEndedFeedback) {
            // Feedback is shown only when no sing-end view is already showing, and it never goes
            // on to the KtvSei handling below.
            if (!SingEndState.isShowing()) {
                updateSingEndedFeedback(result.ktvSeiModel as SingEndedFeedback)
            }
            return
        }
        val sei = content as? KtvSei ?: return
        // SEI that is valid or of type 2 or 3 reaches subscribers unless its status is 1. Each
        // subscriber gets a new JSONObject parsed from seiWithoutKey, and JSONObject throws on
        // text it cannot parse.
        if ((sei.isValid() || sei.type == 2 || sei.type == 3) && sei.status != 1) {
            if (!Lists.isEmpty(sei.lyrics)) {
                getLastSeiState = sei
            }
            for (subscriber in subscribers) {
                subscriber?.onSeiData(sei, JSONObject(result.seiWithoutKey))
            }
        }
        // Status 1 goes only to onSeiStop and never to onSeiData.
        if (sei.status == 1) {
            for (subscriber in subscribers) {
                subscriber?.onSeiStop(sei)
            }
        }
        if (KtvSettingsHelper.lyricsConfig().enable > 0) {
            seiHandler.handleSei(sei)
        }
        updateProgress(result.ktvSeiModel as KtvSei)
    }

    /**
     * The SEI's progress only gates the update, which happens for status 0 or 3. The time left
     * comes from the state machine: a 200 s song at position 50000 ms gives 150000 ms.
     */
    private fun updateProgress(sei: KtvSei) {
        if (sei.progress > 1e-06) {
            val status = sei.status
            if (status == 0 || status == 3) {
                val state = stateMachine.state
                if (state is State.Paused) {
                    val musicInfo = state.currentMusic.music
                    KtvComponent.getInstance()?.lyricsProgress?.value =
                        PausedProgressEvent(musicInfo, musicInfo.duration * 1000 - state.progress.position)
                } else if (state is State.Singing) {
                    val musicInfo = state.currentMusic.music
                    KtvComponent.getInstance()?.lyricsProgress?.value =
                        PlayingProgressEvent(musicInfo, musicInfo.duration * 1000 - state.progress.position)
                }
            }
        }
    }

    /**
     * Returns 0 when there is no current music or the song has no orderer.
     */
    fun getSingerId(): Long {
        return stateMachine.state.currentMusic?.music?.orderInfo?.userInfo?.userId ?: 0L
    }

    fun getSelfLinkPosition(): Int? {
        return findSelfLinkUser()?.position
    }

    private fun findSelfLinkUser(): LinkPlayerInfo? {
        val onlineList = dataCenter.get("data_online_changed_list", mutableListOf<LinkPlayerInfo>())
        return onlineList.firstOrNull { it.user.id == currentUserId }
    }

    /**
     * The place of the given user in the KTV room's songs (the KTV service hands it out): SINGER
     * while singing now, NEXT when the first ordered song after the current one is theirs,
     * ORDERED when they have another ordered song, UNKNOWN otherwise.
     */
    fun getKtvRoomByUid(uid: Long): SongOrder {
        if (uid == 0L) return SongOrder.UNKNOWN
        if (uid == getSingerId()) return SongOrder.SINGER
        val current = stateMachine.state.currentMusic?.music?.id
        val waiting = KtvComponent.getInstance()?.ktvRoomSelectedMusicList2?.value
            ?.filter { it.music.id != current } ?: return SongOrder.UNKNOWN
        return when {
            waiting.firstOrNull()?.music?.orderInfo?.userInfo?.userId == uid -> SongOrder.NEXT
            waiting.any { it.music.orderInfo?.userInfo?.userId == uid } -> SongOrder.ORDERED
            else -> SongOrder.UNKNOWN
        }
    }

    /**
     * The current song is included, so 0 means the user's song is first. Returns -1 when the list
     * is missing or holds none of their songs.
     */
    fun getSelfSongIndex(): Int {
        val songs = KtvComponent.getInstance()?.ktvRoomSelectedMusicList2?.value ?: return -1
        return songs.indexOfFirst { it.music.orderInfo?.userInfo?.userId == currentUserId }
    }

    /**
     * Does nothing for the current user's own id. followLiveData changes only when the response
     * status code is 0.
     */
    fun getSingerFollowState(userId: Long) {
        if (userId == currentUserId) {
            return
        }
        LiveClient.get().getService(KtvRoomApi::class.java)
            .getUserFollowRelation(room.roomId, userId)
            .compose(RxTransformers.applySchedulers())
            .subscribe({ response ->
                LogUtils.info(
                    TAG,
                    "getSingerFollowState, statusCode : ${response.statusCode}, isFollow: ${response.data?.isFollowed}, invoke class :${KtvRoomPresenter::class.java.simpleName}"
                )
                if (response.statusCode == 0) {
                    followLiveData.value = response.data.isFollowed
                }
            }, {
                LogUtils.info(
                    TAG,
                    "getSingerFollowState exception, invoke class :${KtvRoomPresenter::class.java.simpleName}"
                )
            })
            .addTo(disposables)
    }

    /**
     * Only the room owner counts as "anchor"; anyone else, or a null user, is "guest".
     */
    fun getUserType(user: User?): String {
        return if (user != null && room.ownerUserId == user.id) "anchor" else "guest"
    }

    fun getCurrentUserType(): String {
        return if (dataCenter.isAnchor()) {
            "anchor"
        } else {
            // A link state of 0 maps to "user". A null or any other state maps to "guest".
            val linkState: Int? = LinkPlayerState.inst().state
            if (linkState == null || linkState != 0) "guest" else "user"
        }
    }

    override fun canOrderMusic(curMusic: AccompanimentSong): Boolean {
        return musicPanelDelegate.canOrderMusic(curMusic)
    }

    override fun observeMusicList(owner: LifecycleOwner, observer: Observer<List<AccompanimentSong>>) {
        musicPanelDelegate.observeMusicList(owner, observer)
    }

    override fun onMusicChanged(musicPanel: AccompanimentSong) {
    }

    override fun observePanelState(owner: LifecycleOwner, observer: Observer<Boolean>) {
    }

    // MusicPanel: the music controller's view of the room presenter (BaseKtvAccessWidget hands the
    // presenter to the song dialog's view model as its MusicPanel). Each member answers from the
    // presenter's own state; what the room presenter has no state for does nothing, as in
    // MusicPanelStub.

    override fun isSupported(): Boolean = isKtvRoomMode()

    override fun configure(
        type: Int,
        isAnchor: Boolean,
        hasHostAdjustBgmVolumePrivilege: Boolean,
        showMvIcon: Boolean,
        presetVolumeMode: String?,
        autoPlay: Boolean,
        onResumeTimeConfigured: ((lastTimeMs: Int?, totalTimeMs: Int?) -> Unit)?
    ) {
    }

    /** The controller's start/pause button: true pauses the current song, false resumes it. */
    override fun setPanelEnabled(enabled: Boolean) {
        setMusicPaused(enabled)
    }

    override fun setControlsVisible(visible: Boolean) {
        onMusicPanelVisibilityChanged(visible)
    }

    /** Tells whether the current song is paused, at each state change. */
    override fun observeVisibility(owner: LifecycleOwner, observer: Observer<Boolean>) {
        // Emits on every transition, true when the new state is Paused.
        transitionLiveData.observe(owner, Observer { observer.onChanged(it.toState is State.Paused) })
    }

    override fun observeEnabled(owner: LifecycleOwner, observer: Observer<Boolean>) {
        musicPanelDelegate.panelShowing.observe(owner, observer)
    }

    override fun setLocked(locked: Boolean) {
        // The lock is inverted into the host's enabled flag, and setMuted below inverts into vocal
        // enabled the same way.
        setMusicPanelEnabled(!locked)
    }

    override fun setMuted(muted: Boolean) {
        setVocalEnabled(!muted)
    }

    override fun setLooping(looping: Boolean) {
    }

    override fun updateState(isAnchor: Boolean, isSinging: Boolean, runningTimeMs: Int?, nextMusicTitle: String?) {
    }

    /**
     * Returns the selected song count as the mode.
     */
    override fun getMode(): Int = getSongListSize()

    override fun getPlaylist(): List<AccompanimentSong>? = getMusicList()

    override fun observePlaylist(owner: LifecycleOwner, observer: Observer<List<AccompanimentSong>>) {
        observeMusicList(owner, observer)
    }

    override fun observePlaying(owner: LifecycleOwner, observer: Observer<Boolean>) {
        transitionLiveData.observe(owner, Observer { observer.onChanged(it.toState is State.Singing) })
    }

    override fun isMusicPlayable(curMusic: AccompanimentSong): Boolean = isMusicResourceReady(curMusic)

    override fun canSwitchTo(curMusic: AccompanimentSong): Boolean = canOrderMusic(curMusic)

    override fun isShowing(): Boolean = isMusicPanelShowing()

    override fun isLoading(): Boolean = pendingStart

    override fun isAvailable(): Boolean = supportOrderSong()

    /**
     * False when there is no current music.
     */
    override fun isReady(): Boolean = currentMusic?.let { isMusicResourceReady(it) } ?: false

    /** Cuts the current song: it is removed from the room's order list, as a song not sung to the end. */
    override fun reset() {
        // Removes the current music, or else the first unplayed song, or does nothing. Success is
        // ignored and errors are reported with the request's start time.
        val music = currentMusic ?: firstUnplayedMusic() ?: return
        val startTime = System.currentTimeMillis()
        LiveClient.get().getService(KtvRoomApi::class.java)
            .removeSong(room.id, room.id, music.music.id, music.music.orderInfo?.userInfo?.userId ?: 0L, false, music.music.songType)
            .compose(RxTransformers.applySchedulers())
            .subscribe({}, { e -> app.ktv.config.KtvApiReporter.reportApiException("remove_song", startTime, e) })
            .addTo(disposables)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        private const val TAG = "garvinia_ktv"

        /**
         * The setting is in seconds and read once when the class loads. For example, 5 becomes
         * 5000 ms, which handleState compares with the singing position.
         */
        val ADD_SONG_STATE_DELAY_MS: Long =
            LiveConfigSettingKeys.LIVE_KTV_ANCHOR_ADD_SONG_STATE_DELAY.value.toLong() * 1000L
    }
}
