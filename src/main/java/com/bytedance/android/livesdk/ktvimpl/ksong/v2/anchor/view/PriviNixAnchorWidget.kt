/*
 * Drives the anchor's karaoke panel in a live room. It binds a KtvSongViewModel to the views of
 * one layout and shows the karaoke, background-music or multiple-karaoke entry for the current
 * mode index. As play progress arrives it renders lyrics and a pitch (midi) track, and it scores
 * each sung line from tone samples polled on a timer. Nearly every view update comes from LiveData
 * observers registered in initData, so the same refresh methods run many times and must stay
 * idempotent. dataCenter commands arrive through onChanged, and the lifecycle callbacks pause or
 * resume the song when the anchor leaves the screen; onCreate must run first because viewModel is
 * lateinit.
 */
package com.bytedance.android.livesdk.ktvimpl.ksong.v2.anchor.view

import android.animation.ObjectAnimator
import android.graphics.Paint
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.bytedance.android.live.base.model.ImageModel
import com.bytedance.android.live.broadcast.api.IBroadcastService
import app.common.util.ScreenUtils3
import app.common.util.ScreenUtils2
import com.bytedance.android.live.core.widget.HSImageView
import live.base.robust.link.LinkCrossRoomDataHolder
import app.live.flag.FrameSaver
import app.core.ServiceManager
import app.accessibility.widget.CommonDialogFragment
import app.events.EventBus
import app.live.room.LiveRoomViewModel
import app.live.events.CodeDataHolder
import app.common.image.ImageLoader
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdk.ktvimpl.R
import app.ktv.conflict.KtvComponent
import app.ktv.conflict.KtvViewModelFactory
import app.ktv.music.stats.getLinkRoleStr
import app.ktv.music.stats.getLinkTypeStr
import app.ktv.music.stats.getLiveTypeStr
import app.ktv.music.stats.KtvLogger
import app.ktv.lyrics.LyricsParseState
import app.ktv.anchor.lyrics.SelectedMusicListChangedRef
import app.ktv.anchor.lyrics.SwitchDialogObserver
import app.ktv.anchor.lyrics.LyricsStyleConfigurer
import app.ktv.sei.commandMessage
import app.ktv.sei.scoreMessage
import com.bytedance.android.livesdk.ktvimpl.base.utils.KtvSettingsHelper
import app.ktv.config.replaceUrlHost
import app.ktv.config.KtvConfigs
import com.bytedance.android.livesdk.ktvimpl.base.view.KtvAnchorLyricsDisplayView
import com.bytedance.android.livesdk.ktvimpl.base.view.KtvStrongestSupportView
import com.bytedance.android.livesdk.ktvimpl.ksong.base.AbsPriviNixAnchorWidget
import ktv.event.ChangePriviNixStatusEvent
import ktv.score.ScoreLevelUtils
import app.ktv.privinix.dialog.KtvDialogFragmentV2
import com.bytedance.android.livesdk.ktvimpl.privinix.v2.anchor.view.midi.KtvHitAnimationView
import com.bytedance.android.livesdk.ktvimpl.privinix.v2.anchor.view.midi.KtvMidiView
import app.privinix.anchor.KtvAnchorContract
import app.privinix.anchor.KtvModeChecker
import app.privinix.anchor.KtvSongViewModel
import app.privinix.anchor.PelroNorPanelItem
import com.bytedance.android.livesdk.ktvimpl.ksong.v2.anchor.viewmodel.getModeByEnterFrom
import com.bytedance.android.livesdk.ktvimpl.ksong.v2.anchor.viewmodel.getSourceByEnterFrom
import com.bytedance.android.livesdk.ktvimpl.ktvroom.core.KtvRoomStateMachine
import app.live.interact.talk.TalkStrategy
import com.bytedance.android.livesdk.ktvimpl.ktvroom.view.singer.KtvRoomLyricView
import app.live.message.AccompanimentSong
import app.prefs.LivePluginProperties
import com.bytedance.android.livesdk.utils.KvStorage
import app.ui.util.NetworkChangeReceiver
import app.ui.util.debounceClick
import app.ui.util.IntervalTimer
import com.bytedance.android.livesdkapi.service.IPerformanceManager
import com.bytedance.ies.sdk.widgets.KVData
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.meituan.robust.ChangeQuickRedirect
import com.ss.android.common.util.NetworkUtils
import app.event.value.getOrNull
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * Receives clicks from the entry icons through onClick, dataCenter changes as an Observer of
 * KVData through onChanged, and play and song-state callbacks from its base class.
 * pendingTaskParam is the song handed in at creation; initKtv shows a hint for it when its
 * duration is positive.
 */
