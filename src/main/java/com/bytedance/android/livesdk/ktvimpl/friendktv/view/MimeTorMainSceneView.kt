/*
 * Hosts a KTV scene that swaps between a guess view and a sing view as a sing state machine moves
 * through loading, prepared, recording, singing and idle states. The view is its own
 * LifecycleOwner: CREATED in the constructor, STARTED on attach and DESTROYED on detach. It also
 * observes the hosting page's lifecycle to pause or resync playback. Attaching builds a
 * MusicQueueManager and a KtvSongViewModel, registers shared view models, a broadcast receiver and
 * a KTV message listener, and detaching releases them. State changes reach the static
 * onStateChanged, which renders each state onto cached child views, while incoming KTV messages
 * let a song's owner toggle singing at another user's request.
 */
package com.bytedance.android.livesdk.ktvimpl.friendktv.view

import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.IdRes
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.OnLifecycleEvent
import app.common.util.StateMachine
import app.common.util.rx.AutoDisposeHelper
import app.common.util.setVisibilityGone
import app.common.util.setVisibilityVisible
import com.bytedance.android.live.user.IUserService
import app.core.ServiceManager
import app.live.ui.RoomUserSource
import com.bytedance.android.livesdk.ktvimpl.R
import ktv.viewmodel.KtvViewModel
import app.ktv.music.stats.KtvReporter
import app.ktv.config.KtvApiReporter
import app.ktv.config.isSameMusicAndSinger
import ktv.main.scene.KtvMainSceneViewModel
import app.ktv.anchor.ui.FriendsKtvRoomAdjustDialog
import app.ktv.anchor.ui.FriendsKtvRoomDialogFragment
import app.common.image.RoomParams
import app.flow.transition.FlowContract
import com.bytedance.android.livesdk.ktvimpl.mimetor.view.MimeTorEmptyView
import com.bytedance.android.livesdk.ktvimpl.mimetor.view.MimeTorLyricView
import com.bytedance.android.livesdk.ktvimpl.mimetor.view.MimeTorSceneGuessView
import com.bytedance.android.livesdk.ktvimpl.mimetor.view.MimeTorSceneSingView
import com.bytedance.android.livesdk.ktvimpl.mimetor.view.MimeTorSingerSingInfoView
import com.bytedance.android.livesdk.ktvimpl.mimetor.view.MimeTorSwitcher
import com.bytedance.android.livesdk.ktvimpl.mimetor.view.MimeTorUserView
import app.flow.transition.KtvSongViewModel
import app.flow.transition.MusicQueueManager
import app.live.message.AccompanimentSong
import app.live.message.KtvMessage
import message.type.MessageType
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.shared.model.SharedModelStore
import com.bytedance.shared.model.SharedModels
import com.ss.ugc.live.sdk.message.data.IMessage
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener
import io.reactivex.disposables.Disposable
import java.util.HashMap

/**
 * Acts as the sing view's SingerItemClickListener, so taps in the singer info reach onSongClick
 * and onAdjustClick. It is also registered with messageManager for KTV messages.
 */
class MimeTorMainSceneView : FrameLayout, LifecycleOwner, LifecycleObserver, MimeTorSingerSingInfoView.SingerItemClickListener, OnMessageListener {

    /**
     * Created on first access, which is the constructor setting CREATED. getLifecycle returns it,
     * so anything bound to this owner follows the states set on attach and detach, not the page's.
     */
    private val registry by lazy { LifecycleRegistry(this) }

    /**
     * Memo of findViewById results keyed by id. A stored null is looked up again on the next call,
     * because getOrPut treats a null value as missing.
     */
    private val viewCache = HashMap<Int, View?>()
    /**
     * Registered with the context on attach for headset plug and Bluetooth connection changes, and
     * unregistered on detach.
     */
    private val receiver = RoomParams()

