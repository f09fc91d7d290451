/*
 * Runs a KTV room card made of a lyric view, a status view and an order-music button, and
 * rearranges and shows or hides them as the singing state moves on. Callers drive it through state
 * hooks such as onIdleState, onPreparingState and onSingingState, and through lyric events such as
 * onLyricsChanged, onSeiUpdate, postLyricLines and seekLyrics, which forward to the child views.
 * The layout is chosen by resolveRole, which asks the RoleResolver given to setCallback.
 * layoutMode is shared state: the two switch methods set it, and the hide paths read it to pick
 * INVISIBLE for the singer layout and GONE otherwise. Several paths also branch on
 * LIVE_KTV_SMOOTH_ENTER_ROOM, and all public methods except handlePanelEffect first ask PatchProxy
 * and skip their body when it reports the call handled.
 */
package com.bytedance.android.livesdk.ktvimpl.ktvroom.view.card

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdk.ktvimpl.R
import com.bytedance.android.livesdk.ktvimpl.base.button.OrderMusicButton
import com.bytedance.android.livesdk.ktvimpl.ktvroom.view.singer.KtvRoomEmptyView
import com.bytedance.android.livesdk.ktvimpl.ktvroom.view.singer.KtvRoomLyricView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.ktv.lyrics.LyricsLine
import app.ktv.lyrics.LyricsParseState
import app.ktv.sei.KtvSeiModelCompat
import app.ktv.sei.SongMode
import app.ktv.config.isCurrentUserSinger
import app.ktv.room.card.CardShowAnimatorListener
import app.ktv.room.card.ExpandAnimationUpdater
import live.ktv.room.touch.SingerRole
import app.ktv.challenge.view.SingStateReducer.SingState
import app.live.message.AccompanimentSong
import app.logging.LogUtils
import app.common.util.ResUtil
import app.common.util.setVisibilityGone
import app.common.util.setVisibilityVisible
import live.util.lazy

/**
 * Inflates its own layout in init, so every child view that the private getters look up exists
 * once construction ends.
 */
class KtvVideoRoomControlView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs, 0) {
    /**
     * Stays null until setCallback runs. Until then resolveRole returns UNKNOWN for every song.
     */
    private var callback: RoleResolver? = null
    /**
     * Holds the single expand animation started by setViewVisibility. clearLyrics, and the next
     * expand, cancel it while it is still running.
     */
    private var lyricAnimator: ValueAnimator? = null
    /**
     * Each child lookup is wrapped in lazy and read through .value by the private getters at the
     * end of the class, so findViewById runs only after init has inflated the layout.
     */
    private val lyricViewLazy = lazy { findViewById<KtvRoomLyricView>(R.id.lyric_view) }
    private val orderMusicBtnLazy = lazy { findViewById<OrderMusicButton>(R.id.btn_order_music) }
    private val emptyViewLazy = lazy { findViewById<KtvRoomEmptyView>(R.id.sev_status) }
    private val lyricContainerLazy = lazy { findViewById<FrameLayout>(R.id.fl_lyric_container) }
    private val contentViewLazy = lazy { findViewById<LinearLayout>(R.id.ll_content) }

    /**
     * -1 equals neither LAYOUT_SINGER (0) nor LAYOUT_SPLIT (1). Because of this, the first call to
     * switchToSingerLayout or switchToGuestLayout always applies its changes instead of returning
     * early.
     */
    private var layoutMode = -1
    /**
     * The guest layout is always the vertical split mode. switchToGuestLayout compares layoutMode
     * against this value.
     */
    private val guestLayoutMode = LAYOUT_SPLIT

    init {
        // Passing this as the root attaches the inflated children directly to this LinearLayout.
        LayoutInflater.from(context).inflate(R.layout.garvinia_layout_ktv_video_room_control_view, this)
        // Starts with the same card background that setCardBackgroundVisible(true) restores.
        contentView.setBackgroundResource(R.drawable.video_ktv_card_widget_bg)
    }

    /**
     * Supplies the role of a song. resolveRole turns a null return into SingerRole.UNKNOWN.
     */
    interface RoleResolver {
        fun resolveRole(song: AccompanimentSong): SingerRole?
    }