class PriviNixAnchorWidget(
    private val liveStream: FrameSaver,
    private val enterFrom: String,
    private val fromInteract: Boolean,
    private val pendingTaskParam: AccompanimentSong?,
) : AbsPriviNixAnchorWidget(), View.OnClickListener, Observer<KVData> {
    companion object {
        /**
         * Log tag for the tone and scoring traces in handleToneData.
         */
        private const val TAG = "ktv_midi_view"

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Karaoke entry icon: hidden in modes 2 and 3, shown in mode 1 when the panel is open, and
     * draggable through touchListener.
     */
    private var ktvIconView: View? = null
    /**
     * Icon image that updateScoreText swaps with ktvIconTextView whenever a line score is shown.
     */
    private var ktvIconImageView: View? = null
    private var ktvIconTextView: TextView? = null
    /**
     * Animated icon whose Fresco controller is set in initData; its visibility follows
     * updateSingerButton and updateSingerIcon.
     */
    private var ktvIconAnimationView: SimpleDraweeView? = null
    /**
     * Single-singer lyric view; it reports parse results through onLyricsChanged.
     */
    var lyricsDisplayView: KtvAnchorLyricsDisplayView? = null
    /**
     * Lyric view used in multiple-karaoke mode, bound through bindLyricView and right-aligned in
     * initViews.
     */
    private var multipleKtvLyricView: KtvRoomLyricView? = null
    private var lyricsEmptyView: View? = null
    /**
     * Pitch track; while it is visible the score timer feeds it tone positions and matches.
     */
    private var midiView: KtvMidiView? = null
    private var eachScoreView: ImageView? = null
    var hitAnimationView: KtvHitAnimationView? = null
    /**
     * Clickable background-music entry, visible only in mode 2 with the panel open.
     */
    private var bgmIconBgView: View? = null
    var bgmIconAnimationView: HSImageView? = null
    private var topUserInfoView: KtvStrongestSupportView? = null
    /**
     * Multiple-karaoke entry, shown only in mode 3; it holds the selected list count badge.
     */
    private var multipleKtvContainerView: View? = null
    private var musicListSizeTextView: TextView? = null
    var multipleKtvIconView: ImageView? = null
    /**
     * Last song of the song list as taken by updateBgmPanel in modes 1 and 2; null when that list
     * is empty or missing.
     */
    var currentSong: AccompanimentSong? = null
    /** Turns the bgm cover while a song is selected (SelectedMusicListChangedRef starts it). */
    var coverRotateAnimator: ObjectAnimator? = null
    private var scoreAnimator: ObjectAnimator? = null
    private var dialogFragment: CommonDialogFragment? = null
    var secondaryFragment: CommonDialogFragment? = null
    /**
     * Set when onPause or onStop paused the song, so onStart or onResume undoes exactly that pause
     * and nothing else.
     */
    private var wasPausedOnLeave: Boolean = false
    /** Set when hiding the panel paused the song (PauseAndHideRef), so showing it resumes only that pause. */
    var pausedByHide: Boolean = false
    /**
     * True while the broadcast float window shows this room; the lifecycle callbacks then leave
     * playback untouched.
     */
    private var inBroadcastFloatWindow: Boolean = false
    private var hasPendingState: Boolean = false
    /**
     * Bonus added to every positive line score before the cap at 100 in handleToneData.
     */
    private val scoreAddSetting = LiveConfigSettingKeys.LIVE_KTV_SCORE_ADD.value
    /**
     * Holds the delayed timers and subscriptions added through addDisposable; all of them are
     * disposed in onDestroy.
     */
    private val disposables = CompositeDisposable()
    /**
     * Created in onCreate; any member that reads it earlier throws because it is lateinit.
     */
    lateinit var viewModel: KtvSongViewModel
    /**
     * Passed as the source of play-mode switches in enterMultipleKtv and onResetPlayMode.
     */
    var songSourceTag: String? = null

    /**
     * Called on every play-position emission. A null time is ignored and does not advance the tick
     * count. One counter, lyricsTickCount, throttles both views. With performance optimisation on,
     * lyrics redraw only on ticks divisible by lyricsRenderTimeSetting; a setting of 3 redraws at
     * ticks 0, 3 and 6. With it off, lyrics redraw on every tick. The pitch track moves only on
     * ticks divisible by scoreLineTimeSetting, and only while it is visible and lyric rows exist.
     */
    fun updateLyricsAndScore(time: Long?) {
        if (time != null) {
            if ((KtvConfigs.isPerformanceOptimizeEnabled() == true)) {
                if (lyricsTickCount % lyricsRenderTimeSetting == 0L) {
                    lyricsDisplayView?.updateProgress(time)
                }
            } else {
                lyricsDisplayView?.updateProgress(time)
            }
            // The view model's song status comes from the lyric view's curShowIndex, or 0 when
            // there is no lyric view.
            viewModel.setSongStatus(lyricsDisplayView?.curShowIndex ?: 0)
            if (lyricsTickCount % scoreLineTimeSetting == 0L) {
                midiView?.let {
                    val hasLines = viewModel.observeLyricsRows().value?.isNotEmpty() == true
                    if (it.visibility == View.VISIBLE && hasLines) it else null
                }?.updatePlayTime(time)
            }
            lyricsTickCount += 1L
        }
    }

    /**
     * Lyrics source built from the room's live stream at construction; initKtv later sets its
     * enterFrom.
     */
    private var lyricsSource: PelroNorPanelItem =
        PelroNorPanelItem(LiveRoomViewModel.getOrCreate(dataCenter)?.getLiveStream()?.value)
    /**
     * The same object seen as a TalkStrategy; it is handed to viewModel.setTimerInfo and exposed
     * as lyricPanel.
     */
    private var lyricsStrategy: TalkStrategy = lyricsSource

    /**
     * Returns the panel to its pre-song state: it clears both lyric views, stops the score timer
     * and SEI sending, and shows the icon image again. lastScoreLine goes back to 0, so a line
     * numbered 0 after a reset is not scored; scoring starts when the line index first changes.
     */
    fun resetPlayback() {
        isLyricsVisible = false
        lyricsDisplayView?.reset()
        multipleKtvLyricView?.reset()
        scoreDisposable?.dispose()
        viewModel.setSeiEnabled(false)
        lastScoreLine = 0
        updateScoreText(false)
    }

    /**
     * Only modes 1 and 3 change the animated singer icon; any other mode index, or null, leaves it
     * as it is. With a next song queued the icon is hidden whatever isOpen says; otherwise isOpen
     * decides.
     */
    fun updateSingerButton(isOpen: Boolean) {
        val songIndex = viewModel.observeSongIndex().value
        if (songIndex == 3 || songIndex == 1) {
            if (viewModel.hasNextSong()) {
                ktvIconAnimationView?.visibility = View.INVISIBLE
            } else {
                ktvIconAnimationView?.visibility = if (isOpen) View.VISIBLE else View.INVISIBLE
            }
        }
    }

    /**
     * Shows at most one entry for the current mode index: the multiple-karaoke container in mode
     * 3, the karaoke icon in mode 1 when isOpen, and the background-music icon in mode 2 when
     * isOpen. Any other index, or null, changes nothing. Modes 1 and 2 also take the last song of
     * the song list as currentSong and load its cover. They fall back to the empty-cover image
     * when the list is empty or missing.
     */
    fun updateBgmPanel(isOpen: Boolean) {
        val songIndex = viewModel.observeSongIndex().value
        if (songIndex == 3) {
            bgmIconBgView?.visibility = View.INVISIBLE
            bgmIconAnimationView?.visibility = View.INVISIBLE
            ktvIconView?.visibility = View.INVISIBLE
            multipleKtvContainerView?.visibility = View.VISIBLE
            // The container's label image depends on whether the current user is a singer in the
            // shared KtvComponent.
            if (KtvComponent.getInstance()?.currentUserIsSinger?.value == true) {
                multipleKtvIconView?.setImageResource(R.drawable.garvinia_ktv_component_adjust_txt)
            } else {
                multipleKtvIconView?.setImageResource(R.drawable.garvinia_ktv_component_singer_txt)
            }
            // In mode 3 the count comes from the shared selected music list; a missing list counts
            // as 0 and hides the badge.
            val list = KtvComponent.getInstance()?.ktvRoomSelectedMusicList2?.value
            updateMusicListSize(list?.size ?: 0)
        } else if (songIndex == 1) {
            multipleKtvContainerView?.visibility = View.INVISIBLE
            bgmIconBgView?.visibility = View.INVISIBLE
            bgmIconAnimationView?.visibility = View.INVISIBLE

            val latestSong = viewModel.observeSongList().value?.lastOrNull()
            currentSong = latestSong
            bgmIconAnimationView?.let {
                if (latestSong != null) {
                    // The cover is loaded at the view's current size while the background-music
                    // views stay hidden in this mode.
                    ImageLoader.showModelSizedWithPlaceholder(it, ImageModel.genBy(latestSong.songDetail?.newCoverUrl), it.width, it.height, 0)
                } else {
                    it.setActualImageResource(R.drawable.garvinia_ktv_empty_bgm_icon_bg)
                }
            }
            ktvIconView?.visibility = if (isOpen) View.VISIBLE else View.INVISIBLE
        } else if (songIndex == 2) {
            multipleKtvContainerView?.visibility = View.INVISIBLE
            ktvIconView?.visibility = View.INVISIBLE
            ktvIconAnimationView?.visibility = View.INVISIBLE
            if (isOpen) {
                bgmIconBgView?.visibility = View.VISIBLE
                val latestSong = viewModel.observeSongList().value?.lastOrNull()
                currentSong = latestSong
                bgmIconAnimationView?.visibility = View.VISIBLE
                bgmIconAnimationView?.let {
                    val cover = currentSong
                    if (cover != null) {
                        ImageLoader.showModelSizedWithPlaceholder(it, ImageModel.genBy(cover.songDetail?.newCoverUrl), it.width, it.height, 0)
                    } else {
                        it.setActualImageResource(R.drawable.garvinia_ktv_empty_bgm_icon_bg)
                    }
                }
            } else {
                bgmIconBgView?.visibility = View.INVISIBLE
                bgmIconAnimationView?.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * In single-singer mode, when songs exist but lyric parsing produced Empty, the empty
     * placeholder replaces the lyric view and is shown only if isOpen. Otherwise the lyric view
     * shows only when isOpen is set and the song list is non-empty. Multiple mode keeps the single
     * lyric view INVISIBLE, so it still takes layout space, and shows the multiple lyric view when
     * isOpen. In that mode the placeholder changes only while isLyricsVisible is set.
     */
    fun updateLyricsLayout(isOpen: Boolean) {
        if (!viewModel.isMultipleKtv()) {
            multipleKtvLyricView?.visibility = View.GONE
            if (viewModel.observeSongList().value?.isNotEmpty() == true && viewModel.songStateEvents.value is LyricsParseState.Empty) {
                lyricsDisplayView?.visibility = View.GONE
                lyricsEmptyView?.visibility = if (isOpen) View.VISIBLE else View.GONE
                return
            } else {
                lyricsEmptyView?.visibility = View.GONE
                lyricsDisplayView?.visibility = if (isOpen && viewModel.observeSongList().value?.isNotEmpty() == true) View.VISIBLE else View.GONE
            }
        } else {
            lyricsDisplayView?.visibility = View.INVISIBLE
            multipleKtvLyricView?.visibility = if (isOpen) View.VISIBLE else View.GONE
            if (isLyricsVisible) {
                lyricsEmptyView?.visibility = if (isOpen) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * Opens the song dialog unless one is already showing; in that case the hint for pendingSong
     * is skipped too. The cast requires the context to be a FragmentActivity. A hint is shown only
     * for a song whose duration is positive, so a song with duration 0 opens the dialog without a
     * hint.
     */
    fun showSingDialog(pendingSong: AccompanimentSong?) {
        if (dialogFragment?.isShowingDialog() == true) {
            return
        }
        dialogFragment = KtvDialogFragmentV2.createInstance(viewModel = viewModel).also {
            it?.showSafely((context as FragmentActivity).supportFragmentManager, "KtvDialogFragmentV2")
        }

        pendingSong?.let {
            if (it.songDetail.duration > 0L) it else null
        }?.let {
            viewModel.showHint(it)
        }
    }

    /**
     * Set by openKtvPanel when the requested mode differs from the current one; cleared when
     * enterMultipleKtv shows the waiting dialog.
     */
    var isPendingSingDialog: Boolean = false

    /**
     * Enters the multiple KTV mode (3) and shows the song dialog that waited for it; when the mode
     * is already 3 only the waiting dialog shows. Called once the link for it is up
     * ("cmd_open_play_mode_after_linkin" 10) and by SwitchDialogObserver/BooleanShowObserver.
     */
    fun enterMultipleKtv() {
        viewModel.switchPlayMode(3, false, true, source = songSourceTag)
        if (isPendingSingDialog) {
            isPendingSingDialog = false
            showSingDialog(pendingSong)
            pendingSong = null
        }
    }
    /**
     * Song for the waiting dialog; enterMultipleKtv passes it on and then clears it.
     */
    var pendingSong: AccompanimentSong? = null

    /**
     * Same early return as showSingDialog, but it opens the dialog with songViewType 0 and shows
     * no hint.
     */
    fun showDialog() {
        val showingDialog = dialogFragment?.isShowingDialog()
        if (showingDialog == true) {
            return
        }
        dialogFragment = KtvDialogFragmentV2.createInstance(viewModel = viewModel, songViewType = 0).also {
            it?.showSafely((context as FragmentActivity).supportFragmentManager, "KtvDialogFragmentV2")
        }
    }

    // Restarts the song data preload only when the device is on Wi-Fi
    fun preloadOnWifi() {
        if (NetworkUtils.isWifi(context)) {
            viewModel.stopSongPlayback()
        }
    }

    /**
     * Returns the result of CompositeDisposable.add; everything added here is disposed in
     * onDestroy.
     */
    fun addDisposable(disposable: Disposable) = disposables.add(disposable)

    // Lets the anchor drag the KTV panel vertically; a short tap is treated as a click
    private val touchListener = object : View.OnTouchListener {
        // Local y of the finger at ACTION_DOWN inside the touched view, used to turn later local
        // positions into a container offset.
        private var touchDownY = 0f
        // Screen y at ACTION_DOWN; only this value decides between a tap and a drag.
        private var touchDownRawY = 0f
        // Pixels of vertical travel, measured at ACTION_UP, up to which the gesture counts as a
        // tap.
        private val moveThreshold = 3f
        // Highest allowed container y; onTopOffsetChanged shifts it, so it is not private.
        var topBound = 0
        private var bottomBound = 0

        // Both branches share the top bound. The bottom bound is the screen height minus the
        // bottom toolbar and score heights, and outside full screen it also subtracts the status
        // bar.
        init {
            if (ScreenUtils3.isFullScreen(context)) {
                topBound = ScreenUtils2.getDimensionInt(R.dimen.garvinia_ktv_position_top_y)
                bottomBound = ScreenUtils2.getSystemScreenHeight() - ScreenUtils2.getDimensionInt(R.dimen.garvinia_text_bottom_toolbar_height) - ScreenUtils2.getDimensionInt(R.dimen.garvinia_ktv_view_score_height)
            } else {
                topBound = ScreenUtils2.getDimensionInt(R.dimen.garvinia_ktv_position_top_y)
                bottomBound = ScreenUtils2.getSystemScreenHeight() - ScreenUtils2.getStatusBarHeight() - ScreenUtils2.getDimensionInt(R.dimen.garvinia_text_bottom_toolbar_height) - ScreenUtils2.getDimensionInt(R.dimen.garvinia_ktv_view_score_height)
            }
        }

        override fun onTouch(v: View, event: MotionEvent): Boolean {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    touchDownY = event.y
                    touchDownRawY = event.rawY
                }
                MotionEvent.ACTION_UP -> {
                    // The tap test compares only the start and end screen y, so a drag that
                    // returns near its start still counts as a click.
                    if (java.lang.Math.abs(event.rawY - touchDownRawY) <= moveThreshold) {
                        v.performClick()
                    } else {
                        // A real move is recorded in dataCenter and logged with the live and link
                        // types.
                        dataCenter.put("data_is_ktv_move", true)
                        val liveType = getLiveTypeStr(dataCenter)
                        val linkType = getLinkTypeStr(dataCenter)
                        KtvLogger.logIconMove(liveType, linkType, "anchor")
                    }
                }
                MotionEvent.ACTION_MOVE -> {
                    // The new container top is the container y plus the finger's local y minus the
                    // down offset. A position outside [topBound, bottomBound] drops that move
                    // instead of clamping it. With bottomBound 1500, a target of 1510 leaves the
                    // container where it was.
                    val yDiff = containerView.y + event.y - touchDownY
                    if (yDiff >= topBound && yDiff <= bottomBound) {
                        containerView.y = yDiff
                    }
                }
            }
            // Every event is consumed, so the click listener fires only through performClick on a
            // tap.
            return true
        }
    }

    /**
     * Score polling runs only in score mode 1. With performance optimisation on it also needs
     * scoring enabled; with it off the timer starts whenever this is called. A timer that is
     * already running is never duplicated: a new one starts only when none exists or the last was
     * disposed. Ticks arrive every scoreTimeSetting milliseconds on the main thread. They are
     * skipped while the pitch track is hidden or the song is paused.
     */
    fun startScoreTimer() {
        if (KtvSettingsHelper.scoreConfig.scoreMode != 1) {
            return
        }
        val optimizeEnabled = (KtvConfigs.isPerformanceOptimizeEnabled() == true)
        if (!optimizeEnabled || viewModel.observeScoreEnabled().value == true) {
            if (scoreDisposable == null || scoreDisposable?.isDisposed == true) {
                scoreDisposable = IntervalTimer.interval(scoreTimeSetting, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).`as`(autoDispose()).subscribe {
                    if (midiView?.visibility == View.VISIBLE && !viewModel.isPaused()) {
                        // toneBuffer (13 doubles) is refilled in place by the view model on each
                        // tick.
                        viewModel.fillToneData(toneBuffer)
                        // Tone data layout: [0] score, [3] current tone, [7] midi tone, [11] line index
                        handleToneData(toneBuffer[3], toneBuffer[7], toneBuffer[0].toInt(), toneBuffer[11].toInt())
                    }
                }
            }
        }
    }

    /**
     * A change of line index scores the line just finished; every tick then moves the pitch marker
     * and checks for a match.
     */
    private fun handleToneData(curTone: Double, midiTone: Double, score: Int, lineNumber: Int) {
        Log.d(TAG, "curTone=$curTone, midiTone=$midiTone, line=$lineNumber, score=$score")
        if (lastScoreLine != lineNumber) {
            // Positive scores get scoreAddSetting added and are capped at 100; zero or negative
            // scores become 0. With a bonus of 5, score 90 gives 95, 97 gives 100, and 0 stays 0.
            val realScore = if (score > 0) if (scoreAddSetting + score <= 100) scoreAddSetting + score else 100 else 0
            // The running total lives in the view model; this widget only adds line scores to it.
            viewModel.setScore(viewModel.getScore() + realScore)
            showEachScore(realScore)
            updateScoreText(true, realScore)
            // The line score goes out as SEI message 1002; the last flag is true only in mode 1
            // with scoring enabled.
            viewModel.sendSeiJson(scoreMessage(
                1002, realScore.toFloat(), lineNumber,
                viewModel.observeSongIndex().value == 1 && viewModel.observeScoreEnabled().value == true
            ))
            lastScoreLine = lineNumber
        }
        val tonePosition = midiView?.updateTonePosition(curTone) ?: 0
        // A match needs both tones positive and closer than scoreRangeSetting, so a tone of 0
        // never matches.
        if (curTone > 0 && midiTone > 0 && Math.abs(curTone - midiTone) < scoreRangeSetting) {
            Log.d(TAG, "match tone")
            midiView?.onToneMatched()
            // hitCount cycles through 0 to hitRateSetting-1 and the hit animation plays only at 0.
            // With a rate of 4 it plays on the 1st, 5th and 9th matched sample, and so on.
            hitCount %= hitRateSetting
            if (hitCount++ == 0L) {
                // The hit is posted to the view at the marker position returned above, which is 0
                // when there is no pitch track.
                hitAnimationView?.post { hitAnimationView?.addHit(tonePosition.toFloat()) }
            }
        }
    }

    /**
     * Shows the rating image for a line score. A score with no rating drawable shows nothing,
     * although any running score animation is still cleared.
     */
    private fun showEachScore(score: Int) {
        val scoreDrawable = ScoreLevelUtils.findRateDrawable(score)
        eachScoreView?.let {
            it.clearAnimation()
            if (scoreDrawable != null) {
                it.setImageResource(scoreDrawable)
                // The animation set is built once on first use and reused for every later score.
                it.startAnimation(scoreAnimationLazy.value)
            }
        }
    }

    /**
     * Scratch buffer reused on every score tick; only indexes 0, 3, 7 and 11 are read.
     */
    private var toneBuffer = DoubleArray(13)
    /**
     * Counts tone matches modulo hitRateSetting; see handleToneData.
     */
    private var hitCount = 0L
    /**
     * Line index last scored; resetPlayback sets it back to 0.
     */
    private var lastScoreLine = 0
    /**
     * The running score poll; it is disposed on reset, when scoring is hidden and when
     * updateSingerIcon gets a bad state.
     */
    private var scoreDisposable: Disposable? = null

    /**
     * Registered with the context in initData and unregistered in onDestroy.
     */
    private val networkMonitor: NetworkChangeReceiver = NetworkChangeReceiver()
    /**
     * Calls stopSongPlayback on Wi-Fi and refreshes the song list on any other network type.
     */
    private val networkCallback = object : NetworkChangeReceiver.NetworkChangeListener {
        override fun onNetworkChanged(network: NetworkUtils.NetworkType) {
            if (network == NetworkUtils.NetworkType.WIFI) {
                viewModel.stopSongPlayback()
            } else {
                viewModel.refreshSongList()
            }
        }
    }

    /**
     * Reads the view model, so it is valid only after onCreate.
     */
    override val isLyricsShowing: Boolean
        get() = (viewModel.observeLyricsShowing().value == true)

    /**
     * After the base reset, switches to mode 0 when the panel may be shown.
     */
    override fun onResetPlayMode() {
        super.onResetPlayMode()
        if (KtvModeChecker.canShowKtvPanel(dataCenter)) {
            viewModel.switchPlayMode(0, false, true, false, songSourceTag, true)
        }
    }

    override val lyricView: KtvRoomLyricView?
        get() = multipleKtvLyricView

    override val lyricPanel: TalkStrategy?
        get() = lyricsStrategy

    /**
     * Reacts to the five dataCenter keys observed in initData; a null event or key does nothing,
     * and other keys fall through.
     */
    override fun onChanged(data: KVData?) {
        super.onChanged(data)
        val key: String? = data?.key
        key?.let {
            when (it) {
                "cmd_dismiss_dialog_end" -> {
                    // A passive close also clears flag 1 and dismisses every dialog through
                    // releaseDialogs.
                    viewModel.closeKtv("passive")
                    KtvComponent.removeFlag(1)
                    releaseDialogs()
                }
                "data_link_state" -> {
                    // Both branches wait 5 seconds before acting, and the timers go into
                    // disposables so onDestroy cancels any still pending. With flag 1 set but an
                    // empty link role, nothing happens.
                    val linkRole = getLinkRoleStr(dataCenter)
                    if (KtvComponent.hasFlag(1) && !TextUtils.isEmpty(linkRole)) {
                        Observable.timer(5000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe {
                            KtvLogger.logLinkStart(viewModel.room.ownerUserId, viewModel.room.id, linkRole, "privinix", LinkCrossRoomDataHolder.getInstance().channelId, LinkCrossRoomDataHolder.getInstance().linkMode, getLiveTypeStr(dataCenter), getLinkTypeStr(dataCenter))
                        }.let { addDisposable(it) }
                    } else if (!KtvComponent.hasFlag(1)) {
                        Observable.timer(5000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe {
                            viewModel.sendSeiJsonWithStatus(commandMessage(2, viewModel.getCurrentSongInfo()))
                        }.let { addDisposable(it) }
                    }
                }
                "cmd_open_play_mode_after_linkin" -> {
                    (data.data as Int?)?.let { x ->
                        if (x == 10) {
                            // Only value 10 enters multiple mode; other values are ignored.
                            enterMultipleKtv()
                        }
                    }
                }
                "cmd_interact_state_change" -> {
                    (data.data as CodeDataHolder?)?.let { x ->
                        if (x.code == 8) {
                            // Interaction code 8 drops multiple mode back to mode 1; outside
                            // multiple mode it is ignored.
                            if (viewModel.isMultipleKtv()) {
                                viewModel.switchPlayMode(1, false, true, false, null, true)
                            }
                        }
                    }
                }
                "cmd_close_multiple_kt" -> {
                    (data.data as Boolean?)?.let {
                        // Only a true value leaves multiple mode, and only when multiple mode is
                        // active.
                        if (it) {
                            if (viewModel.isMultipleKtv()) {
                                viewModel.switchPlayMode(1, false, true, false, null, true)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Set from onLyricsVisibleChanged and cleared on song state changes and on reset; in multiple
     * mode it gates the lyric placeholder.
     */
    private var isLyricsVisible = false

    /**
     * Shared throttle counter for lyrics and pitch updates; nothing here resets it.
     */
    private var lyricsTickCount = 0L
    private val scoreLineTimeSetting = LiveConfigSettingKeys.LIVE_KTV_SCORE_LINE_TIME.value
    private val lyricsRenderTimeSetting = LiveConfigSettingKeys.LIVE_ANCHOR_LYRICS_RENDER_TIME.value
    private val hitRateSetting = LiveConfigSettingKeys.LIVE_KTV_SCORE_HIT_RATE.value

    private val scoreRangeSetting = LiveConfigSettingKeys.LIVE_KTV_SCORE_RANGE.value

    private val scoreTimeSetting = LiveConfigSettingKeys.LIVE_KTV_SCORE_GET_TIME.value


    /**
     * The placeholder shows only when the base reports lyrics playing and the view model says
     * lyrics are showing.
     */
    override fun onLyricsVisibleChanged(isPlaying: Boolean) {
        isLyricsVisible = isPlaying
        lyricsEmptyView?.visibility = if (isPlaying && isLyricsShowing) View.VISIBLE else View.GONE
    }

    /**
     * With no song, the panel refreshes the mode entry as open but keeps the singer animation and
     * lyrics closed.
     */
    override fun onSongIdle() {
        updateBgmPanel(true)
        updateSingerButton(false)
        updateLyricsLayout(false)
    }

    /**
     * Entering singing clears isLyricsVisible before the refresh, so the multiple-mode placeholder
     * stays hidden.
     */
    override fun onSongStateChanged(from: KtvRoomStateMachine.State, to: KtvRoomStateMachine.State.Singing) {
        isLyricsVisible = false
        updateBgmPanel(true)
        updateLyricsLayout(false)
        updateSingerButton(false)
    }

    /**
     * A pause counts as the bad state for updateSingerIcon; onSongResumed and onSongStateEntered
     * pass false.
     */
    override fun onSongPaused() {
        updateSingerIcon(true)
    }

    override fun onSongStateEntered(to: KtvRoomStateMachine.State) {
        isLyricsVisible = false
        lyricsEmptyView?.visibility = View.GONE
        updateSingerIcon(false)
    }

    override fun getLayoutId(): Int {
        return R.layout.garvinia_ktv_anchor_widget
    }

    override fun onSongResumed(isBad: Boolean) {
        updateSingerIcon(false)
    }

    /**
     * Wires the base's controller and data source into the view model, then starts the data
     * source. Singing state is mirrored into the view model, and the view model's mute state is
     * pushed to the controller; a null mute value is ignored.
     */
    override fun onBindController() {
        ktvDataSource?.setEnterFrom(enterFrom)
        viewModel.setController(ktvController)
        viewModel.setDataSource(ktvDataSource)
        viewModel.setTimerInfo(lyricsStrategy)
        ktvDataSource?.observeSingingState(this, Observer<Boolean> { value -> viewModel.singingState().value = value })
        ktvDataSource?.start()
        viewModel.observeMuted(this, Observer<Boolean> { value -> value?.let { ktvController?.setMuted(it) } })
    }

    /**
     * Every progress tick from the base goes to updateLyricsAndScore.
     */
    override fun onPlayProgress(time: Long) {
        updateLyricsAndScore(time)
    }

    /**
     * Offsets add up, so each call moves the drag limit further. Calls with 120 and then 40 give
     * the initial topBound plus 160.
     */
    override fun onTopOffsetChanged(offset: Int) {
        touchListener.topBound = touchListener.topBound + offset
    }

    /**
     * Checks run in order. An invalid view does nothing, and a running room state just opens the
     * dialog. Otherwise a mode mismatch stores the song and flags a waiting dialog. It then writes
     * the requested mode and source into observeSongScore, which SwitchDialogObserver and
     * updateBgmPanel observe. The dialog opens right away only when neither mode is 3. For
     * example, current mode 1 and requested mode 3 open nothing now and leave the dialog to
     * enterMultipleKtv. When the panel may not be shown, the play mode is exited and the dialog
     * opens.
     */
    override fun openKtvPanel(enterFrom: String, song: AccompanimentSong?) {
        if (!isViewValid) {
            return
        }

        KtvComponent.getInstance()?.ktvRoomState?.value?.takeIf { it.isRunning() }?.let {
            showSingDialog(song)
            return
        }

        var showDialog = true
        if (KtvModeChecker.canShowKtvPanel(dataCenter)) {
            val curMode = viewModel.observeSongIndex().value
            val identifiedMode = getModeByEnterFrom(enterFrom)
            if (curMode != identifiedMode) {
                showDialog = curMode != 3 && identifiedMode != 3
                isPendingSingDialog = true
                pendingSong = song
                viewModel.setEnterFrom(enterFrom)
                viewModel.observeSongScore().value = Pair(identifiedMode, getSourceByEnterFrom(enterFrom))
            }
        } else {
            viewModel.exitPlayMode()
        }
        if (showDialog) {
            showSingDialog(song)
        }
    }

    override fun handleEnterFrom(enterFrom: String, song: AccompanimentSong?) {
        openKtvPanel(enterFrom, song)
    }

    /**
     * Unlike showSingDialog, it checks the context type before casting, and it still shows the
     * hint when a dialog is already open.
     */
    override fun showSingPanel(song: AccompanimentSong?) {
        if (dialogFragment?.isShowingDialog() != true && context is FragmentActivity) {
            dialogFragment = KtvDialogFragmentV2.createInstance(viewModel = viewModel).also {
                it?.showSafely((context as FragmentActivity).supportFragmentManager, "KtvDialogFragmentV2")
            }
        }
        song?.let {
            if (it.songDetail.duration > 0L) it else null
        }?.let {
            viewModel.showHint(it)
        }
    }

    /**
     * All four entry views open the song dialog unless one is already showing. songViewType 3 is
     * chosen while playing in two cases: in multiple mode when the user is a singer, and in single
     * mode when the song list is non-empty. In every other case it is 0. When the panel may not be
     * shown, the dialog opens with its default type.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ktv_icon,
            R.id.bgm_icon_bg,
            R.id.multiple_ktv_cl,
            R.id.multiple_ktv_tv -> {
                if (dialogFragment?.isShowingDialog() == true) return
                if (KtvModeChecker.canShowKtvPanel(dataCenter)) {
                    viewModel.setEnterFrom("sing_song")
                    var songViewType = 0
                    if (viewModel.isPlaying()) {
                        if (viewModel.isMultipleKtv()) {
                            KtvLogger.reportKtvSingIconClick("sing_song")
                            if (KtvComponent.getInstance()?.currentUserIsSinger?.value == true) {
                                songViewType = 3
                            }
                        } else if ((viewModel.observeSongList().value?.size ?: 0) > 0) {
                            songViewType = 3
                        }
                    }
                    dialogFragment = KtvDialogFragmentV2.createInstance(viewModel = viewModel, songViewType = songViewType).also {
                        it?.showSafely((context as FragmentActivity).supportFragmentManager, "KtvDialogFragmentV2")
                    }
                } else {
                    dialogFragment = KtvDialogFragmentV2.createInstance(viewModel = viewModel).also {
                        it?.showSafely((context as FragmentActivity).supportFragmentManager, "KtvDialogFragmentV2")
                    }
                }
            }
        }
    }

    /**
     * The view model must exist before initViews and initData, since both read it; it is also
     * published to KtvComponent. onWidgetCreated runs last, after all observers are in place.
     */
    override fun onCreate() {
        super.onCreate()
        (KtvSongViewModel::class.java).let { modelClass ->
            viewModel = getViewModel(modelClass, KtvViewModelFactory(dataCenter)).also {
                it.setEnterFrom(enterFrom)
                it.fromInteract = fromInteract
            }
        }
        KtvComponent.getInstance()?.anchorViewModel?.value = viewModel

        initViews()
        initData()

        ServiceManager.getService(IPerformanceManager::class.java)?.onModuleStart("ktv", null)

        viewModel.onWidgetCreated()
    }

    /**
     * Looks up every view, then sends clicks through a debounce to onClick and lets the same four
     * entry views drag the panel.
     */
    private fun initViews() {
        ktvIconView = findViewById<View>(R.id.ktv_icon)
        ktvIconImageView = findViewById<View>(R.id.ktv_icon_iv)
        ktvIconTextView = findViewById<View>(R.id.ktv_icon_tv) as TextView?
        ktvIconAnimationView = findViewById<View>(R.id.ktv_icon_animation) as SimpleDraweeView?
        lyricsDisplayView = findViewById<View>(R.id.ktv_lyrics_view) as KtvAnchorLyricsDisplayView?
        multipleKtvLyricView = findViewById<View>(R.id.multiple_ktv_lyric_view) as KtvRoomLyricView?
        multipleKtvLyricView?.let { bindLyricView(it) }
        multipleKtvLyricView?.run {
            setSingerLyricTextAlign(Paint.Align.RIGHT)
            setGuestLyricTextAlign(Paint.Align.RIGHT)
            setGuestLyricMaxLine(0f)
            setSingerMaxLine(0f)
        }
        lyricsEmptyView = findViewById<View>(R.id.lyrics_empty_view)
        midiView = findViewById<View>(R.id.midi_view) as KtvMidiView?
        eachScoreView = findViewById<View>(R.id.each_score) as ImageView?
        hitAnimationView = findViewById<View>(R.id.hit_animation) as KtvHitAnimationView?
        bgmIconBgView = findViewById<View>(R.id.bgm_icon_bg)
        bgmIconAnimationView = findViewById<View>(R.id.bgm_icon_animation) as HSImageView?
        topUserInfoView = findViewById<View>(R.id.top_user_info) as KtvStrongestSupportView?
        multipleKtvContainerView = findViewById<View>(R.id.multiple_ktv_cl)
        musicListSizeTextView = findViewById<View>(R.id.multiple_ktv_music_list_size_tv) as TextView?
        multipleKtvIconView = findViewById<View>(R.id.multiple_ktv_tv) as ImageView?

        ktvIconView?.setOnClickListener(debounceClick { onClick(it) })
        ktvIconView?.setOnTouchListener(touchListener)
        bgmIconBgView?.setOnClickListener(debounceClick { onClick(it) })
        bgmIconBgView?.setOnTouchListener(touchListener)
        multipleKtvContainerView?.setOnClickListener(debounceClick { onClick(it) })
        multipleKtvContainerView?.setOnTouchListener(touchListener)
        multipleKtvIconView?.setOnClickListener(debounceClick { onClick(it) })
        multipleKtvIconView?.setOnTouchListener(touchListener)

        // The pitch track reads its midi data from the view model.
        midiView?.setMidiDataHolder(viewModel)
    }

    /**
     * Observers are registered before the first SEI message and the first panel refresh. That
     * refresh passes false, so the mode entry, lyrics and singer icon start closed until initKtv
     * refreshes them.
     */
    private fun initData() {
        networkMonitor.register(context)
        networkMonitor.addListener(networkCallback)

        // The play listener calls preloadOnWifi; onDestroy clears it.
        viewModel.setPlayListener { preloadOnWifi() }
        viewModel.bindReportParam(liveStream)
        viewModel.songStateEvents.observe(this, Observer { updateLyricsLayout(true) })
        viewModel.observeSongReady().observe(this, Observer { updateSingerButton(true) })
        // Play position drives the throttled lyric and pitch updates.
        viewModel.getPlayPosition().observe(this, Observer(::updateLyricsAndScore))
        viewModel.observeLyricsShowing().observe(this, Observer(::updateLyricsLayout))
        viewModel.bgmState().observe(this, Observer { updateBgmPanel(true) })
        viewModel.observeScoreEnabled().observe(this, Observer(::onScoreVisibilityChanged))
        // Lyric rows and, below, the tone range both re-run updateMidiRange, which can start the
        // score timer.
        viewModel.observeLyricsRows().observe(this, Observer { updateMidiRange() })
        viewModel.lyricsReset().observe(this, Observer { resetPlayback() })
        viewModel.observeSongPanelShowing().observe(this, Observer { updateSingerButton(true) })
        viewModel.observeSongIndex().observe(this, Observer { updateBgmPanel(true) })
        // The anchor's lyrics style, applied again on each play mode (one line in single karaoke).
        viewModel.observeSongIndex().observe(this, Observer { lyricsDisplayView?.setConfigAction(LyricsStyleConfigurer(this)) })
        viewModel.lyricsEvent().observe(this, Observer { updateLyricsLayout(true) })
        // Registered first: it compares the new list's song with currentSong before
        // updateBgmPanel sets it, and starts the cover's rotation for a new song.
        val selectedMusicListChanged = SelectedMusicListChangedRef(this)
        viewModel.observeSongList().observe(this, Observer { selectedMusicListChanged.invoke(it) })
        viewModel.observeSongList().observe(this, Observer { updateBgmPanel(true) })
        viewModel.singerState().observe(this, Observer { updateSingerButton(true) })
        viewModel.openDialogEvent().observe(this, Observer { updateLyricsLayout(true) })
        viewModel.songHintEvent().observe(this, Observer { updateBgmPanel(true) })
        viewModel.toneRangeEvent().observe(this, Observer { updateMidiRange() })
        viewModel.observeSongScore().observe(this, Observer { updateBgmPanel(true) })
        // A mode switch asked for (mode select panel, openKtvPanel): confirmed and carried out.
        viewModel.observeSongScore().observe(this, SwitchDialogObserver(this))
        viewModel.observeSongCount().observe(this, Observer { updateSingerButton(true) })
        observeEvents()

        // Announces the current song and mode over SEI once at start.
        viewModel.sendSeiJsonWithStatus(commandMessage(2, viewModel.getCurrentSongInfo()), viewModel.currentMode())

        // The animated icon image comes from a configured URL whose host is replaced first; it
        // plays automatically.
        val controller = Fresco.newDraweeControllerBuilder()
            .setUri(Uri.parse(LiveConfigSettingKeys.LIVE_KTV_LYRICS_ANIMATION_RES.value.replaceUrlHost()))
            .setAutoPlayAnimations(true)
            .build()
        updateBgmPanel(false)
        updateLyricsLayout(false)
        updateSingerButton(false)
        ktvIconAnimationView?.controller = controller

        // These keys reach onChanged; onDestroy removes the observer.
        dataCenter.observe("cmd_dismiss_dialog_end", this)
        dataCenter.observe("data_link_state", this)
        dataCenter.observe("cmd_open_play_mode_after_linkin", this)
        dataCenter.observe("cmd_interact_state_change", this)
        dataCenter.observe("cmd_close_multiple_kt", this)

        lyricsDisplayView?.setOnLyricsChangeListener { onLyricsChanged(it) }

        // skip(1) drops the value present at subscribe time, so only later changes update the
        // badge. The current size is applied once below, and only in multiple mode.
        KtvComponent.getInstance()?.ktvRoomSelectedMusicList2?.asObservable()?.skip(1)?.subscribe { updateMusicListSize(it.getOrNull()?.size ?: 0) }?.let { addDisposable(it) }
        if (viewModel.isMultipleKtv()) {
            val size = KtvComponent.getInstance()?.ktvRoomSelectedMusicList2?.value?.size ?: 0
            updateMusicListSize(size)
        }
        // Singer changes and status events also refresh the entry views.
        KtvComponent.getInstance()?.currentUserIsSinger?.onValueChanged()?.subscribe { updateBgmPanel(true) }?.let { addDisposable(it) }
        // Tied to the widget's lifecycle through autoDispose rather than disposables.
        EventBus.getInstance().observeMain(ChangePriviNixStatusEvent::class.java).observeOn(AndroidSchedulers.mainThread()).`as`(autoDispose()).subscribe { updateBgmPanel(true) }

        // Runs last, after every observer is registered.
        initKtv(pendingTaskParam)
    }

    /**
     * Play-mode events refresh the entries, and song changes from the controller refresh the
     * lyrics.
     */
    private fun observeEvents() {
        KtvComponent.getInstance()?.privinixChangePlayModeEvent?.onEvent()?.`as`(autoDispose())?.subscribe { updateBgmPanel(true) }
        ktvController?.observeSongChange(this, Observer { updateLyricsLayout(true) })
    }

    /**
     * Everything after the flag and dataCenter writes needs a FragmentActivity context; otherwise
     * the view model is never prepared. When the panel may be shown, the current mode is switched
     * in again and the lyric layout refreshes after the switch. Otherwise the default mode is
     * resolved and opened, and background music starts.
     */
    private fun initKtv(pendingTask: AccompanimentSong?) {
        lyricsSource.enterFrom = enterFrom
        LivePluginProperties.KTV_ANCHOR_TOOLBAR_TIP_SHOW.setValue(false)

        dataCenter.put("cmd_update_income_dot", 0)
        if (context is FragmentActivity) {
            viewModel.prepare()
            if (KtvModeChecker.canShowKtvPanel(dataCenter)) {
                viewModel.switchPlayMode(viewModel.currentMode(), true, false, true, getSourceByEnterFrom(enterFrom), onSwitched = { updateLyricsLayout(true) })
                updateBgmPanel(true)
                updateSingerButton(true)
                updateLyricsLayout(false)
            } else {
                viewModel.openPlayMode(viewModel.resolveMode(viewModel.getDefaultMode()), true, source = getSourceByEnterFrom(enterFrom))
                updateBgmPanel(true)
                updateSingerButton(false)
                updateLyricsLayout(false)
                viewModel.playBgm()
            }
            // The start dialog opens only when the stored item exists and is not enabled; with no
            // stored item nothing opens.
            val openDialogItem = KvStorage.getItem("whether_open_dialog_when_start_ktv")
            if (openDialogItem != null && !openDialogItem.isEnabled()) {
                dialogFragment = KtvDialogFragmentV2.createInstance(viewModel = viewModel).also {
                    it?.showSafely((context as FragmentActivity).supportFragmentManager, "KtvDialogFragmentV2")
                }
            }
            // The song passed at creation follows the same positive-duration rule as
            // showSingDialog.
            pendingTask?.let {
                if (it.songDetail.duration > 0L) it else null
            }?.let {
                viewModel.showHint(it)
            }
        }
    }

    /**
     * realMode true replaces the icon image with the score text. The font shrinks to 12dp from 100
     * up, so 99 shows at 14dp and 100 at 12dp. realMode false restores the image and ignores
     * score.
     */
    fun updateScoreText(realMode: Boolean, score: Int = 0) {
        if (realMode) {
            ktvIconImageView?.visibility = View.INVISIBLE
            ktvIconTextView?.visibility = View.VISIBLE
            ktvIconTextView?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, if (score >= 100) 12f else 14f)
            ktvIconTextView?.text = score.toString() + "分"
        } else {
            ktvIconImageView?.visibility = View.VISIBLE
            ktvIconTextView?.visibility = View.INVISIBLE
        }
    }

    /**
     * Closes the panel views and resets playback. The main dialog is dismissed only if it is added
     * to a fragment manager, while the secondary dialog is dismissed whenever present. Both
     * references are then cleared.
     */
    fun releaseDialogs() {
        updateBgmPanel(false)
        updateLyricsLayout(false)
        updateSingerButton(false)
        resetPlayback()
        val fragment = dialogFragment
        if (fragment != null && fragment.isAdded) {
            dialogFragment?.dismiss()
        }
        dialogFragment = null
        secondaryFragment?.dismiss()
        secondaryFragment = null
    }

    /**
     * The network monitor, dialogs, dataCenter observer and play listener are torn down before the
     * view model is released. Disposables and the cover rotation stop afterwards, and the room is
     * marked as no longer in karaoke. onWidgetDestroyed runs only after the base onDestroy.
     */
    override fun onDestroy() {
        networkMonitor.unregister()
        networkMonitor.removeListener(networkCallback)
        releaseDialogs()
        dataCenter.removeObserver(this)
        viewModel.setPlayListener(null)
        viewModel.release()
        disposables.dispose()
        coverRotateAnimator?.cancel()
        ServiceManager.getService(IPerformanceManager::class.java)?.onModuleStop("ktv")
        LiveRoomViewModel.getOrCreate(dataCenter)?.isKtvOpen?.value = false
        super.onDestroy()
        viewModel.onWidgetDestroyed()
    }

    /**
     * When the float window shows this room, playback keeps going and the flag makes onStart and
     * onResume skip their logic. Otherwise, with flag 1 set and no next song, the song is paused
     * and wasPausedOnLeave is recorded.
     */
    override fun onPause() {
        super.onPause()
        val manager = ServiceManager.getService(IBroadcastService::class.java).broadcastFloatWindowManager()
        if (manager?.isShowing(viewModel.room) == true) {
            inBroadcastFloatWindow = true
            return
        }
        inBroadcastFloatWindow = false
        if (KtvComponent.hasFlag(1)) {
            if (!viewModel.hasNextSong()) {
                viewModel.pauseOrResume(2)
                wasPausedOnLeave = true
            }
        }
    }

    /**
     * Returning undoes only a pause made on leaving, using the same pauseOrResume(2) call. It
     * clears the flag so that onStart and onResume together undo it once. With a next song queued,
     * playback resumes instead.
     */
    override fun onResume() {
        super.onResume()
        viewModel.onWidgetResume()
        if (inBroadcastFloatWindow) {
            return
        }
        if (KtvComponent.hasFlag(1)) {
            if (wasPausedOnLeave) {
                viewModel.pauseOrResume(2)
                wasPausedOnLeave = false
            } else if (viewModel.hasNextSong()) {
                viewModel.resumePlay()
            }
        }
    }

    /**
     * Same rule as onResume; whichever of the two runs first clears wasPausedOnLeave.
     */
    override fun onStart() {
        super.onStart()
        if (inBroadcastFloatWindow) {
            return
        }
        if (KtvComponent.hasFlag(1)) {
            if (wasPausedOnLeave) {
                viewModel.pauseOrResume(2)
                wasPausedOnLeave = false
            } else if (viewModel.hasNextSong()) {
                viewModel.resumePlay()
            }
        }
    }

    /**
     * The wasPausedOnLeave check means that onPause followed by onStop calls pauseOrResume(2) only
     * once.
     */
    override fun onStop() {
        viewModel.onWidgetStop()
        val manager = ServiceManager.getService(IBroadcastService::class.java).broadcastFloatWindowManager()
        if (manager?.isShowing(viewModel.room) == true) {
            inBroadcastFloatWindow = true
            return
        }
        inBroadcastFloatWindow = false
        if (KtvComponent.hasFlag(1)) {
            if (!viewModel.hasNextSong() && !wasPausedOnLeave) {
                viewModel.pauseOrResume(2)
                wasPausedOnLeave = true
            }
        }
        super.onStop()
    }

    /**
     * Publishes parse results into songStateEvents, whose observer relays them to
     * updateLyricsLayout.
     */
    override fun onLyricsChanged(lyricsChangeEvent: LyricsParseState) {
        viewModel.songStateEvents.value = lyricsChangeEvent
    }

    /**
     * Needs tone scoring enabled and lyric rows. It then sets the pitch range and calls
     * startScoreTimer, which starts no second timer while one is running.
     */
    fun updateMidiRange() {
        if (viewModel.isToneEnabled()) {
            if (viewModel.observeLyricsRows().value?.isNotEmpty() == true) {
                val range = viewModel.observeScoreRange()
                midiView?.setToneRange(range.first, range.second)
                startScoreTimer()
            }
        }
    }

    /**
     * A size of 0 or less hides the badge.
     */
    fun updateMusicListSize(size: Int) {
        if (size > 0) {
            musicListSizeTextView?.visibility = View.VISIBLE
            musicListSizeTextView?.text = size.toString()
        } else {
            musicListSizeTextView?.visibility = View.GONE
        }
    }

    /**
     * Null is ignored. Hiding also stops the score timer and restores the icon image. Either way
     * the state is published as data_is_score_open.
     */
    fun onScoreVisibilityChanged(isOpen: Boolean?) {
        isOpen?.let {
            if (it) {
                midiView?.visibility = View.VISIBLE
                updateMidiRange()
            } else {
                midiView?.visibility = View.GONE
                scoreDisposable?.dispose()
                updateScoreText(false)
            }
            dataCenter.put("data_is_score_open", it)
        }
    }

    /**
     * isBad true hides the singer animation; false or null shows it only while playing. In single
     * mode a bad state pauses the score animator, stops the timer and pauses the song when the
     * list is non-empty. Any other value resumes the animator and restarts the timer.
     */
    fun updateSingerIcon(isBad: Boolean?) {
        ktvIconAnimationView?.visibility = when (isBad) {
            true -> View.INVISIBLE
            else -> {
                (if (viewModel.isPlaying()) View.VISIBLE else View.INVISIBLE)
            }
        }
        if (!viewModel.isMultipleKtv()) {
            if (isBad == true) {
                pauseScoreAnimator()
                scoreDisposable?.dispose()
            } else {
                resumeScoreAnimator()
                startScoreTimer()
            }

            val value = viewModel.observeSongList().value
            if (value?.isNotEmpty() == true && isBad == true) {
                viewModel.pauseSong()
            }
        }
    }

    private fun pauseScoreAnimator() {
        scoreAnimator?.takeIf { it.isRunning }?.pause()
    }

    private fun resumeScoreAnimator() {
        scoreAnimator?.start()
    }

    /**
     * Built once and used only on the main thread. The image moves from 15dp to 5dp and fades in
     * over 200ms, then fades out from 400ms to 600ms. AnimationSet(false) keeps each child's own
     * interpolator. The listener shows the view at start and sets it to GONE at the end.
     */
    private val scoreAnimationLazy = lazy(LazyThreadSafetyMode.NONE) {
        AnimationSet(false).apply {
            val down = TranslateAnimation(0F, 0F, ScreenUtils2.dpToPx(15F), ScreenUtils2.dpToPx(5F)).also {
                it.duration = 200
                it.interpolator = AccelerateDecelerateInterpolator()
            }
            val fadeIn = AlphaAnimation(0F, 1F).also {
                it.duration = 200
            }
            val fadeOut = AlphaAnimation(1F, 0F).also {
                it.startOffset = 400
                it.duration = 200
            }
            val listener = object : Animation.AnimationListener {
                override fun onAnimationStart(p0: Animation?) {
                    eachScoreView?.visibility = View.VISIBLE
                }

                override fun onAnimationEnd(p0: Animation?) {
                    eachScoreView?.visibility = View.GONE
                }

                override fun onAnimationRepeat(p0: Animation?) {
                }
            }
            addAnimation(down)
            addAnimation(fadeIn)
            addAnimation(fadeOut)
            // fillAfter keeps the final faded-out state until the next clearAnimation.
            fillAfter = true
            setAnimationListener(listener)
        }
    }
}
