/*
 * Renders the anchor's karaoke card: it inflates a layout holding a KtvVideoRoomControlView and
 * passes sing-state transitions and lyric JSON into it. Transitions come from SeiViewModel's
 * stateLiveData, which is observed once the view is attached and its own lifecycle reaches
 * STARTED. Each target state picks which control-view callback runs and what order info is pushed
 * to mOrderInfoObservalbe. When the smooth-enter setting is on, String events from the EventBus
 * are parsed into KtvSeiModelCompat and drive the lyric and empty views, and that subscription is
 * held in disposables until detach. The view also acts as the control view's role resolver and as
 * a KtvSingSource that reports the current singer id and the last SEI JSON.
 */
package app.ktv.roomfeed

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import app.common.util.StateMachine
import app.common.util.setVisibilityGone
import app.common.util.setVisibilityInvisible
import app.common.util.setVisibilityVisible
import app.events.EventBus
import app.ktv.config.KtvConfigs
import app.ktv.challenge.view.SingStateReducer.SingState
import app.ktv.sei.KtvSeiModelCompat
import app.live.message.AccompanimentSong
import app.live.room.config.ConfigHolder
import app.live.common2.KtvSingSource
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdk.ktvimpl.R
import com.bytedance.android.livesdk.ktvimpl.ktvroom.view.card.KtvVideoRoomControlView
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.subjects.BehaviorSubject
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import live.base.robust.JsonUtils
import live.ktv.room.touch.SingerRole
import live.ktv.seat.SeatStateView

