/*
 * Drives a bottom-toolbar play/pause button for a room player, keeping its icon and click handler
 * in step with a progress service and reporting which icon is shown. onBind sizes the button by
 * orientation, hides it while cast-screen mode is on, and calls initState. initState fetches the
 * progress service and its shared ProgressServiceContext, syncs the icon from the context's
 * pendingFlag and registers progressListener. Episode callbacks on that listener flip pendingFlag
 * and go through setPlayControlState, which swaps the click listener and animates the icon once
 * pendingCount has dropped below zero. onReleaseData records whether orientation changed,
 * unregisters the listener and disposes every subscription made since bind.
 */
package com.bytedance.android.livesdk.chatroom.widget

import android.view.View
import app.common.util.dpToPxInt
import app.common.util.isPortrait
import app.common.util.rx.addTo
import app.common.util.setLayoutHeight
import app.common.util.setLayoutWidth
import app.player.api.PlayerManager
import app.core.ServiceLocator
import app.live.room.LiveRoomViewModel
import app.live.room.VsPlayerContext
import live.room.enter.RoomLiveDataHub
import app.widget.host.EpisodeHighLightListener
import app.toolbar.registry.ProgressServiceContext
import app.toolbar.registry.WidgetConfig
import app.live.fans.widget.PlayClickListener
import app.live.fans.widget.PlayPauseClickListener
import app.live.fans.widget.PlaybackStateConsumer
import app.live.fans.widget.PlayingStateObserver
import app.live.castscreen.CastScreenViewModel
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.chatroom.view.PlayPauseView
import com.bytedance.android.livesdk.chatroom.vsplayer.api.IVSPlayerService
import com.bytedance.android.livesdk.chatroom.vsplayer.api.IVSProgressService
import com.bytedance.android.livesdkapi.roomplayer.ILivePlayerClient
import io.reactivex.disposables.CompositeDisposable
import com.meituan.robust.ChangeQuickRedirect

@WidgetConfig(key= WidgetConfig.WidgetKey.LivePlayControl, type= WidgetConfig.AttachPosition.BOTTOM)
class PlayerControlWidget : RoomRecyclableWidget() {

    private lateinit var playView: PlayPauseView
    /**
     * Assigned only in initState when the player service provides one, so it can stay
     * uninitialized; onReleaseData checks that before removing the listener.
     */
    lateinit var progressService: IVSProgressService
    /**
     * Shared with the progress service; pendingFlag true is reported as "pause" in onResume, while
     * false selects the pause icon in initState and the paused animation in setHighLightEnabled.
     */
    private var playerContext: ProgressServiceContext? = null
    private var pendingResume = false //为 false 时 onResume 上报图标展示
    var stateChanged = false //直播间状态切换标记 （短时间内多次切换还是按初始和最终来判定）
    private var pendingCount = 1 //状态回调计数，小于 0 后才切换图标
    private var initialState: Int = 1 //用来标识直播间状态初始是横屏/竖屏
    private var disposables = CompositeDisposable()


    override fun onBind(vararg args: Any) {
        // A new container on each bind, because onReleaseData disposed the previous one and a
        // disposed CompositeDisposable immediately disposes anything added to it later.
        disposables = CompositeDisposable()

        val model: VsPlayerContext? = VsPlayerContext.findByCenter(dataCenter)
        // Falls back to 1 when there is no context or no value yet; onReleaseData compares the
        // final orientation against this.
        initialState = model?.orientationAfterChanged?.value ?: 1

        pendingCount = 1
        pendingResume = false
        playView = contentView.findViewById(R.id.live_iv_play)

        // The button is a 36dp square in landscape and 40dp in portrait.
        if (!isPortrait(dataCenter)) {
            playView.setLayoutWidth(36.dpToPxInt())
            playView.setLayoutHeight(36.dpToPxInt())
        } else {
            playView.setLayoutWidth(40.dpToPxInt())
            playView.setLayoutHeight(40.dpToPxInt())
        }

        initState()

        // Applies the current cast-screen mode right away, then follows later changes through the
        // subscription below.
        if (CastScreenViewModel.default?.castScreenMode?.value == true) contentView.visibility = View.GONE
        else contentView.visibility = View.VISIBLE

        CastScreenViewModel.default?.castScreenMode?.asObservable()?.subscribe {
            if (it) contentView.visibility = View.GONE
            else contentView.visibility = View.VISIBLE
        }?.addTo(disposables)
    }

