/*
 * Drives the lyrics card of a video KTV room by relaying a presenter's lyrics state machine to a
 * KtvVideoRoomControlView. onViewModelReady registers the transition listener, the parse-result
 * handler and the progress handler, and creates the dialog view model; transitions then reach
 * StateChangeListener, which turns each from/to state into SingState values built with the loaded
 * lyrics. In onCreate the card picks a singer or guest layout from data-center values, wires the
 * order-music button and observes guest-window and lyric-background config. When a song enters
 * Preparing, SongPrepareAction downloads an uncached track if needed and then posts lyric parsing
 * onto the control view. playerWidgetRoom is only set in onViewModelReady, so the ordered-song
 * fetch at the end of onCreate is skipped if that has not run yet.
 */
package com.bytedance.android.livesdk.ktvimpl.ktvroom.view.card

import android.text.TextUtils
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.common.util.StateMachine
import app.common.util.isAnchor
import app.common.util.setVisibilityGone
import app.common.util.setVisibilityInvisible
import app.common.util.setVisibilityVisible
import app.core.ServiceLocator
import app.ktv.challenge.view.KtvRoomDialogViewModel
import app.ktv.challenge.view.KtvRoomPresenter
import app.ktv.challenge.view.SingStateReducer
import app.ktv.config.InteractControllerImpl
import app.ktv.config.KtvConfigs
import app.ktv.config.isOwnSong
import app.ktv.conflict.KtvComponent
import app.ktv.conflict.KtvViewModelFactory2
import app.ktv.download.MusicDownloadManager
import app.ktv.download.TrackDownloader
import app.ktv.lyrics.LyricsParseState
import app.ktv.music.stats.KtvLogger
import app.ktv.room.card.CardGuestWindowAdjuster
import app.ktv.room.card.CardLyricsStarter
import app.ktv.room.card.ControlViewUpdater
import app.ktv.room.card.LambdaNotifyObserver
import app.ktv.sei.KtvSeiModelCompat
import app.live.interact.talk.TalkStrategy
import app.live.interact.talk.EvroNexStrategy
import live.ktv.room.touch.SingerRole
import app.live.message.AccompanimentSong
import app.live.room.LiveRoomViewModel
import app.logging.LogUtils
import app.common.util.ClickUtils
import live.base.robust.JsonUtils
import app.live.ui.UiViewModelFactory
import com.bytedance.android.live.renberex.api.IInteractService
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdk.ktvimpl.R
import io.reactivex.functions.Consumer
import ktv.lyrics.loader.LyricsLoader
import ktv.room.lyrics.listener.LyricsCallback
import ktv.room.lyrics.listener.LyricsParseResultHandler
import ktv.room.lyrics.listener.LyricsProgressHandler
import ktv.room.lyrics.listener.LyricsStateListener
import ktv.viewmodel.KtvViewModel
import com.bytedance.android.livesdk.ktvimpl.ktvroom.viewmodel.KtvRoomLyricsStateMachineConfig.Event
import com.bytedance.android.livesdk.ktvimpl.ktvroom.viewmodel.KtvRoomLyricsStateMachineConfig.SideEffect
import com.bytedance.android.livesdk.ktvimpl.ktvroom.viewmodel.KtvRoomLyricsStateMachineConfig.State

/**
 * 视频KTV房间中的歌词卡片控件
 */
