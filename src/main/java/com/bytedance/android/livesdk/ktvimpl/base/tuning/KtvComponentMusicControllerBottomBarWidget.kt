/*
 * Drives the bottom control bar of a KTV music panel: it binds the selected-list, start/pause,
 * next-song, adjust, lyrics and go-KTV buttons, keeps their enabled look in step with the song
 * list and singer state, and turns clicks into stats reports plus calls on the MusicPanel or the
 * host's ViewClickCallback. onInit has to run before onBind, because it looks up the views and
 * attaches debounced click handlers that onBind's state updates rely on. onBind then seeds the
 * state and subscribes to KtvComponent streams and MusicPanel observers, with this widget as
 * lifecycle owner. songCount is shared by refreshSongList and updateControlsState and decides
 * whether playback buttons are usable and whether the count badge shows. The next-song click is
 * the most involved path: it may ask for feedback, release the controller, reset it or switch to
 * the first queued song.
 */
package com.bytedance.android.livesdk.ktvimpl.base.tuning

import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget
import com.bytedance.android.livesdk.ktvimpl.R
import app.common.util.ScreenUtils2
import app.common.util.ToastUtils
import io.reactivex.Observable
import app.ui.util.debounceClick
import app.privinix.anchor.PriviNixAnchorViewModel
import app.ktv.conflict.KtvComponent
import app.ktv.musicpanel.BottomBarAccessibilityDelegate
import app.ktv.musicpanel.BottomBarStateObserver
import app.ktv.musicpanel.MusicPanel
import ktv.feedback.dialog.FeedbackPredicateContent
import ktv.feedback.dialog.KtvMusicFeedbackDialog
import app.ktv.music.stats.KtvLogger
import app.ktv.music.stats.getCurrentUserTypeStr
import app.ktv.music.stats.getLinkTypeStr
import app.ktv.music.stats.getLiveTypeStr
import app.ktv.music.stats.getPageTypeStr
import app.ktv.music.stats.isCurrentAnchorLinking
import app.ktv.challenge3.KtvChallengeViewModel2
import app.ktv.groupinvite.KtvRoomFeedbackHintDialog
import app.live.message.AccompanimentSong
import app.accessibility.widget.setAccessibilityDelegate
import app.accessibility.widget.setAccessibilityText
import app.accessibility.widget.setButtonAccessibility
import app.event.value.Option

/**
 * ktvController may be null; every use is null-safe, and the layout then falls back to defaults
 * such as lyrics shown and start/pause "resume". playMode picks which of the adjust and go-KTV
 * buttons is visible, and sourceTag is sent as enterFrom with every stats report except the go-KTV
 * one.
 */