internal class KtvAnchorCardView @JvmOverloads constructor(context: Context, attrs:  AttributeSet?, defStyleAttr: Int) : FrameLayout(
    context,
    null,
    defStyleAttr

), SeatStateView, KtvSingSource, LifecycleOwner, KtvVideoRoomControlView.RoleResolver {

    /**
     * 主播的用户ID，-1 表示未知
     */
    private var anchorUserId: Long = -1

    /**
     * The first matching branch wins, so a match with currentAnchorId gives SINGER even when both
     * are -1. Otherwise -1 gives UNKNOWN and any other id gives GUEST; for example, anchorUserId 7
     * with currentAnchorId 9 gives GUEST.
     */
    override fun resolveRole(musicPanel: AccompanimentSong): SingerRole {
        return when (anchorUserId) {
            musicPanel.music.currentAnchorId -> SingerRole.SINGER
            -1L -> SingerRole.UNKNOWN
            else -> SingerRole.GUEST
        }
    }


    private val viewModel = SeiViewModel()
    /**
     * The lookup is lazy, so it runs on first access; init inflates the layout before that access,
     * so the child can be found by id.
     */
    private  val mControlView by lazy { findViewById<KtvVideoRoomControlView>(R.id.video_ktv_control_view) }

    /**
     * Drives this view's own Lifecycle: CREATED in init, STARTED on attach and DESTROYED on
     * detach. LiveData observers registered with this owner therefore receive values only while
     * the view is attached.
     */
    private val lifecycleRegistry: LifecycleRegistry = LifecycleRegistry(this)


    /**
     * Two states count as changed when their runtime classes differ or were loaded by different
     * class loaders. Two PlayingState instances of the same class give false even when their songs
     * differ.
     */
    private fun isStateChanged(fromState: SingState, toState: SingState): Boolean {
        return fromState::class.java != toState::class.java || fromState::class.java.classLoader != toState::class.java.classLoader
    }

    /**
     * Holds the latest order info and replays it to each new subscriber. A ConfigHolder wrapping
     * null is pushed for loading and idle states.
     */
    val mOrderInfoObservalbe: BehaviorSubject<ConfigHolder> = BehaviorSubject.create<ConfigHolder>()

    override fun getCurrentSingUserId(): Long {
        // Falls back to 0 when the song, order or user info is missing.
        return viewModel.currentState.song?.music?.orderInfo?.userInfo?.userId ?: 0L
    }

    override fun getKtvSeiModelStr(): String {
        return viewModel.lastSeiJson
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.garvinia_layout_ktv_video_room_anchor_card_widget, this)
        mControlView.setVisibilityVisible()
        lifecycleRegistry.currentState = Lifecycle.State.CREATED
        mControlView.setCallback(this)
    }

    private companion object {
        /**
         * A null transition is ignored. Each handled branch computes the class-based change flag
         * and then calls the matching control-view method. Only PanelState guards its order-info
         * emission with that flag, and only PlayingState can return early.
         */
        private fun dispatchLyricsState(
            hostView: KtvAnchorCardView,
            transition: StateMachine.StateEvent.PlayerStateChange<SingState, *, *>?
        ) {
            if (transition == null) return
            val fromState = transition.fromState
            when (val toState = transition.toState) {
                is SingState.LoadingState -> {
                    val isStateChanged = hostView.isStateChanged(fromState, toState)
                    hostView.run {
                        mOrderInfoObservalbe.onNext(ConfigHolder(null))
                        mControlView.onIdleState(fromState, toState, isStateChanged)
                    }
                }
                is SingState.PlayingState -> {
                    val isStateChanged = hostView.isStateChanged(fromState, toState)
                    val oldSongDetail = (fromState as? SingState.PlayingState)?.song?.music
                    val currentSongDetail = toState.song.music
                    //  同一首歌重复进入准备状态时不再处理
                    if (oldSongDetail?.songId==currentSongDetail.songId) return
                    hostView.run {
                        mOrderInfoObservalbe.onNext(ConfigHolder(currentSongDetail.orderInfo))
                        mControlView.onPreparingState(fromState, toState, isStateChanged)
                        mControlView.getEmptyView().showPrepareCountdown(currentSongDetail.mTitle, -1) {}
                    }
                }
                is SingState.NextState -> {
                    val isStateChanged = hostView.isStateChanged(fromState, toState)
                    hostView.run {
                        mOrderInfoObservalbe.onNext(ConfigHolder(toState.song.music.orderInfo))
                        mControlView.onPauseState(fromState, toState, isStateChanged)
                    }
                }
                is SingState.PanelState -> {
                    val isStateChanged = hostView.isStateChanged(fromState, toState)
                    hostView.run {
                        if (isStateChanged) {
                            mOrderInfoObservalbe.onNext(ConfigHolder(toState.song.music.orderInfo))
                        }
                        mControlView.onSingingState(fromState, toState, isStateChanged)
                        // SEI data is forwarded only when the panel state carries a model.
                        toState.seiModel?.let {
                            mControlView?.onSeiUpdate(it)
                        }
                    }
                }
                is SingState.IdleState -> {
                    val isStateChanged = hostView.isStateChanged(fromState, toState)
                    hostView.run {
                        mOrderInfoObservalbe.onNext(ConfigHolder(null))
                        mControlView.onEnterTransition(fromState, toState, isStateChanged)
                    }
                }
                else -> {}
            }
        }
        /**
         * Returns without touching any view when the string is empty, when Gson yields null or
         * when disableLyricsSei is above 0; malformed JSON makes Gson throw. Otherwise the lyric
         * container is shown. If lyricsInfo is null or empty, the empty view replaces the lyric
         * view and shows a hint chosen by cmd: 3 gives the empty hint and any other value the
         * loading hint. If lyrics are present, the lyric view is shown and given the model.
         */
        private fun applyLyricsJson(hostView: KtvAnchorCardView, json: String) {
            if (TextUtils.isEmpty(json)) return
            val ktvSeiModel = JsonUtils.getGson().fromJson(json, KtvSeiModelCompat::class.java)
            val model = ktvSeiModel ?: return
            if (KtvConfigs.lyricsOptimizeOption.disableLyricsSei > 0) return
            hostView.mControlView?.getLyricContainer()?.setVisibilityVisible()
            val info = model.lyricsInfo
            if (info.isNullOrEmpty()) {
                hostView.mControlView?.getEmptyView()?.setVisibilityVisible()
                hostView.mControlView?.getKtvRoomLyricView()?.setVisibilityGone()
                if (model.cmd == 3) {
                    hostView.mControlView?.getEmptyView()?.showLyricsEmptyHint()
                } else {
                    hostView.mControlView?.getEmptyView()?.showLyricsLoadingHint()
                }
            } else {
                hostView.mControlView?.getEmptyView()?.setVisibilityGone()
                hostView.mControlView?.getKtvRoomLyricView()?.setVisibilityVisible()
                hostView.mControlView?.getKtvRoomLyricView()?.applySeiLyrics(model)
            }
        }
    }

    override fun getOrderInfoObservable(): Observable<ConfigHolder> {
        return mOrderInfoObservalbe
    }
    private val disposables = CompositeDisposable()

    override fun getLifecycle(): Lifecycle {
        return lifecycleRegistry
    }

    public override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Moving to STARTED lets the stateLiveData observer added below receive values.
        lifecycleRegistry.currentState = Lifecycle.State.STARTED
        if (LiveSettingKeys.LIVE_KTV_SMOOTH_ENTER_ROOM.value) {
            //  已知主播且当前演唱者不是主播时切换为嘉宾布局
            if (viewModel.currentState != SingState.LoadingState
                && viewModel.currentState.song?.music?.orderInfo?.userInfo?.userId != anchorUserId
                && anchorUserId != -1L
            ) {
                mControlView?.switchToGuestLayout()
                mControlView?.getLyricContainer()?.setVisibilityGone()
            } else {
                mControlView?.switchToSingerLayout()
                mControlView?.getLyricContainer()?.setVisibilityInvisible()
            }
            // Every String posted on the main-thread bus is treated as lyric JSON.
            disposables.add(EventBus.getInstance().observeMain(String::class.java).subscribe(Consumer<String> { json ->
                applyLyricsJson(this@KtvAnchorCardView,json)
            })
            )
        } else {
            mControlView?.switchToSingerLayout()
        }

        // Observing with this view as owner ties delivery to the lifecycle set in attach and
        // detach.
        viewModel.stateLiveData.observe(this) { transition ->
            dispatchLyricsState(this, transition)
        }
        // Reassigning the current value bumps its version, so every active observer receives the
        // latest transition again.
        viewModel.stateLiveData.value?.let { viewModel.stateLiveData.value = it }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // DESTROYED makes LiveData remove the observer that onAttachedToWindow added.
        lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
        if (LiveSettingKeys.LIVE_KTV_SMOOTH_ENTER_ROOM.value) {
            disposables.clear()
        }
    }

    /**
     * This card supplies no video container.
     */
    override fun getKtvVideoContainer(): ViewGroup? {
        return null
    }

}