    /**
     * Rebuilt on every attach and null before the first one. The same instance is published to
     * KtvMainSceneViewModel.mimeTorMainSceneViewModel.
     */
    var viewModel: MusicQueueManager? = null
    var roomViewModel: KtvSongViewModel? = null
    /**
     * Handle returned when the shared KtvViewModel is registered on attach; disposed on detach.
     */
    private var eventDisposable: Disposable? = null
    /**
     * Handle from registering KtvMainSceneViewModel in the constructor; disposed on detach.
     */
    private var stateDisposable: Disposable? = null
    /**
     * True only while this view is being added as an observer of the page lifecycle, so
     * onPageCreate can tell a replayed create event from a real one.
     */
    private var addingPageObserver = false

    /**
     * Kept so that reaching IdleState can dismiss the dialog and drop the reference.
     */
    var sceneDialog: FriendsKtvRoomAdjustDialog? = null
    var sceneSheet: FriendsKtvRoomDialogFragment? = null

    private val messageManager: IMessageManager
    private val isSinger: Boolean
    private val room: Room
    private val hostService: RoomUserSource
    private val commonParams: Bundle

    @JvmOverloads
    constructor(
        messageManager: IMessageManager,
        isSinger: Boolean,
        room: Room,
        hostService: RoomUserSource,
        commonParams: Bundle,
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
    ) : super(context, attrs, defStyleAttr) {
        this.messageManager = messageManager
        this.isSinger = isSinger
        this.room = room
        this.hostService = hostService
        this.commonParams = commonParams
        // Children must be inflated before anything uses getCachedView, because the cache stores
        // whatever findViewById returns.
        inflate(context, R.layout.garvinia_view_friend_ktv_main_scene, this)

        // Property initializers and the init block have already run by this point, because a
        // secondary constructor body runs after them.
        registry.currentState = Lifecycle.State.CREATED

        // Shared scene state lives in the view model so that child views can reach it
        val holder = SharedModels.create { KtvMainSceneViewModel() }
        // Registered before the fields are filled so that child views looking up the shared
        // instance see the same object.
        SharedModelStore.register(holder.first, KtvMainSceneViewModel::class.java)
        stateDisposable = holder.second
        val sceneViewModel = holder.first
        sceneViewModel.isAnchor.setIfEmpty(isSinger)
        sceneViewModel.room.setIfEmpty(room)
        sceneViewModel.messageManager.setIfEmpty(messageManager)
        // Falls back to an empty string when the bundle has no "source" key.
        sceneViewModel.distributeSource.computeIfEmpty { commonParams.getString("source", "") }

        // The cast assumes the value set just above is a String.
        KtvReporter.distributeSource = sceneViewModel.distributeSource.value as String
    }

    /**
     * Resolves a child by id once and returns the cached view afterwards. Callers cast the result
     * to the expected view type, so a wrong id fails with a ClassCastException or a null cast.
     */
    fun getCachedView(@IdRes id: Int): View? {
        return viewCache.getOrPut(id) { findViewById(id) }
    }

    /**
     * Declared after the constructor but still initialized before the constructor body runs, so
     * the filter is complete by the time onAttachedToWindow registers the receiver.
     */
    private val receiverFilter = IntentFilter()

    init {
        receiverFilter.addAction(Intent.ACTION_HEADSET_PLUG)
        receiverFilter.addAction(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED)
    }