class KtvVideoRoomCardWidget : BaseKtvAccessWidget(), LyricsCallback,
    KtvVideoRoomControlView.RoleResolver {
    /**
     * Bound from the layout in onCreate; every use is null-safe, so callbacks that arrive before
     * that do nothing.
     */
    internal var controlView: KtvVideoRoomControlView? = null
    private var playerWidgetRoom: KtvRoomDialogViewModel? = null
    /**
     * This one instance is returned by getKtvBizContext and is also published to
     * ktvRoomDataProvider in onCreate.
     */
    private val talkStrategy: TalkStrategy = EvroNexStrategy()


    /**
     * Built on first access, which happens when it is registered as the transition observer in
     * onViewModelReady.
     */
    private val playerView: StateChangeListener by lazy { StateListenerFactory().invoke() }

    inner class StateListenerFactory : () -> StateChangeListener {
        override fun invoke(): StateChangeListener {
            return StateChangeListener()
        }
    }

    inner class StateChangeListener : LyricsStateListener() {
        /** The lyrics the card loaded for the song, the sing states' snapshot lyrics. */
        private val lyrics get() = roomViewModel?.loadedLyrics.orEmpty()

        /**
         * Runs for each valid transition and passes the presenter's current music, which is null
         * when there is no presenter or state.
         */
        override fun onTransitionValid(valid: StateMachine.StateEvent.PlayerStateChange<out State, out Event, out SideEffect>) {
            val current = roomViewModel?.currentState()?.currentMusic?.music
            controlView?.handlePanelEffect(valid, current)
        }

        override fun onClosed(
            from: State,
            to: State.Closed,
            wasPlaying: Boolean
        ) {
            // Whatever the previous state, closing moves the control view to IdleState.
            controlView?.onEnterTransition(from.toSingState(lyrics), SingStateReducer.SingState.IdleState, wasPlaying)
        }

        override fun onIdle(
            from: State,
            to: State.Idle,
            wasPlaying: Boolean
        ) {
            KtvComponent.getInstance()?.ktvRoomLabelChangeEvent?.send(Any())
            // With smooth-enter on and a stored SEI model, the layout comes from comparing room
            // owner and current singer (default 0L). For example, owner 100 and singer 100 gives
            // the singer layout, and singer 0 gives the guest layout. Lyrics are then taken from
            // the SEI model; every other case enters the normal idle-to-Loading path.
            if (LiveSettingKeys.LIVE_KTV_SMOOTH_ENTER_ROOM.value) {
                if (!TextUtils.isEmpty(dataCenter.get("video_ktv_sei_model", ""))) {
                    val roomOwnerId =
                        LiveRoomViewModel.getOrCreate()
                            ?.currentRoom?.value?.ownerUserId
                    val anchorId =
                        dataCenter.get<Long?>("video_ktv_current_sing_user_id", 0L)
                    if (roomOwnerId == anchorId) {
                        controlView?.switchToSingerLayout()
                    } else {
                        controlView?.switchToGuestLayout()
                    }
                    controlView?.getLyricContainer()?.setVisibilityVisible()
                    // This clears the stored SEI model, so a second Idle takes the normal path
                    // unless a new model has been stored.
                    applySeiLyricsIfNeeded()
                } else {
                    controlView?.onIdleState(from.toSingState(lyrics), SingStateReducer.SingState.LoadingState, wasPlaying)
                }
            } else {
                controlView?.onIdleState(from.toSingState(lyrics), SingStateReducer.SingState.LoadingState, wasPlaying)
            }
        }

        override fun onPaused(
            from: State,
            to: State.Paused,
            wasPlaying: Boolean
        ) {
            controlView?.onPauseState(from.toSingState(lyrics), to.toNextState(lyrics), wasPlaying)
        }

        override fun onPreparing(
            from: State,
            to: State.Preparing,
            wasPlaying: Boolean
        ) {
            // A repeated Preparing for the same music id returns early, so the label event and
            // next-song prompt are not sent twice; a different id is handled as a new song.
            if (from is State.Preparing) {
                // 同一首歌已在准备中
                if (from.currentMusic.music.id == to.currentMusic.music.id) return
            }
            KtvComponent.getInstance()?.ktvRoomLabelChangeEvent?.send(Any())
            // In the next-song prompt, the user's own song gets index 0, other songs get the
            // presenter's self-song index, and -1 is used when there is no presenter.
            controlView?.onPreparingState(from.toSingState(lyrics), to.toPlayingState(), wasPlaying)
            // 自动尝试启动歌词，若有缓存直接播放歌词，若无缓存则先下载曲子
            controlView?.showNextSong(
                to.currentMusic.music.mTitle,
                if (isOwnSong(to.currentMusic.music)) 0 else roomViewModel?.getSelfSongIndex() ?: -1,
                onStopAction = SongPrepareAction(to)
            )
        }

        override fun onSinging(
            from: State,
            to: State.Singing,
            wasPlaying: Boolean
        ) {
            // The label-change event is sent only when the transition comes from playing.
            if (wasPlaying) KtvComponent.getInstance()?.ktvRoomLabelChangeEvent?.send(Any())
            controlView?.onSingingState(from.toSingState(lyrics), to.toPanelState(lyrics), wasPlaying)
            // The singer writes the lyric line for the current position (0 when there is no view);
            // other users apply the SEI data carried in the state, if any.
            if (isCurrentUserSinger) {
                // set lyric index to view model
                roomViewModel?.setSingerIndex(controlView?.findLyricLine(to.progress.position)
                    ?: 0)
            } else {
                to.seiData?.let { controlView?.onSeiUpdate(it.toSeiModel()) }
            }
        }
    }

    /**
     * Runs as the prompt's stop action and keeps the Preparing state it was made for; it returns
     * at once if the presenter is gone.
     */
    private inner class SongPrepareAction(val playing: State.Preparing) :
        () -> Unit {
        override fun invoke() {
            val presenter = roomViewModel ?: return
            // Only an explicit true triggers a download; a missing singing controller counts as
            // cached, so lyrics start directly.
            if (presenter.singingController?.isMusicNotCached(playing.currentMusic) == true) {
                LogUtils.debug(
                    "KtvVideoRoomCardWidget",
                    "onPreparingSinging but find no music res download so try download now. ${playing.currentMusic.music.mTitle}"
                )
                MusicDownloadManager.startPanelDownload(playing.currentMusic, DownloadCallback(), true)
            } else {
                startLyricsFor(playing.currentMusic)
            }
        }

        /**
         * Progress is ignored, and both success and error start lyrics for the same song, so a
         * failed download still attempts parsing.
         */
        private inner class DownloadCallback : TrackDownloader.DownloadListener2 {
            override fun onProgress(data: AccompanimentSong?, progress: Int) {}
            override fun onSuccess(data: AccompanimentSong?) {
                LogUtils.debug(
                    "KtvVideoRoomCardWidget",
                    "onPreparingSinging download onSuccessed."
                )
                startLyricsFor(playing.currentMusic)
            }

            override fun onError(data: AccompanimentSong?, code: Int, msg: String?) {
                LogUtils.debug(
                    "KtvVideoRoomCardWidget",
                    "onPreparingSinging download onFailed."
                )
                startLyricsFor(playing.currentMusic)
            }
        }
    }

    /**
     * 开始解析歌词
     */
    private fun startLyricsFor(music: AccompanimentSong) {
        // The load result goes to a CardLyricsStarter posted on the control view, so it runs later
        // from the view's queue and not at all when controlView is null.
        val result = LyricsLoader.loadLyricsForPanel(music)
        controlView?.run {
            post(CardLyricsStarter(this, result, this@KtvVideoRoomCardWidget, music))
        }
    }

    /**
     * 解决角色
     */
    override fun resolveRole(musicPanel: AccompanimentSong): SingerRole {
        // Compares the room owner with the song's anchor id: owner 100 and anchor 100 gives
        // SINGER, and owner 0 gives UNKNOWN unless the anchor is also 0. A missing room makes the
        // subject null, which never equals 0L, so it ends as GUEST unless the anchor-id branch
        // matches.
        val liveRoom = LiveRoomViewModel.getOrCreate()?.currentRoom?.value
        return when (liveRoom?.ownerUserId) {
            musicPanel.music.currentAnchorId -> SingerRole.SINGER
            0L -> SingerRole.UNKNOWN
            else  -> SingerRole.GUEST
        }
    }

    /**
     * False when the component or its value is missing.
     */
    private val isCurrentUserSinger: Boolean
        get() = KtvComponent.getInstance()?.currentUserIsSinger?.value ?: false

    /**
     * 获取业务策略
     */
    override fun getKtvBizContext(): TalkStrategy = talkStrategy

    override fun onViewModelReady(viewModel: KtvRoomPresenter) {
        LogUtils.debug(
            "garvinia_ktv",
            "onGetKtvRoomWidgetViewModel, invoke class :" + KtvVideoRoomCardWidget::class.java.simpleName
        )
        // All three observers are bound to this widget's lifecycle; the dialog view model is then
        // built from the data center and this presenter.
        viewModel.observeTransition(this, playerView)
        viewModel.observeLyricsInfo(this, LyricsParseResultHandler(this))
        viewModel.observeProgress(this, LyricsProgressHandler(this))

        playerWidgetRoom = UiViewModelFactory.createViewModel(
            this,
            KtvViewModelFactory2(dataCenter, viewModel)
        ).get(KtvRoomDialogViewModel::class.java)
    }

    override fun getLayoutId() = R.layout.garvinia_layout_ktv_video_room_anchor_card_widget

    /**
     * Playback progress in milliseconds moves the lyric view to the matching position.
     */
    override fun onListenerProgress(progressMs: Long) {
        controlView?.seekLyrics(progressMs)
    }

    override fun onCreate() {
        controlView = contentView.findViewById(R.id.video_ktv_control_view)
        // The layout is chosen before super.onCreate. Without smooth-enter, anchors get the singer
        // layout. With it, the guest layout with a gone lyric container is used only when a singer
        // is recorded (nonzero) and differs from the owner, for example owner 100 and singer 200.
        // Otherwise the singer layout is used with the container invisible, so it keeps its space.
        if (!LiveSettingKeys.LIVE_KTV_SMOOTH_ENTER_ROOM.value) {
            controlView?.setVisibilityVisible()
            //根据身份显示界面
            if (dataCenter.isAnchor()) {
                controlView?.switchToSingerLayout()
            } else {
                controlView?.switchToGuestLayout()
            }
        } else {
            val roomOwnerId =
                LiveRoomViewModel.getOrCreate()
                    ?.currentRoom?.value?.ownerUserId
            if (roomOwnerId != dataCenter.get<Long?>("video_ktv_current_sing_user_id", 0L)
                && dataCenter.get<Long?>("video_ktv_current_sing_user_id", 0L) != 0L
            ) {
                controlView?.switchToGuestLayout()
                controlView?.getLyricContainer()?.setVisibilityGone()
            } else {
                controlView?.switchToSingerLayout()
                controlView?.getLyricContainer()?.setVisibilityInvisible()
            }
        }
        super.onCreate()
        (contentView.parent as ViewGroup).clipChildren = true
        KtvComponent.getInstance()?.ktvRoomDataProvider?.value = talkStrategy

        controlView?.setCallback(this)
        // 点歌按钮被点击
        controlView?.setOnOrderMusicBtnClick { v ->
            if (ClickUtils.isFastClick(v.id)) return@setOnOrderMusicBtnClick
            // A fast repeat click on the same view id is dropped; the click is logged only outside
            // adjusting mode, and the dialog opens in adjust mode while adjusting.
            if (controlView?.isAdjusting() == false) {
                KtvLogger.instance.reportKtvSingIconClick("top")
            }

            showKtvRoomOrAdjustDialog(
                source = "bottom",
                isAdjust = controlView?.isAdjusting() ?: false
            )
        }

        // guestWindowParams observers are removed in onDestroy.
        ServiceLocator.getService(IInteractService::class.java).evroNexService.config.guestWindowParams.observe(this,
            LambdaNotifyObserver { onAdjustGuestWindow(it as ConstraintLayout.LayoutParams?) }, true
        )
        ServiceLocator.getService(IInteractService::class.java).evroNexService.config.lyricBackgroundVisible.observe(this,
            LambdaNotifyObserver { onAdjustLyricBg(it as Boolean?) }, true
        )
        KtvComponent.getInstance()?.ktvRoomStrategy?.value = InteractControllerImpl()

        // 已点列表变化
        KtvComponent.getInstance()?.ktvRoomSelectedMusicList2?.asObservable()
            ?.`as`(autoDispose())
            ?.subscribe(Consumer {
                // The count shown is read from KtvViewModel, not from the emitted list; the
                // subscription ends through autoDispose.
                controlView?.setSelectedSongNum(KtvViewModel.getInstance()?.notSelfSeeingCount?.value ?: 0)
            })
        playerWidgetRoom?.fetchOrderedSongs()
    }


    /**
     * 调整副屏位置
     */
    private fun onAdjustGuestWindow(
        layout: ConstraintLayout.LayoutParams?
    ) {
        // A null layout or a destroyed widget is ignored; otherwise the adjuster runs later on the
        // content view's queue, and with smooth-enter a control-view update follows on the
        // container.
        layout ?: return
        if (isDestroyed) return
        contentView.post(CardGuestWindowAdjuster(this@KtvVideoRoomCardWidget, layout))
        if (LiveSettingKeys.LIVE_KTV_SMOOTH_ENTER_ROOM.value) {
            containerView.post(ControlViewUpdater(this@KtvVideoRoomCardWidget))
        }
    }

    /**
     * 调整歌词背景卡片
     */
    private fun onAdjustLyricBg(visibility: Boolean?) {
        // A null visibility leaves the card background unchanged.
        visibility ?: return
        controlView?.setCardBackgroundVisible(visibility)
    }

    /**
     * 将seiModel中的歌词同步给UI层
     */
    private fun applySeiLyricsIfNeeded() {
        // The stored JSON is parsed into KtvSeiModelCompat, and lyrics are applied only while
        // disableLyricsSei is 0 or less. With no lyrics the empty view shows either the empty hint
        // (cmd 3) or the loading hint; otherwise the lyric view renders the SEI lyrics.
        val seiStr = dataCenter.get("video_ktv_sei_model", "")
        if (!TextUtils.isEmpty(seiStr)) {
            val seiModel = JsonUtils.getGson().fromJson(
                seiStr,
                KtvSeiModelCompat::class.java
            )
            if (seiModel != null && KtvConfigs.lyricsOptimizeOption.disableLyricsSei <= 0) {
                if (seiModel.lyricsInfo == null || seiModel.lyricsInfo.isEmpty()) {
                    controlView?.getEmptyView()?.setVisibilityVisible()
                    controlView?.getKtvRoomLyricView()?.setVisibilityGone()

                    if ((seiModel.cmd == 3)) {
                        controlView?.getEmptyView()?.showLyricsEmptyHint()
                    } else {
                        controlView?.getEmptyView()?.showLyricsLoadingHint()
                    }
                }
                else {
                    controlView?.getEmptyView()?.setVisibilityGone()
                    controlView?.getKtvRoomLyricView()?.setVisibilityVisible()
                    controlView?.getKtvRoomLyricView()?.applySeiLyrics(seiModel)
                }
            }
        }
        // The stored model is cleared and the order state reset even when nothing was applied, so
        // stale SEI data is not reused.
        dataCenter.put("video_ktv_sei_model", "")
        controlView?.resetOrderMusicState()
    }

    override fun onDestroy() {
        // The lyric view is cleared after the base teardown, and guest-window observers are
        // detached from this widget.
        super.onDestroy()
        controlView?.clearLyrics()
        ServiceLocator.getService(IInteractService::class.java).evroNexService.config.guestWindowParams.removeObservers(this)
    }

    /** 歌词解析完成  */
    override fun onLyricsParseResult(lyricsChangeEvent: LyricsParseState) {
        // Each parse result from LyricsParseResultHandler is passed straight to the control view.
        controlView?.onLyricsChanged(lyricsChangeEvent)
    }
}