class KtvComponentMusicControllerBottomBarWidget(
    val ktvController: MusicPanel?,
    private val onViewClickListener: ViewClickCallback,
    private val playMode: Int,
    private val sourceTag: String? = null
) : LiveRecyclableWidget(), View.OnClickListener {

    private var startPauseBtn: View? = null
    private var selectedMusicBtn: View? = null
    private var musicSelectedListSizeTv: TextView? = null
    private var nextSongBtn: View? = null
    private var adjustSongBtn: View? = null
    private var lyricsBtn : View? = null
    private var goKtvDialogBtn: View? = null
    /**
     * Song count last applied to the bar; 0 disables start/pause and next-song and hides the count
     * badge.
     */
    private var songCount: Int = 0

    override fun onInit(vararg objects: Any?) {
        selectedMusicBtn = findViewById(R.id.selected_music_btn)
        musicSelectedListSizeTv = findViewById(R.id.music_selected_list_size_tv)
        nextSongBtn = findViewById(R.id.next_song_btn)
        adjustSongBtn = findViewById(R.id.adjust_song_btn)
        startPauseBtn = findViewById(R.id.start_pause_btn)
        lyricsBtn = findViewById(R.id.lyrics_btn)
        goKtvDialogBtn = findViewById(R.id.go_ktv_dialog)
        // All six buttons go through debounceClick into the single onClick below, which dispatches
        // on view id.
        selectedMusicBtn?.setOnClickListener(debounceClick(onClick = this::onClick))
        lyricsBtn?.setOnClickListener(debounceClick(onClick = this::onClick))
        adjustSongBtn?.setOnClickListener(debounceClick(onClick = this::onClick))
        startPauseBtn?.setOnClickListener(debounceClick(onClick = this::onClick))
        nextSongBtn?.setOnClickListener(debounceClick(onClick = this::onClick))
        goKtvDialogBtn?.setOnClickListener(debounceClick(onClick = this::onClick))

        // Visibility is set once from the constructor's playMode and is not updated again.
        updateGoKtvVisibility(playMode)
        setAccessibilityText(selectedMusicBtn, ScreenUtils2.getString(R.string.garvinia_ktv_controller_accessible_selected_list))
        setButtonAccessibility(nextSongBtn, ScreenUtils2.getString(R.string.garvinia_ktv_controller_accessible_next_song), true)
        setButtonAccessibility(adjustSongBtn, ScreenUtils2.getString(R.string.garvinia_ktv_controller_accessible_adjust), true)
        // The start/pause button gets a delegate built from this widget instead of a fixed label.
        setAccessibilityDelegate(startPauseBtn, BottomBarAccessibilityDelegate(this))
        setButtonAccessibility(lyricsBtn, ScreenUtils2.getString(R.string.garvinia_ktv_controller_accessible_lyrics), true)
        // BottomBarStateObserver receives this widget, so controller state changes can call back
        // into its public methods such as setLyricsSelected.
        ktvController?.observeEnabled(this, BottomBarStateObserver(this))
    }

    override fun onBind(vararg objects: Any?) {
        // Seeds songCount from ktvController.getMode() (0 without a controller) until a real song
        // list arrives through refreshSongList.
        songCount = ktvController?.getMode() ?: 0

        setLyricsSelected(ktvController?.isShowing() ?: true)
        updateControlsState(songCount > 0, songCount)

        // Each source below is both subscribed to and read once immediately, so the bar reflects
        // the current value without waiting for an emission; subscriptions are tied to the widget
        // through autoDispose().
        KtvComponent.getInstance()?.ktvRoomSelectedMusicList2?.let {
            it.asObservable().`as`<Observable<Option<List<AccompanimentSong>>>>(autoDispose())
                .subscribe { refreshSongList(KtvComponent.getInstance()?.getVisibleSongList()) }
            refreshSongList(KtvComponent.getInstance()?.getVisibleSongList())
        }
        KtvComponent.getInstance()?.currentUserIsSinger?.let {
            it.asObservable().`as`(autoDispose<Boolean>())
                .subscribe { setAdjustEnabled(it) }
            setAdjustEnabled(it.value)
        }
        ktvController?.observePlaylist(this, Observer { list: List<AccompanimentSong>? ->
            refreshSongList(list)
        })
        ktvController?.observeVisibility(this, Observer {
            setStartPauseSelected(it ?: false)
        })
        // Start/pause selection is driven both by the visibility observer above and by isPaused()
        // here; null leaves it unselected.
        setStartPauseSelected(ktvController?.isPaused())
    }

    override fun onReleaseData() {}

    private fun setAdjustEnabled(enable: Boolean) {
        // Disabled means 34% opacity and not clickable; the button stays visible.
        val alpha = if (enable) 1f else 0.34f
        adjustSongBtn?.isClickable = enable
        adjustSongBtn?.alpha = alpha
    }

    private fun setStartPauseSelected(b : Boolean?) {
        if (startPauseBtn != null) {
            startPauseBtn?.isSelected = b == true
        }
    }

    /**
     * A null list counts as empty, e.g. null gives songCount 0, so playback buttons dim to 0.34
     * and the badge is hidden.
     */
    private fun refreshSongList(list: List<AccompanimentSong>?) {
        val count = list?.size ?: 0
        songCount = count
        updateControlsState(songCount > 0, songCount)
    }

    private fun updateControlsState(enable: Boolean, songCount: Int) {
        val alpha = if (enable) 1.0f else 0.34f
        // The adjust button is only changed here while a linking anchor's controller is not ready.
        // Otherwise setAdjustEnabled, driven by currentUserIsSinger, decides its state.
        if (ktvController != null && !ktvController.isReady() && isCurrentAnchorLinking()) {
            adjustSongBtn?.alpha = alpha
            adjustSongBtn?.isClickable = enable
        }
        startPauseBtn?.alpha = alpha
        startPauseBtn?.isClickable = enable
        nextSongBtn?.alpha = alpha
        nextSongBtn?.isClickable = enable
        // Reads the field, not the parameter; both callers pass the field, so they match. Example:
        // 3 songs shows the badge with "3", 0 hides it.
        if (this.songCount > 0) {
            musicSelectedListSizeTv?.visibility = View.VISIBLE
            musicSelectedListSizeTv?.text = songCount.toString()
        } else {
            musicSelectedListSizeTv?.visibility = View.GONE
        }
    }

    fun setLyricsSelected(selected : Boolean) {
        if (lyricsBtn != null) {
            lyricsBtn?.isSelected = selected
        }
    }

    private fun updateGoKtvVisibility(mode: Int) {
        // Mode 1 shows the adjust button and hides go-KTV; any other value does the opposite.
        if (mode == 1) {
            goKtvDialogBtn?.visibility = View.GONE
            adjustSongBtn?.visibility = View.VISIBLE
        } else {
            goKtvDialogBtn?.visibility = View.VISIBLE
            adjustSongBtn?.visibility = View.GONE
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.garvinia_ktv_component_bottom_bar_controller_widget
    }

    /**
     * The four stats strings are computed for every click, including branches that do not report
     * them.
     */
    override fun onClick(view: View) {
        val liveType: String = getLiveTypeStr(this.dataCenter)
        val linkType: String = getLinkTypeStr(this.dataCenter)
        val pageType: String = getPageTypeStr(this.dataCenter)
        val currentUserType: String = getCurrentUserTypeStr()
        when (view.id) {
            R.id.selected_music_btn -> {
                // All buttons share the same report shape, differing only in the first argument
                // (the action name) and enterFrom.
                KtvLogger.reportAnchorPrivinixButtonClickWithDefaults(
                    "order",
                    liveType,
                    linkType,
                    pageType,
                    "request_song",
                    "",
                    0L,
                    currentUserType,
                    "",
                    "",
                    "",
                    enterFrom = sourceTag
                )
                onViewClickListener.onSelectedListClick()
            }
            R.id.adjust_song_btn -> {
                KtvLogger.reportAnchorPrivinixButtonClickWithDefaults(
                    "tune",
                    liveType,
                    linkType,
                    pageType,
                    "request_song",
                    "",
                    0L,
                    currentUserType,
                    "",
                    "",
                    "",
                    enterFrom = sourceTag
                )
                onViewClickListener.onAdjustClick()
            }
            R.id.start_pause_btn -> {
                // While a challenge is running, only a toast is shown: nothing is logged and the
                // button state does not change.
                if (KtvChallengeViewModel2.isChallengeOngoing()) {
                    ToastUtils.showResToast(R.string.garvinia_ktv_challenge_pause_music_forbidden)
                } else {
                    val action: String =
                        if (ktvController == null || ktvController.isPaused()) "resume" else "pause"
                    KtvLogger.reportAnchorPrivinixButtonClickWithDefaults(
                        action,
                        liveType,
                        linkType,
                        pageType,
                        "request_song",
                        "",
                        0L,
                        currentUserType,
                        "",
                        "",
                        "",
                        enterFrom = sourceTag
                    )
                    // The selected flag is flipped first, and the new value is what is passed to
                    // setPanelEnabled.
                    view.isSelected = !view.isSelected
                    ktvController?.setPanelEnabled(view.isSelected)
                }
            }
            R.id.next_song_btn -> {
                Log.i(
                    "garvinia_ktv",
                    "on next song click"
                        .toString() + ", invoke class :" + this::class.java
                )
                KtvLogger.reportAnchorPrivinixButtonClickWithDefaults(
                    "cut",
                    liveType,
                    linkType,
                    pageType,
                    "request_song",
                    "",
                    0L,
                    currentUserType,
                    "",
                    "",
                    "",
                    enterFrom = sourceTag
                )
                // Elapsed playback time of the current song, 0 when no core controller or value
                // exists, which counts as inside the feedback window.
                var elapsed =
                    KtvComponent.getInstance()?.ktvCoreController?.value?.getElapsed() ?: 0L
                // The labelled run block lets a linking anchor with a missing or unready
                // controller skip the feedback/release step with return@next, while still reaching
                // the reset or song-change step after it.
                run next@{
                    if (isCurrentAnchorLinking()) {
                        if (ktvController == null || ktvController.isReady() == false) {
                            return@next
                        }
                    }
                    // A song skipped within its first 30 seconds asks for feedback on it.
                    if (0L > elapsed || 30000 < elapsed) {
                        val size =
                            KtvComponent.getInstance()?.ktvRoomSelectedMusicList2?.value?.size
                        // Only when exactly one song is queued is the session ended: a
                        // PriviNixAnchorViewModel controller is released, otherwise the host
                        // handles it as a go-KTV click.
                        if (size == 1) {
                            if (ktvController is PriviNixAnchorViewModel) {
                                ktvController.release()
                            } else {
                                onViewClickListener.onGoKtvClick()
                            }
                        }
                    } else {
                        KtvComponent.getInstance()?.ktvCoreController?.value?.musicPanel?.let { panel ->
                            val content =
                                FeedbackPredicateContent(
                                    panel.music.mTitle,
                                    panel.music.mAuthor
                                )
                            KtvRoomFeedbackHintDialog.newInstance(
                                content,
                                KtvMusicFeedbackDialog.FeedbackScene.PRIVINIX_SONG_INFO
                            ) { _ ->
                                val size =
                                    KtvComponent.getInstance()?.ktvRoomSelectedMusicList2?.value?.size
                                        ?: 0
                                // The list is re-read when the dialog callback runs; if it is
                                // empty by then (null counts as 0), the session ends the same way
                                // as above.
                                if (size == 0) {
                                    val controller = ktvController
                                    if (controller is PriviNixAnchorViewModel) {
                                        controller.release()
                                    } else {
                                        onViewClickListener.onGoKtvClick()
                                    }
                                }
                            }.showInFragmentManager(this.context)
                        }
                        // Called right after the dialog is requested, not when it closes, and also
                        // when no musicPanel exists.
                        onViewClickListener.onSongChangeDone()
                    }
                }
                // Singers and linking anchors only reset the controller; other users move the
                // controller to the first queued song.
                if (KtvComponent.getInstance()?.currentUserIsSinger?.value == true || isCurrentAnchorLinking()) {
                    ktvController?.reset()
                    return
                }
                val accompanimentSong =
                    KtvComponent.getInstance()?.ktvRoomSelectedMusicList2?.value?.getOrNull(0)
                    ?: return
                ktvController?.onMusicChanged(accompanimentSong)
            }
            R.id.lyrics_btn -> {
                // Logs the action about to happen: a selected button means lyrics are shown, so
                // the click closes them.
                val behavior: String =
                    if (view.isSelected) "lyric_close" else "lyric_open"
                KtvLogger.reportAnchorPrivinixButtonClickWithDefaults(
                    behavior,
                    liveType,
                    linkType,
                    pageType,
                    "request_song",
                    "",
                    0L,
                    currentUserType,
                    "",
                    "",
                    "",
                    enterFrom = sourceTag
                )
                // The toast and setControlsVisible both use the flipped value, so they match the
                // button's new state.
                view.isSelected = !view.isSelected
                ToastUtils.showResToast(
                    if (view.isSelected) R.string.garvinia_ktv_show_lyrics_view else R.string.garvinia_ktv_hide_lyrics_view
                )
                ktvController?.setControlsVisible(view.isSelected)
            }
            R.id.go_ktv_dialog -> {
                // Uses a separate report call without page or user fields or sourceTag.
                KtvLogger.reportKtvSingIconClick(
                    "tone_tuning"
                )
                onViewClickListener.onGoKtvClick()
            }
            else -> {}
        }
    }

    override fun getSpm(): String {
        return "a100.a100.a235"
    }

    /**
     * Implemented by the host to act on bar clicks. onGoKtvClick is also used to end the session
     * after the last song is skipped with a controller that is not a PriviNixAnchorViewModel, and
     * onSongChangeDone fires only on the feedback branch of next-song.
     */
    interface ViewClickCallback {
        fun onSongChangeDone()
        fun onGoKtvClick()
        fun onSelectedListClick()
        fun onAdjustClick()
    }
}