    /**
     * The order matters: listeners and view models are created before showGuessScene, so the guess
     * view receives a non-null queue manager. syncState runs last, after every observer is in
     * place.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        registry.currentState = Lifecycle.State.STARTED

        // Paired with unregisterReceiver in onDetachedFromWindow. An attach without a matching
        // detach would leave the receiver registered.
        context.registerReceiver(receiver, receiverFilter)

        (getCachedView(R.id.friend_ktv_scene_sing_view) as MimeTorSceneSingView)
            .setOnSingerItemClickListener(this@MimeTorMainSceneView)
        (getCachedView(R.id.friend_ktv_scene_sing_view) as MimeTorSceneSingView)
            .setPassThroughFeedbackDismissListener { viewModel?.syncState() }

        // A fresh KtvViewModel is registered on each attach, and its disposable is kept to release
        // it on detach.
        val sharedHolder = SharedModels.create { KtvViewModel() }
        SharedModelStore.register(sharedHolder.first, KtvViewModel::class.java)
        eventDisposable = sharedHolder.second

        // Built with the host's settings. A re-attach therefore replaces the previous manager
        // rather than reusing it.
        viewModel = MusicQueueManager(isSinger, room, hostService.getSettings())
        // Published so that other scene views can reach the same queue manager through the shared
        // scene model.
        KtvMainSceneViewModel.instance?.mimeTorMainSceneViewModel?.value = viewModel
        roomViewModel = KtvSongViewModel(room, isSinger)

        KtvMainSceneViewModel.instance?.hostService?.setIfEmpty(hostService)

        // Dialog-open requests are bound to this view's lifecycle and forwarded to showDialog
        // through onDialogEvent.
        KtvMainSceneViewModel.instance
            ?.openMimeTorDialogEvent?.onEvent()?.`as`(AutoDisposeHelper.bind(this as LifecycleOwner))?.subscribe { info ->
                onDialogEvent(this, info)
            }
        // Each state transition is rendered by the static onStateChanged, with this view as the
        // target.
        viewModel?.observeState(this) { event -> onStateChanged(this, event) }

        // Only KTV message types reach onMessage.
        messageManager.addMessageListener(MessageType.KTV_MESSAGE.intType, this)

        roomViewModel?.start()

        // Starts from the guess scene until the state machine reports a prepared or singing state.
        showGuessScene()
        // The flag is raised around addObserver so that onPageCreate ignores the create event
        // dispatched while the observer catches up to the page's current state.
        addingPageObserver = true
        (context as? LifecycleOwner)?.lifecycle?.addObserver(this@MimeTorMainSceneView)
        addingPageObserver = false
        // Pulls the current sing state so the scene matches it right after attaching.
        viewModel?.syncState()
    }

    /**
     * Undoes onAttachedToWindow. The queue manager is finished and its listeners and disposables
     * are cleared before the shared models are disposed and the receiver and message listener are
     * removed.
     */
    override fun onDetachedFromWindow() {
        viewModel?.apply {
            // The SEI processor must stop feeding this manager before it is finished.
            KtvMainSceneViewModel.instance?.seiProcessor?.value?.removeListener(this@apply)
            sendEvent(FlowContract.SingAction.FinishAction)
            // Each listener is reset before the list is cleared, so none keeps state from this
            // session.
            listeners.forEach { it.reset() }
            listeners.clear()
            disposables.clear()
        }
        roomViewModel?.onCleared()

        eventDisposable?.dispose()
        stateDisposable?.dispose()

        context.unregisterReceiver(receiver)
        messageManager.removeMessageListener(MessageType.KTV_MESSAGE.intType, this)

        // DESTROYED ends anything bound to this view's lifecycle, including the dialog event
        // subscription.
        registry.currentState = Lifecycle.State.DESTROYED

        (context as? LifecycleOwner)?.lifecycle?.removeObserver(this@MimeTorMainSceneView)
        viewModel?.syncState()

        super.onDetachedFromWindow()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onPageCreate() {
        // Runs only if the page is created after this observer was added; a create event replayed
        // while the observer is being added is skipped.
        if (addingPageObserver) return
        // Reached only for a create event that arrives after registration has finished.
        viewModel?.singerController?.ktvCoreController?.togglePause()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onPageResume() {
        // Resyncs the scene whenever the page comes back to the foreground.
        viewModel?.syncState()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onPageStop() {
        // Playback is paused when the page stops; resuming calls syncState rather than restarting
        // playback here.
        viewModel?.singerController?.ktvCoreController?.pausePlayback()
    }

    /**
     * Reacts only to KtvMessage of type 5 that carries pausePlaySongContent. It toggles singing
     * when the current user owns the current song, is the named singer, and did not send the
     * request.
     */
    override fun onMessage(message: IMessage) {
        if (message is KtvMessage) {
            val queueManager = viewModel ?: return
            // Other message types are ignored, as are messages arriving before the queue manager
            // exists.
            if (message.messageType != 5) return
            val seiMessage = message.pausePlaySongContent
            var shouldToggle = false
            if (seiMessage != null) {
                val currentMusic = queueManager.findCurrentMusic()
                if (currentMusic != null) {
                    val user = ServiceManager.getService(IUserService::class.java).user().currentUser
                    val owner = currentMusic.music.orderInfo?.userInfo
                    // Only the song owner reacts to a play/pause request sent to them by someone else
                    if (owner != null
                        && user.id == owner.userId
                        && user.id == seiMessage.singerId
                        && user.id != seiMessage.fromUserId
                    ) {
                        // For example, actionType 1 toggles only while ktvStateLiveData is true, 2
                        // only while it is false or null, 0 never toggles, and any other value
                        // always toggles.
                        shouldToggle = when (seiMessage.actionType) {
                            0 -> false
                            1 -> queueManager.singerController?.ktvStateLiveData?.value == true
                            2 -> queueManager.singerController?.ktvStateLiveData?.value != true
                            else -> true
                        }
                    }
                }
            }
            if (shouldToggle) {
                queueManager.singerController?.toggleSinging()
            }
        }
    }

    /**
     * Reports a stop for the song held by the given state. Nothing is reported when that state has
     * no current music, and the owner id falls back to 0L when the order has no user.
     */
    fun reportStopMusic(state: FlowContract.SingState) {
        state.currentMusic?.let { panel ->
            KtvApiReporter.reportMusicCall(
                "stop_play_music",
                panel,
                viewModel?.isHost ?: false,
                panel.music.orderInfo?.userInfo?.userId ?: 0L,
                0,
            )
        }
    }

    companion object {

        /**
         * Renders one state transition onto the view. It is static and takes the view as an
         * argument, and a null event is ignored.
         */
        fun onStateChanged(view: MimeTorMainSceneView, event: StateMachine.StateEvent.PlayerStateChange<FlowContract.SingState, FlowContract.SingAction, FlowContract.SingEffect>?) {
            if (event == null) return

            when (val state = event.toState) {
                is FlowContract.SingState.LoadingState -> {
                    // The stop is reported against fromState, the state that still held the song
                    // that just ended.
                    view.reportStopMusic(event.fromState)
                    view.showGuessScene()
                }

                is FlowContract.SingState.PreparedState -> {
                    // PreparedState hides the guess view, shows the sing view, and rebinds its
                    // panel only for a new song or singer. It then shows the "next song" hint with
                    // the current user's queue position.
                    val ktvSceneGuessView = view.getCachedView(R.id.friend_ktv_scene_guess_view) as MimeTorSceneGuessView
                    ktvSceneGuessView.setVisibilityGone()
                    val ktvSceneSingView = view.getCachedView(R.id.friend_ktv_scene_sing_view) as MimeTorSceneSingView
                    ktvSceneSingView.setVisibilityVisible()

                    val isSingerNow = KtvMainSceneViewModel.instance?.currentUserIsSinger?.value ?: false
                    val currentMusic = state.currentMusic

                    // The panel is rebound only when the song or its singer changed
                    if (!isSameMusicAndSinger(currentMusic.music, ktvSceneSingView.lastPanel?.music)) {
                        // Falls back to 0L when the song has no ordering user, the same value
                        // showGuessScene uses for no singer.
                        KtvMainSceneViewModel.instance?.currentSinger?.value =
                            currentMusic.music.orderInfo?.userInfo?.userId ?: 0L
                        (ktvSceneSingView.getChildView(R.id.friend_ktv_scene_user_info) as MimeTorUserView)
                            .bindUserAndHideTips(currentMusic.music.orderInfo?.userInfo)
                        (ktvSceneSingView.getChildView(R.id.friend_ktv_scene_lyrics) as MimeTorLyricView)
                            .resetLyrics()
                        (ktvSceneSingView.getChildView(R.id.friend_ktv_scene_lyrics) as MimeTorLyricView)
                            .switchLyricsView(isSingerNow)
                        ktvSceneSingView.setupLyricCallback()
                        // Re-runs setupLyricCallback whenever the selected music list changes.
                        ktvSceneSingView.subscription =
                            KtvMainSceneViewModel.instance
                                ?.selectedMusicList?.asObservable()?.subscribe { ktvSceneSingView.setupLyricCallback() }
                        // The current singer sees the singer info panel, while listeners see the
                        // listener info panel. Both get the switcher bound to the song.
                        if (isSingerNow) {
                            (ktvSceneSingView.getChildView(R.id.friend_ktv_scene_listener_sing_info) as ViewGroup).visibility =
                                View.GONE
                            (ktvSceneSingView.getChildView(R.id.friend_ktv_scene_singer_sing_info) as ViewGroup).visibility =
                                View.VISIBLE
                            (ktvSceneSingView.getChildView(R.id.friend_ktv_scene_singer_sing_info) as MimeTorSingerSingInfoView)
                                .setInfo(currentMusic)
                            (ktvSceneSingView.getChildView(R.id.friend_ktv_switcher) as MimeTorSwitcher).setInfo(
                                currentMusic,
                            )
                        } else {
                            (ktvSceneSingView.getChildView(R.id.friend_ktv_scene_listener_sing_info) as ViewGroup).visibility =
                                View.VISIBLE
                            (ktvSceneSingView.getChildView(R.id.friend_ktv_switcher) as MimeTorSwitcher).setInfo(
                                currentMusic,
                            )
                            (ktvSceneSingView.getChildView(R.id.friend_ktv_scene_singer_sing_info) as ViewGroup).visibility =
                                View.GONE
                        }
                    }
                    // Updated on every prepared state, so the next comparison is always against
                    // the latest song.
                    ktvSceneSingView.lastPanel = currentMusic

                    // Position of the current user's song in the queue, -1 if none
                    var localIndex = -1
                    // Searched only once a queue manager exists; the first entry ordered by the
                    // current user wins. For example, a user whose song is third in the visible
                    // list gets localIndex 2.
                    if (view.viewModel != null) {
                        KtvMainSceneViewModel.instance?.getVisibleSelectedMusicList()?.let { musicList ->
                            for ((index, music) in musicList.withIndex()) {
                                if (music.music.orderInfo?.userInfo?.userId == ServiceManager.getService(
                                        IUserService::class.java,
                                    ).user().currentUserId
                                ) {
                                    localIndex = index
                                    break
                                }
                            }
                        }
                    }

                    (ktvSceneSingView.getChildView(R.id.friend_ktv_sing_hint) as MimeTorEmptyView).setVisibilityVisible()
                    (ktvSceneSingView.getChildView(R.id.friend_ktv_scene_lyrics) as MimeTorLyricView).setVisibilityGone()
                    (ktvSceneSingView.getChildView(R.id.friend_ktv_sing_hint) as MimeTorEmptyView)
                        .showNextSongPrepare(currentMusic.music.mTitle, localIndex) {
                            (ktvSceneSingView.getChildView(R.id.friend_ktv_sing_hint) as MimeTorEmptyView).setVisibilityGone()
                            (ktvSceneSingView.getChildView(R.id.friend_ktv_scene_lyrics) as MimeTorLyricView).setVisibilityVisible()
                            // After the hint finishes, the lyrics replace it, and syncState
                            // re-renders whatever state the machine has reached meanwhile.
                            view.viewModel?.syncState()
                        }
                }

                is FlowContract.SingState.RecordingState -> {
                    // RecordingState shows the sing view without rebinding it and scrolls the
                    // lyrics with mode 4.
                    val ktvSceneGuessView = view.getCachedView(R.id.friend_ktv_scene_guess_view) as MimeTorSceneGuessView
                    ktvSceneGuessView.setVisibilityGone()

                    val ktvSceneSingView = view.getCachedView(R.id.friend_ktv_scene_sing_view) as MimeTorSceneSingView
                    ktvSceneSingView.setVisibilityVisible()
                    (view.getCachedView(R.id.friend_ktv_scene_sing_view) as MimeTorSceneSingView).scrollLyric(4)
                }

                is FlowContract.SingState.SingingState -> {
                    // SingingState binds the panel, then advances lyrics from local progress for
                    // the singer or from SEI data for listeners.
                    val lastState = event.fromState
                    val currentState = state
                    val mimeTorSceneGuessView = view.getCachedView(R.id.friend_ktv_scene_guess_view) as MimeTorSceneGuessView
                    mimeTorSceneGuessView.setVisibilityGone()
                    val mimeTorSceneSingView = view.getCachedView(R.id.friend_ktv_scene_sing_view) as MimeTorSceneSingView
                    mimeTorSceneSingView.setVisibilityVisible()

                    // True only when the previous state was RecordingState.
                    val wasPaused = lastState is FlowContract.SingState.RecordingState
                    val song = currentState.currentMusic
                    val owner = song.music.orderInfo?.userInfo
                    // A null view model counts as the current user's music, because null != false.
                    // In that case the first argument is true when the snapshot has no current
                    // lyric lines.
                    if (view.viewModel?.isCurrentUserMusic(song.music) != false) {
                        mimeTorSceneSingView
                            .bindPanel(currentState.snapshot.currentLyricsLines.isNullOrEmpty(), owner, true, song)
                    } else {
                        // For someone else's song, the first argument is true only when the SEI
                        // recording has no lyric info and the previous state was not
                        // RecordingState.
                        val hasLyricsInfo = !currentState.recording?.lyricsInfo.isNullOrEmpty()
                        mimeTorSceneSingView
                            .bindPanel(!hasLyricsInfo && !wasPaused, owner, false, song)
                    }

                    val isSingerNow = KtvMainSceneViewModel.instance?.currentUserIsSinger?.value ?: false
                    if (isSingerNow) {
                        view.viewModel?.let { queueManager ->
                            val index = (
                                mimeTorSceneSingView.getChildView(R.id.friend_ktv_scene_lyrics) as MimeTorLyricView
                                )
                                .syncSingerTime(currentState.snapshot.progress)
                            // The line index returned by the lyric view is stored so the singer
                            // controller tracks the same line.
                            queueManager.singerController?.currentLyricIndex = index
                        }
                    } else {
                        // Listeners follow the lyrics through the singer's SEI data
                        currentState.recording?.let { sei ->
                            (mimeTorSceneSingView.getChildView(R.id.friend_ktv_scene_lyrics) as MimeTorLyricView)
                                .handleSei(sei)
                            // SEI command 3 re-runs setupLyricCallback on the sing view.
                            if (sei.cmd == 3) {
                                (view.getCachedView(R.id.friend_ktv_scene_sing_view) as MimeTorSceneSingView)
                                    .setupLyricCallback()
                            }
                        }
                    }
                    // Leaving RecordingState scrolls the lyrics with mode 5.
                    if (wasPaused) {
                        (view.getCachedView(R.id.friend_ktv_scene_sing_view) as MimeTorSceneSingView).scrollLyric(5)
                    }
                }

                is FlowContract.SingState.IdleState -> {
                    // IdleState reports the stop for the previous song, then dismisses both
                    // dialogs and clears their references so that later opens create new ones.
                    view.reportStopMusic(event.fromState)
                    view.sceneSheet?.dismiss()
                    view.sceneSheet = null
                    view.sceneDialog?.dismiss()
                    view.sceneDialog = null
                }

                else -> Unit
            }
        }

        /**
         * Entry point for dialog-open events from the shared scene model.
         */
        fun onDialogEvent(view: MimeTorMainSceneView, info: FriendsKtvRoomDialogFragment.OpenInfo) {
            view.showDialog(info)
        }
    }

    /**
     * The list size is read before nextSong, so it reflects the list as it was at the moment of
     * the tap. For example, with one selected song and isQueue false, the song dialog opens after
     * switching.
     */
    override fun onSongClick(currentPanel: AccompanimentSong, isQueue: Boolean) {
        val listSize: Int = KtvMainSceneViewModel.instance?.selectedMusicList?.value?.size ?: 0
        viewModel?.nextSong()
        if (!isQueue && listSize == 1) {
            showDialog(FriendsKtvRoomDialogFragment.OpenInfo("", false))
        }
    }

    /**
     * Each tap builds a new adjust dialog and replaces the stored reference. Its callbacks act on
     * this view's current queue manager.
     */
    override fun onAdjustClick() {
        sceneDialog = FriendsKtvRoomAdjustDialog().apply {
            listener = object : FriendsKtvRoomAdjustDialog.Listener {
                override fun openKtvDialog() {
                    onDialogEvent(this@MimeTorMainSceneView, FriendsKtvRoomDialogFragment.OpenInfo("", false))
                }

                override fun cutSong() {
                    this@MimeTorMainSceneView.viewModel?.nextSong()
                }

                override fun setPaused(isMute: Boolean) {
                    this@MimeTorMainSceneView.viewModel?.togglePause(isMute)
                }
            }
        }
        sceneDialog?.showInFragmentManager(context)
    }

    /**
     * Resets the sing view before hiding it. Clearing lastPanel forces the next PreparedState to
     * rebind, and the singer info progress of -1 and null panel drop the previous song.
     * currentSinger is set to 0L, the value for no singer.
     */
    fun showGuessScene() {
        (getCachedView(R.id.friend_ktv_scene_guess_view) as MimeTorSceneGuessView).setVisibilityVisible()
        (getCachedView(R.id.friend_ktv_scene_sing_view) as MimeTorSceneSingView).setVisibilityGone()
        (getCachedView(R.id.friend_ktv_scene_sing_view) as MimeTorSceneSingView).lastPanel = null
        ((getCachedView(R.id.friend_ktv_scene_sing_view) as MimeTorSceneSingView).getChildView(R.id.friend_ktv_scene_user_info) as MimeTorUserView).release()
        ((getCachedView(R.id.friend_ktv_scene_sing_view) as MimeTorSceneSingView).getChildView(R.id.friend_ktv_scene_singer_sing_info) as MimeTorSingerSingInfoView).progress = -1L
        ((getCachedView(R.id.friend_ktv_scene_sing_view) as MimeTorSceneSingView).getChildView(R.id.friend_ktv_scene_singer_sing_info) as MimeTorSingerSingInfoView).musicPanel = null
        KtvMainSceneViewModel.instance?.currentSinger?.value = 0L
        // The guess view gets a queue manager only after attach has created one.
        viewModel?.let { viewModel1 ->
            (getCachedView(R.id.friend_ktv_scene_guess_view) as MimeTorSceneGuessView)
                .queueManager = viewModel1
        }
    }

    /**
     * Does nothing while roomViewModel is null, which is the case before the first attach. The
     * sheet's mode is set to -1, and show receives 3 when info.isSelected is true and 0 otherwise.
     */
    fun showDialog(info: FriendsKtvRoomDialogFragment.OpenInfo) {
        roomViewModel?.let { songViewModel ->
            val sheet = FriendsKtvRoomDialogFragment().apply {
                viewModel = songViewModel
                songViewModel.currentMode.value = -1
            }
            sceneSheet = sheet
            sheet.show(context, if (info.isSelected) {
                3
            } else {
                0
            }, info.source)
        }
    }

    /**
     * Returns this view's own registry rather than the hosting page's lifecycle.
     */
    override fun getLifecycle() = registry

}