    fun showNextSong(nextSongTitle: String, countdown: Int, playFlag: SongMode = SongMode.NORMAL, onStopAction: () -> Unit) {
        // If PatchProxy reports the call as handled, the body is skipped. The same kind of guard,
        // each with its own id, opens the methods below.
        if (PatchProxy.proxy(arrayOf<Any?>(nextSongTitle, countdown, playFlag, onStopAction), this, changeQuickRedirect, false, 78096).isSupported) {
            return
        }
        // Only forwards the countdown, the mode and the stop action to the status view. The
        // visibility of the view is left unchanged.
        mEmptyView.showPrepareCountdown(nextSongTitle, countdown, playFlag, onStopAction)
    }

    /**
     * 根据求歌详情，调整布局
     */

    fun adjustWidgetLayout(song: AccompanimentSong) {
        if (PatchProxy.proxy(arrayOf<Any>(song), this, changeQuickRedirect, false, 78102).isSupported) {
            return
        }
        var msg = "adjustWidgetLayout:orderUid:" + song.songDetail.getCurrentAnchorId()
        msg = "$msg, invoke class :" + KtvVideoRoomControlView::class.java.simpleName
        LogUtils.info("garvinia_ktv", msg)
        // SINGER selects the horizontal layout and GUEST the vertical one. Any other role, UNKNOWN
        // included, keeps the current layout. All three branches show the lyric container, which
        // runs the expand animation through setViewVisibility when the container was hidden.
        if (resolveRole(song) == SingerRole.SINGER) {
            switchToSingerLayout()
            if (mLyricContainer != null) {
                setViewVisibility(mLyricContainer, View.VISIBLE)
            }
        } else if (resolveRole(song) == SingerRole.GUEST) {
            switchToGuestLayout()
            if (mLyricContainer != null) {
                setViewVisibility(mLyricContainer, View.VISIBLE)
            }
        } else {
            if (mLyricContainer != null) {
                setViewVisibility(mLyricContainer, View.VISIBLE)
            }
        }
    }