    /**
     * Starts from the play icon; when the player service or its progress service is missing,
     * nothing else happens and no listener is registered.
     */
    private fun initState() {
        //重置状态
        playView.resetToPlay()

        ServiceLocator.getService(IVSPlayerService::class.java)?.run {
            provideVSProgressService(dataCenter)?.run {
                progressService = this
                playerContext = provideContext(dataCenter)

                //根据上下文记录的状态同步图标
                if (playerContext?.pendingFlag == false) {
                    // Only a present context with pendingFlag false syncs to the pause icon, and
                    // dropping pendingCount from 1 to 0 lets the very next setPlayControlState
                    // call animate.
                    playView.resetToPause()
                    --pendingCount
                }

                // Added on every bind and removed in onReleaseData.
                progressService.addProgressChangeListener(progressListener)

                //播放和暂停事件响应
                dataCenter?.get<RoomLiveDataHub?>("zygote_event_hub", null)?.enterRoomFlag?.observe(this@PlayerControlWidget, PlayingStateObserver(this@PlayerControlWidget), true)
                // Kept in disposables so the event stream ends on release.
                playerContext?.playOrPauseEvent?.onEvent()?.subscribe(PlaybackStateConsumer(this@PlayerControlWidget))?.addTo(disposables)
            }
        }
    }

    private val progressListener = object : EpisodeHighLightListener {

        override fun onEpisodeCollapse() {
            // Collapse switches the control to its resume listener first, then marks the context
            // pending.
            setPlayControlState(true)
            playerContext?.let {
                it.pendingFlag = true
            }
        }

        override fun onEpisodeStart() {
            setPlayControlState(false)
            playerContext?.let {
                it.pendingFlag = false
            }
        }

        // The enable argument is not used; only a context whose pendingFlag is false re-shows the
        // paused state.
        override fun setHighLightEnabled(enable: Boolean) {
            if (playerContext?.pendingFlag == false) {
                showPausedState()
            }
        }

        // The remaining callbacks do nothing in this widget.
        override fun onSeekStart() {
        }

        override fun onEpisodeEnd() {
        }

        override fun hideEpisode() {
        }

        override fun refreshEpisode() {
        }

        override fun onEpisodeLoaded() {
        }

        override fun seekToProgress(progress: Float, highlight: Boolean) {
        }

        override fun onEpisodeExpand() {
        }

        override fun setEpisodeVisible(visible: Boolean) {
        }

        override fun onEpisodeDismiss() {
        }
    }

    /**
     * Example: after bind with no sync, pendingCount is 1, so the first call only swaps the
     * listener (count 0) and the second may animate (count -1). If initState already synced, the
     * first call can animate. Only onBind resets the count.
     */
    private fun setPlayControlState(resume: Boolean) {
        //更新pendingCount 状态
        --pendingCount

        if (resume) {
            //重置暂停监听
            playView.setOnClickListener(PlayPauseClickListener(this))

            if (!playView.playStatus && pendingCount < 0) {
                showPausedState()
            }
        } else {
            //更新播放监听
            playView.setOnClickListener(PlayClickListener(this))

            if (playView.playStatus && pendingCount < 0) {
                showPlayingState()
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.garvinia_widget_play_control_layout

    override fun onInit(vararg args: Any?) {

    }

    override fun onReleaseData() {
        val model:VsPlayerContext? = VsPlayerContext.findByCenter(dataCenter)
        // A missing orientation LiveData counts as changed; otherwise initial 1 with final 2 gives
        // true, and 1 with 1 gives false.
        val orientation = model?.orientationAfterChanged
        //记录直播间方向是否与初始时不同
        stateChanged = orientation == null || initialState != orientation.value

        // progressService is set in initState; if no service was provided, there is no listener
        // to remove.
        if (::progressService.isInitialized) progressService.removeProgressChangeListener(progressListener)
        disposables.dispose()
    }

    val livePlayerClient: ILivePlayerClient?
        get() = PlayerManager.getCurrentClient()


    fun showPlayingState() {
        playView.animateToPause()
    }

    fun showPausedState() {
        playView.animateToPlay()
    }

    fun seekOrResume() {
        // Remaining time is (totalTime - currentTime) / 1000, e.g. 90000 and 30000 give 60;
        // without a context it is 0, so a seek moves by nothing.
        val total = playerContext?.let { (it.totalTime.value - it.currentTime.value) / 1000 } ?: 0L
        //缓冲区已满时跳过剩余时长，否则直接恢复播放
        if (livePlayerClient?.getBufferFull() == true) {
            livePlayerClient?.seekBy(total.toInt())
        } else {
            livePlayerClient?.resume()
        }
    }

    override fun onResume() {
        super.onResume()
        // Reports once through the logger helper when it becomes available: "pause" when
        // pendingFlag is true, otherwise "play", including when there is no context.
        if (!pendingResume) {
            VsPlayerContext.findByCenter(dataCenter)?.loggerHelper?.observe {
                val status = if (playerContext?.pendingFlag == true) "pause" else "play"
                it.reportOnce("livesdk_pause_play_icon_show", mapOf("vs_pause_icon_status" to status))
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