    /**
     * Hides the button tips, shows the lyric container (animated if it was hidden) and returns the
     * button to its select state.
     */
    fun resetOrderMusicState() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 78098).isSupported) {
            return
        }
        mOrderMusicBtn?.showTips(false)
        if (mLyricContainer != null) {
            setViewVisibility(mLyricContainer, View.VISIBLE)
        }
        mOrderMusicBtn?.showSelect()
    }

    /**
     * Returns the callback's role, or UNKNOWN when no callback is set or the callback returns
     * null. For example, before setCallback every song gives UNKNOWN, which onSingingState then
     * shows as lyrics still loading.
     */
    fun resolveRole(song: AccompanimentSong): SingerRole {
        var role: SingerRole? = null
        val result = PatchProxy.proxy(arrayOf<Any?>(song), this, changeQuickRedirect, false, 78090)
        if (result.isSupported) return result.result as SingerRole
        val r = callback
        if (r != null) {
            role = r.resolveRole(song)
            if (role != null) {
                return role
            }
        }
        return SingerRole.UNKNOWN
    }

    fun isAdjusting(): Boolean {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 78107)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // Reports the button's own inShowAdjust flag. onSingingState calls showAdjust on the
        // button when the current user is the singer.
        return mOrderMusicBtn.inShowAdjust
    }

    fun onEnterTransition(from: SingState, to: SingState.IdleState, stateChanged: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any?>(from, to, (if (stateChanged) 1 else 0).toByte()), this, changeQuickRedirect, false, 78094).isSupported) {
            return
        }
        // With the smooth-enter setting on, the card drops to a bare button with tips: the lyric
        // container, the lyric view and the status view are all hidden.
        if (LiveSettingKeys.LIVE_KTV_SMOOTH_ENTER_ROOM.value as Boolean) {
            if (stateChanged) mOrderMusicBtn?.showSelect()
            mOrderMusicBtn?.showTips(true)
            // INVISIBLE keeps the weighted slot of the horizontal singer layout reserved, so the
            // button stays where it was. GONE collapses the container in the other layouts.
            if (layoutMode == LAYOUT_SINGER) {
                setViewVisibility(mLyricContainer, View.INVISIBLE)
            } else {
                setViewVisibility(mLyricContainer, View.GONE)
            }
            mKtvRoomLyricView?.reset()
            mKtvRoomLyricView?.setVisibilityGone()
            mEmptyView.setVisibilityGone()
        } else {
            // With the setting off, only the select state and the lyric reset change. Visibility
            // is left as it was.
            if (stateChanged) mOrderMusicBtn?.showSelect()
            mKtvRoomLyricView?.reset()
        }
    }

    /**
     * Shows the "no lyrics" hint in place of the lyric view. The onSingingState path with the
     * setting off uses this as its fallback.
     */
    fun showEmptyState() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 78124).isSupported) {
            return
        }
        mEmptyView?.visibility = View.VISIBLE
        mKtvRoomLyricView?.visibility = View.GONE
        mEmptyView?.showLyricsEmptyHint()
    }

    /**
     * These getters hand the child views to callers, going through the same PatchProxy-aware
     * private properties used internally.
     */
    fun getEmptyView(): KtvRoomEmptyView {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 78101)
        if (result.isSupported) {
            return result.result as KtvRoomEmptyView
        }
        return mEmptyView
    }

    fun getKtvRoomLyricView(): KtvRoomLyricView {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 78088)
        if (result.isSupported) {
            return result.result as KtvRoomLyricView
        }
        return mKtvRoomLyricView
    }

    fun getLyricContainer(): FrameLayout {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 78117)
        if (result.isSupported) {
            return result.result as FrameLayout
        }
        return mLyricContainer
    }

    fun onIdleState(from: SingState, to: SingState.LoadingState, stateChanged: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any?>(from, to, (if (stateChanged) 1 else 0).toByte()), this, changeQuickRedirect, false, 78119).isSupported) {
            return
        }
        // Does nothing unless stateChanged is set, so repeated idle notifications leave the views
        // alone.
        if (stateChanged) {
            LogUtils.info("garvinia_ktv", "KtvVideoRoomControlView :onIdle, invoke class :" + KtvVideoRoomControlView::class.java.simpleName)
            if (layoutMode == LAYOUT_SINGER) {
                setViewVisibility(mLyricContainer, View.INVISIBLE)
            } else {
                setViewVisibility(mLyricContainer, View.GONE)
            }
            mOrderMusicBtn?.showTips(true)
            mKtvRoomLyricView?.reset()
            if (LiveSettingKeys.LIVE_KTV_SMOOTH_ENTER_ROOM.value as Boolean) {
                mKtvRoomLyricView.setVisibilityGone()
                mEmptyView.setVisibilityGone()
            }
            // The select state is restored last, after the tips have been turned on and the lyrics
            // cleared.
            mOrderMusicBtn?.showSelect()
        }
    }

    fun onLyricsChanged(lyricsChangeEvent: LyricsParseState) {
        if (PatchProxy.proxy(arrayOf(lyricsChangeEvent), this, changeQuickRedirect, false, 78114).isSupported) {
            return
        }
        // Both branches handle the same three states. They differ in that Empty shows a loading
        // hint when the setting is on and an empty hint when it is off, and in that Unavailable
        // hides the container only when the setting is on. Any other state is ignored.
        if (LiveSettingKeys.LIVE_KTV_SMOOTH_ENTER_ROOM.value as Boolean) {
            when (lyricsChangeEvent) {
                is LyricsParseState.Parsed -> {
                    mLyricContainer.setVisibilityVisible()
                    // Passes the parsed state together with its timeMs, so the lyric view can
                    // start from that time.
                    mKtvRoomLyricView?.onLyricsChanged(lyricsChangeEvent, lyricsChangeEvent.timeMs)
                }

                is LyricsParseState.Empty -> {
                    mLyricContainer.setVisibilityVisible()
                    mKtvRoomLyricView.setVisibilityGone()
                    mEmptyView.setVisibilityVisible()
                    mEmptyView.showLyricsLoadingHint()
                }

                is LyricsParseState.Unavailable -> {
                    // Applies the same INVISIBLE or GONE rule as onIdleState, so the singer layout
                    // keeps its slot.
                    if (layoutMode == LAYOUT_SINGER) {
                        setViewVisibility(mLyricContainer, View.INVISIBLE)
                    } else {
                        setViewVisibility(mLyricContainer, View.GONE)
                    }
                    mKtvRoomLyricView?.reset()
                    mKtvRoomLyricView.setVisibilityGone()
                }

                else -> {}
            }
        } else {
            when (lyricsChangeEvent) {
                is LyricsParseState.Parsed -> {
                    mLyricContainer.setVisibilityVisible()
                    mKtvRoomLyricView?.onLyricsChanged(lyricsChangeEvent, lyricsChangeEvent.timeMs)
                }

                is LyricsParseState.Empty -> {
                    mLyricContainer.setVisibilityVisible()
                    mKtvRoomLyricView.setVisibilityGone()
                    mEmptyView.setVisibilityVisible()
                    mEmptyView.showLyricsEmptyHint()
                }

                is LyricsParseState.Unavailable -> {
                    // With the setting off, Unavailable only clears the lyric view, and the
                    // container stays visible.
                    mKtvRoomLyricView?.reset()
                }

                else -> {}
            }
        }
    }

    fun onPauseState(from: SingState, to: SingState.NextState, stateChanged: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any?>(from, to, (if (stateChanged) 1 else 0).toByte()), this, changeQuickRedirect, false, 78087).isSupported) {
            return
        }
        // Runs whether or not stateChanged is set. onSingingState passes 5 when it leaves
        // NextState.
        mKtvRoomLyricView?.setOtherLyricsMode(4)
    }

    fun onPreparingState(from: SingState, to: SingState.PlayingState, stateChanged: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any?>(from, to, (if (stateChanged) 1 else 0).toByte()), this, changeQuickRedirect, false, 78100).isSupported) {
            return
        }
        LogUtils.info("garvinia_ktv", "KtvVideoRoomControlView :onPreparing:${to.song}, invoke class :" + KtvVideoRoomControlView::class.java.simpleName)
        // Picks the layout first, so the lyric view is switched between singer and other modes
        // inside the chosen arrangement.
        adjustWidgetLayout(to.song)
        mKtvRoomLyricView?.switchLyricsView(isCurrentUserSinger(to.song.songDetail))
        mOrderMusicBtn?.showTips(false)
        // With the setting on, the container is left to onLyricsChanged, which shows it once
        // lyrics are parsed or empty.
        if (!LiveSettingKeys.LIVE_KTV_SMOOTH_ENTER_ROOM.value as Boolean) {
            setViewVisibility(mLyricContainer, View.VISIBLE)
        }
        // Ends with the status view shown and the lyric view hidden. onSingingState or
        // onLyricsChanged later turn the lyrics on.
        setLyricsVisibility(false)
    }

    fun onSingingState(from: SingState, to: SingState.PanelState, stateChanged: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any?>(from, to, (if (stateChanged) 1 else 0).toByte()), this, changeQuickRedirect, false, 78110).isSupported) {
            return
        }
        if (LiveSettingKeys.LIVE_KTV_SMOOTH_ENTER_ROOM.value as Boolean) {
            if (stateChanged) {
                // Leaving NextState passes mode 5 to the lyric view, after onPauseState passed 4.
                if (from is SingState.NextState) mKtvRoomLyricView.setOtherLyricsMode(5)
                LogUtils.info(
                    "garvinia_ktv", "KtvVideoRoomControlView :onSinging:${to.song?.songDetail?.title}, invoke class :" + KtvVideoRoomControlView::class.java.simpleName
                )
                adjustWidgetLayout(to.song)
                mOrderMusicBtn?.showTips(false)
                // An UNKNOWN role shows the loading hint instead of the lyrics. Any resolved role
                // shows the lyric view and hides the status view.
                if (resolveRole(to.song) == SingerRole.UNKNOWN) {
                    mEmptyView?.visibility = View.VISIBLE
                    if (mKtvRoomLyricView != null) mKtvRoomLyricView.visibility = View.GONE
                    mEmptyView?.showLyricsLoadingHint()
                } else {
                    setLyricsVisibility(true)
                }
                //当前主唱为自己
                if (isCurrentUserSinger(to.song.songDetail)) {
                    mOrderMusicBtn?.showAdjust()
                    //sei 没有歌词信息
                    if (to.snapshot.lyrics.isNullOrEmpty()) {
                        // When the singer's own snapshot has no lyrics, SEI cmd 3 selects the
                        // empty hint. Any other cmd, or a null SEI, selects the loading hint.
                        val sei = to.seiModel
                        if (sei != null && sei.cmd == 3) {
                            mEmptyView?.visibility = View.VISIBLE
                            if (mKtvRoomLyricView != null) mKtvRoomLyricView.visibility = View.GONE
                            mEmptyView?.showLyricsEmptyHint()
                        } else {
                            mEmptyView?.visibility = View.VISIBLE
                            if (mKtvRoomLyricView != null) mKtvRoomLyricView.visibility = View.GONE
                            mEmptyView?.showLyricsLoadingHint()
                        }
                    }
                } else if (to.seiModel != null && LiveConfigSettingKeys.LIVE_KTV_LYRICS_OPTIMIZE_OPTION.value.disableLyricsSei <= 0) {
                    if (to.seiModel.lyricsInfo.isNullOrEmpty()) {
                        if (to.seiModel.cmd == 3) {
                            mEmptyView?.visibility = View.VISIBLE
                            if (mKtvRoomLyricView != null) mKtvRoomLyricView.visibility = View.GONE
                            mEmptyView?.showLyricsEmptyHint()
                        } else {
                            mEmptyView?.visibility = View.VISIBLE
                            if (mKtvRoomLyricView != null) mKtvRoomLyricView.visibility = View.GONE
                            mEmptyView?.showLyricsLoadingHint()
                        }
                    }
                }
            }
        } else {
            if (stateChanged) {
                if (from is SingState.NextState) mKtvRoomLyricView.setOtherLyricsMode(5)
                LogUtils.info(
                    "garvinia_ktv", "KtvVideoRoomControlView :onSinging:${to.song?.songDetail?.title}, invoke class :" + KtvVideoRoomControlView::class.java.simpleName
                )
                adjustWidgetLayout(to.song)
                // With the setting off, the container and the lyric view are always shown first.
                // showEmptyState below then replaces them with the hint when lyrics are missing.
                setViewVisibility(mLyricContainer, View.VISIBLE)
                mEmptyView?.setVisibilityGone()
                mKtvRoomLyricView?.setVisibilityVisible()
                //当前主唱为自己
                if (isCurrentUserSinger(to.song.songDetail)) {
                    mOrderMusicBtn?.showAdjust()
                    //sei 没有歌词信息
                    if (to.snapshot.lyrics.isNullOrEmpty()) {
                        showEmptyState()
                    }
                } else if (to.seiModel != null && LiveConfigSettingKeys.LIVE_KTV_LYRICS_OPTIMIZE_OPTION.value.disableLyricsSei <= 0) {
                    if (to.seiModel.lyricsInfo.isNullOrEmpty()) {
                        showEmptyState()
                    }
                }
            }
        }
    }

    fun onSeiUpdate(seiModel: KtvSeiModelCompat) {
        if (PatchProxy.proxy(arrayOf(seiModel), this, changeQuickRedirect, false, 78089).isSupported) {
            return
        }
        // Hands the SEI model to the lyric view. This view's own visibility is not touched.
        mKtvRoomLyricView?.applySeiLyrics(seiModel)
    }

    fun clearLyrics() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 78109).isSupported) {
            return
        }
        // Clears the lyric content first, hides the lyric view only when the smooth-enter setting
        // is on, then stops any running expand animation.
        mKtvRoomLyricView?.reset()
        if (LiveSettingKeys.LIVE_KTV_SMOOTH_ENTER_ROOM.value as Boolean) {
            mKtvRoomLyricView?.setVisibilityGone()
        }
        // 如果动画仍在跑，取消动画
        if (lyricAnimator?.isRunning == true) lyricAnimator?.cancel()
    }

    /** Applies a lyrics transition's side effect: ClearAll (on close) clears the lyrics. */
    fun handlePanelEffect(
        valid: app.common.util.StateMachine.StateEvent.PlayerStateChange<*, *, *>,
        current: app.live.message.SongInfo?
    ) {
        // Only the ClearAll side effect acts here. current is read only for the log, so a null
        // song still clears the lyrics.
        if (valid.sideEffect is com.bytedance.android.livesdk.ktvimpl.ktvroom.viewmodel.KtvRoomLyricsStateMachineConfig.SideEffect.ClearAll) {
            LogUtils.info("garvinia_ktv", "KtvVideoRoomControlView :clear lyrics of ${current?.mTitle}")
            clearLyrics()
        }
    }

    fun postLyricLines(lines: List<LyricsLine>, positionMs: Long, cmd: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(lines, positionMs, cmd), this, changeQuickRedirect, false, 78120).isSupported) {
            return
        }
        // Defers setSingerLyrics to the lyric view's message queue, so it runs later on the main
        // thread, in posting order, with the captured lines, position and cmd.
        mKtvRoomLyricView.post(object : Runnable {
            override fun run() {
                if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 78082).isSupported) return
                mKtvRoomLyricView.setSingerLyrics(lines, positionMs, cmd)
            }
        })
    }

    fun setViewVisibility(view: View, visibility: Int) {
        // Returns early when the view already has the requested visibility, so repeated calls
        // neither restart nor cancel the animation.
        if (PatchProxy.proxy(arrayOf<Any?>(view, Integer.valueOf(visibility)), this, changeQuickRedirect, false, 78091).isSupported || view.visibility == visibility) {
            return
        } //除了从不可见变为可见，其余情况直接设置，无动画
        // Only a change from hidden to VISIBLE animates. For example, VISIBLE to INVISIBLE and
        // INVISIBLE to GONE are set directly, while GONE to VISIBLE takes the animated branch.
        if (view.visibility == View.VISIBLE || visibility != View.VISIBLE) {
            view.visibility = visibility
        } else {
            // A second guard with its own id can skip just the animated path.
            if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 78092).isSupported) return //播放过程中不再重复播放
            // A still-running animation is cancelled before a new one replaces lyricAnimator, so
            // only one animator resizes the params at a time.
            if (lyricAnimator != null && lyricAnimator?.isRunning() == true) lyricAnimator?.cancel()
            view.pivotY = 0f // 视图Y方向缩放原点（顶部）
            // A 54 dp target height, handed together with the view and its params to both the
            // listener and the updater, which carry out the resize.
            val maxHeightPx = ResUtil.dpToPxInt(54f)
            // Without layout params there is nothing to animate, so the view is made visible at
            // once and the method returns.
            val params = view.layoutParams ?: run {
                view.visibility = View.VISIBLE
                return
            }
            // 定义高度变化的动画
            lyricAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
                // Drives a 0 to 1 fraction over 1000 ms. Each frame is handled by
                // ExpandAnimationUpdater, and the start and end by CardShowAnimatorListener.
                duration = 1000
                addListener(CardShowAnimatorListener(this@KtvVideoRoomControlView, view, params, maxHeightPx))
                addUpdateListener(ExpandAnimationUpdater(this, this@KtvVideoRoomControlView, view, params, maxHeightPx))
                // Assigned before start(), so lyricAnimator already refers to this animator while
                // start() notifies its listeners.
                lyricAnimator = this
                start()
            }
        }
    }

    fun switchToSingerLayout() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 78123).isSupported) {
            return
        }
        // Returns early when the layout is already applied, so repeated SINGER results from
        // adjustWidgetLayout cost nothing.
        if (layoutMode == LAYOUT_SINGER) return
        layoutMode = LAYOUT_SINGER
        contentView.orientation = HORIZONTAL

        // 歌词左对齐
        mKtvRoomLyricView?.setSingerLyricTextAlign(Paint.Align.LEFT)
        mKtvRoomLyricView?.setGuestLyricTextAlign(Paint.Align.LEFT)
        // Both max-line values are set to 0f only in this layout. switchToGuestLayout leaves them
        // as they are.
        mKtvRoomLyricView?.setGuestLyricMaxLine(0f)
        mKtvRoomLyricView?.setSingerMaxLine(0f)

        val lyricContainerParams = mLyricContainer?.layoutParams
        // LayoutParams here resolves to LinearLayout.LayoutParams, because this class extends
        // LinearLayout, so weight can be set. A weight of 1 with width 0 lets the container fill
        // the row beside the button.
        if (lyricContainerParams != null && lyricContainerParams is LayoutParams) {
            lyricContainerParams.weight = 1f
            lyricContainerParams.width = 0
            lyricContainerParams.rightMargin = ResUtil.dpToPxInt(0f)
        }
        val emptyViewParams = mEmptyView.layoutParams
        // The cast requires the status view's parent to give it FrameLayout.LayoutParams. Any
        // other type throws ClassCastException.
        if (emptyViewParams != null) {
            (emptyViewParams as FrameLayout.LayoutParams).gravity = Gravity.LEFT
        }
        mEmptyView.setViewAling(Gravity.START)
        // The container and status view params were changed in place rather than set again. This
        // requestLayout, which also flags the ancestors, makes the new values take effect.
        mKtvRoomLyricView?.requestLayout()

        val orderBtnParams = mOrderMusicBtn.layoutParams
        if (orderBtnParams != null && orderBtnParams is LayoutParams) {
            orderBtnParams.topMargin = ResUtil.dpToPxInt(4f)
            orderBtnParams.gravity = Gravity.CENTER_VERTICAL
            // Setting the params again on the button triggers its own layout pass with the new
            // margin and gravity.
            mOrderMusicBtn?.layoutParams = orderBtnParams
        }
    }

    fun setCardBackgroundVisible(visible: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any?>((if (visible) 1 else 0).toByte()), this, changeQuickRedirect, false, 78106).isSupported) {
            return
        }
        // true restores the same drawable that init applies. false clears it to transparent.
        if (visible) contentView.setBackgroundResource(R.drawable.video_ktv_card_widget_bg) else contentView.setBackgroundColor(Color.TRANSPARENT)
    }

    fun setCallback(callback: RoleResolver) {
        if (PatchProxy.proxy(arrayOf(callback), this, changeQuickRedirect, false, 78122).isSupported) {
            return
        }
        // Replaces any earlier resolver. Later resolveRole calls, and so layout choices, use this
        // one.
        this.callback = callback
    }

    fun setLyricsVisibility(show: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any?>((if (show) 1 else 0).toByte()), this, changeQuickRedirect, false, 78093).isSupported) {
            return
        }
        // Always leaves exactly one of the status view and the lyric view visible.
        mEmptyView?.visibility = if (show) View.GONE else View.VISIBLE
        mKtvRoomLyricView?.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun setOnOrderMusicBtnClick(callback: (v: View) -> Unit) {
        if (PatchProxy.proxy(arrayOf(callback), this, changeQuickRedirect, false, 78099).isSupported) {
            return
        }
        // Wraps the lambda in OrderMusicClickListener and replaces any click listener set before.
        mOrderMusicBtn?.setOnClickListener(OrderMusicClickListener(callback))
    }

    fun setSelectedSongNum(num: Int) {
        if (PatchProxy.proxy(arrayOf(num), this, changeQuickRedirect, false, 78103).isSupported) {
            return
        }
        // Writes the count straight to the button's selectedSongsNum.
        mOrderMusicBtn.selectedSongsNum = num
    }

    fun switchToGuestLayout() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 78111).isSupported) {
            return
        }
        // Compares against guestLayoutMode, so a repeated GUEST result returns early.
        if (layoutMode == guestLayoutMode) return
        layoutMode = guestLayoutMode
        contentView.orientation = VERTICAL

        // 歌词右对齐
        mKtvRoomLyricView?.setSingerLyricTextAlign(Paint.Align.RIGHT)
        mKtvRoomLyricView?.setGuestLyricTextAlign(Paint.Align.RIGHT)

        val lyricContainerParams = mLyricContainer?.layoutParams
        if (lyricContainerParams != null && lyricContainerParams is LayoutParams) {
            lyricContainerParams.weight = 0f
            // The container spans the full width with a 10 dp right margin and no weight, so in
            // the vertical layout it sits above or below the button instead of beside it.
            lyricContainerParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            lyricContainerParams.rightMargin = ResUtil.dpToPxInt(10f)
        }
        val emptyViewParams = mEmptyView.layoutParams
        // Uses the same unchecked cast as the singer layout, with the same requirement on the
        // status view's parent.
        if (emptyViewParams != null) {
            (emptyViewParams as FrameLayout.LayoutParams).gravity = Gravity.RIGHT
        }
        val orderBtnParams = mOrderMusicBtn.layoutParams
        if (orderBtnParams != null && orderBtnParams is LayoutParams) {
            orderBtnParams.topMargin = ResUtil.dpToPxInt(7f)
            orderBtnParams.gravity = Gravity.RIGHT
            mOrderMusicBtn?.layoutParams = orderBtnParams
        }
        mEmptyView.setViewAling(Gravity.END)
        // Applies the in-place param changes above, in the same way as switchToSingerLayout.
        mKtvRoomLyricView?.requestLayout()
    }

    fun seekLyrics(position: Long) {
        if (PatchProxy.proxy(arrayOf(position), this, changeQuickRedirect, false, 78115).isSupported) {
            return
        }
        // Forwards only to the lyric view's "other lyrics" seek. The singer lyrics set by
        // postLyricLines are not moved.
        mKtvRoomLyricView?.seekOtherLyrics(position)
    }

    fun findLyricLine(elapsed: Long): Int? {
        val result = PatchProxy.proxy(arrayOf(elapsed), this, changeQuickRedirect, false, 78097)
        return if (result.isSupported) {
            result.result as Int?
        } else {
            // Returns whatever updateLyricProgress gives for the elapsed time. The Int? return
            // type allows null.
            mKtvRoomLyricView?.updateLyricProgress(elapsed)
        }
    }

    /**
     * Each read asks PatchProxy first and otherwise returns the lazily found view. The cast throws
     * if either source gives a different type.
     */
    private val contentView: LinearLayout
        get() {
            val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 78116)
            return (if (result.isSupported) result.result else contentViewLazy.value) as LinearLayout
        }
    private val mEmptyView: KtvRoomEmptyView
        get() {
            val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 78086)
            return (if (result.isSupported) result.result else emptyViewLazy.value) as KtvRoomEmptyView
        }
    private val mKtvRoomLyricView: KtvRoomLyricView
        get() {
            val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 78113)
            return (if (result.isSupported) result.result else lyricViewLazy.value) as KtvRoomLyricView
        }
    private val mLyricContainer: FrameLayout
        get() {
            val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 78121)
            return (if (result.isSupported) result.result else lyricContainerLazy.value) as FrameLayout
        }
    private val mOrderMusicBtn: OrderMusicButton
        get() {
            val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 78104)
            return (if (result.isSupported) result.result else orderMusicBtnLazy.value) as OrderMusicButton
        }

    /**
     * Wraps a Kotlin lambda as a View.OnClickListener and forwards each click to it unless
     * PatchProxy reports the call handled.
     */
    class OrderMusicClickListener(private val listener: (v: View) -> Unit) : View.OnClickListener {
        override fun onClick(v: View) {
            if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 78083).isSupported) {
                return
            }
            listener(v)
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * changeQuickRedirect is the object handed to every PatchProxy.proxy call in the outer class.
     * The two constants are the values that layoutMode takes.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        // 主唱布局：横向排列
        private const val LAYOUT_SINGER = 0

        // 观众布局：纵向排列
        private const val LAYOUT_SPLIT = 1
    }
}
