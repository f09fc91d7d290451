/*
 * Drives a row of KTV music controller buttons laid over a MusicPanel and turns presses into panel
 * calls, KtvLogger events and ControllerActionListener callbacks. onInit must run first: it finds
 * the views and routes their clicks to onClick. onBind then sets margins, applies the initial
 * alongWith look and subscribes to the selected-song list and to the panel's playlist, visibility
 * and playing streams. Song-list changes reach bindSongList, which reads only the first song and
 * sets currentSong, hasAccompany, hasScore and songCount. onClick reads those same flags. Most
 * methods first ask PatchProxy and return early when it reports the call supported.
 */
package com.bytedance.android.livesdk.ktvimpl.base.tuning

import app.prefs.LiveSettingKeys2
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import app.common.util.ScreenUtils2
import app.common.util.ToastUtils
import app.common.util.setLayoutMarginLeft
import app.common.util.setLayoutMarginRight
import app.accessibility.widget.setAccessibilityDelegate
import app.accessibility.widget.setButtonAccessibility
import app.ktv.conflict.KtvComponent
import app.ktv.musicpanel.MusicControllerAccessibilityDelegate
import app.ktv.musicpanel.MusicPanel
import app.ktv.musicpanel.SingAlongAccessibilityDelegate
import app.ktv.musicpanel.VisibilityAnimatorListener
import app.ktv.music.stats.KtvLogger
import app.ktv.music.stats.getCurrentUserTypeStr
import app.ktv.music.stats.getLinkTypeStr
import app.ktv.music.stats.getLiveTypeStr
import app.ktv.music.stats.getPageTypeStr
import app.live.message.AccompanimentSong
import app.prefs.LivePluginProperties
import app.live.room.LiveRoomViewModel
import app.ui.util.debounceClick
import app.common.util.rx.AutoDisposeHelper
import app.event3.findViewModel
import app.event.value.Option
import live.util2.LiveUtils
import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget
import com.bytedance.android.livesdk.ktvimpl.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * The musicPanel may be null, and every use of it is null-safe. The listener receives the
 * adjust-song and exit callbacks, and enterFrom is passed unchanged into each
 * reportAnchorPrivinixButtonClickWithDefaults call.
 */
class KtvMusicControllerWidget(musicPanel: MusicPanel?, onViewClickListener: ControllerActionListener, enterFrom: String) : LiveRecyclableWidget(), View.OnClickListener {
    var exitPrivinixBt: View? = null
    var fakeAlongWithBtn: View? = null
    var fakeScoreBtn: View? = null
    var fakeLyricsBtn: View? = null
    var alongWithStatus: KtvSwitchView? = null
    /**
     * Shared flag for the alongWith state. onBind sets it from the panel and each alongWith click
     * flips it. setControlsEnabled and the score animation read it to decide how scoreBtn looks.
     */
    var alongWithOn:Boolean=false
    /**
     * Number of songs in the last bound list. onBind seeds it from musicPanel.getMode() before any
     * list arrives, and bindSongList then overwrites it with the list size.
     */
    var songCount: Int=0
    /**
     * Set by bindSongList from musicPanel.canSwitchTo on the first song, and reset to false for an
     * empty list. It gates the origin_btn branch of onClick.
     */
    var hasAccompany: Boolean=false
    /**
     * Set by bindSongList from musicPanel.isMusicPlayable on the first song. It decides whether
     * score clicks toggle looping or only show the disabled toast.
     */
    var hasScore: Boolean=false
    /**
     * First song of the last bound list, or null when the list is empty. onClick reads its title,
     * id, author and request type for logging, using empty or zero defaults when it is null.
     */
    var currentSong: AccompanimentSong?=null
    val musicPanel: MusicPanel?
    private val listener: ControllerActionListener
    private val enterFrom: String

    var alongWithBtn: View? = null
    var adjustSongBtn: View? = null
    var startPauseBtn: View? = null
    var nextSongBtn: View? = null
    var scoreBtn: View? = null
    var lyricsBtn: View? = null
    var alongWithRing: View? = null
    var alongWithBg: View? = null
    var alongWithMic: View? = null

    /**
     * Read lazily so the dimension lookup happens on first use in onBind rather than at
     * construction.
     */
    private val buttonSize: Int by lazy {
        ScreenUtils2.getDimensionInt(R.dimen.garvinia_ktv_music_controller_btn_size)
    }

    /**
     * Implemented by the owner of this widget. onClick calls onAdjustSong for adjust_song_btn and
     * onExitPrivinix for exit_privinix_bt, and does nothing else for them.
     */
    interface ControllerActionListener {
        fun onAdjustSong()
        fun onExitPrivinix()
    }

    init {
        this.listener = onViewClickListener
        this.musicPanel = musicPanel
        this.enterFrom = enterFrom
    }

    /**
     * Looks up every button by id. All the listed buttons except the fake ones and origin_btn get
     * a debounceClick wrapper that forwards to onClick, which tells them apart by view id.
     */
    override fun onInit(objects: Array<Any>?) {
        if (PatchProxy.proxy(arrayOf(objects), this, changeQuickRedirect, false, 74236).isSupported) {
            return
        }
        this.alongWithBtn = findViewById<View>(R.id.along_with_btn)
        this.adjustSongBtn = findViewById<View>(R.id.adjust_song_btn)
        this.startPauseBtn = findViewById<View>(R.id.start_pause_btn)
        this.nextSongBtn = findViewById<View>(R.id.next_song_btn)
        this.scoreBtn = findViewById<View>(R.id.score_btn)
        this.lyricsBtn = findViewById<View>(R.id.lyrics_btn)
        this.alongWithRing = findViewById<View>(R.id.along_with_ring)
        this.alongWithBg = findViewById<View>(R.id.along_with_bg)
        this.fakeAlongWithBtn = findViewById<View>(R.id.fake_along_with_btn)
        this.fakeScoreBtn = findViewById<View>(R.id.fake_score_btn)
        this.fakeLyricsBtn = findViewById<View>(R.id.fake_lyrics_btn)
        this.exitPrivinixBt = findViewById<View>(R.id.exit_privinix_bt)
        // Visibility 0 is View.VISIBLE, so the exit button is shown whenever this view exists.
        this.exitPrivinixBt?.setVisibility(0)
        this.exitPrivinixBt?.setOnClickListener(debounceClick { view -> onClick(view) })
        // A missing view yields null, but a view of another type under this id would throw
        // ClassCastException.
        this.alongWithStatus = findViewById<View>(R.id.along_with_status) as KtvSwitchView?
        this.alongWithMic = findViewById<View>(R.id.along_with_mic)
        this.alongWithBtn?.setOnClickListener(debounceClick { view -> onClick(view) })
        this.scoreBtn?.setOnClickListener(debounceClick { view -> onClick(view) })
        this.lyricsBtn?.setOnClickListener(debounceClick { view -> onClick(view) })
        this.adjustSongBtn?.setOnClickListener(debounceClick { view -> onClick(view) })
        this.startPauseBtn?.setOnClickListener(debounceClick { view -> onClick(view) })
        this.nextSongBtn?.setOnClickListener(debounceClick { view -> onClick(view) })
        // The accessibility setup has its own PatchProxy check, so it can be skipped apart from
        // the view lookup above.
        if (!PatchProxy.proxy(
                arrayOfNulls<Any>(0),
                this,
                changeQuickRedirect,
                false,
                74230
            ).isSupported
        ) {
            setButtonAccessibility(
                this.nextSongBtn,
                ScreenUtils2.getString(R.string.garvinia_ktv_controller_accessible_next_song),
                true
            )
            setButtonAccessibility(
                this.adjustSongBtn,
                ScreenUtils2.getString(R.string.garvinia_ktv_controller_accessible_adjust),
                true
            )
            // The start/pause and alongWith buttons get delegates built from this widget instead
            // of a fixed label, so their descriptions can follow the widget's state.
            setAccessibilityDelegate(
                this.startPauseBtn,
                MusicControllerAccessibilityDelegate(this)
            )
            setAccessibilityDelegate(
                this.alongWithBtn,
                SingAlongAccessibilityDelegate(this)
            )
            setButtonAccessibility(
                this.lyricsBtn,
                ScreenUtils2.getString(R.string.garvinia_ktv_controller_accessible_lyrics),
                true
            )
            setButtonAccessibility(
                this.scoreBtn,
                ScreenUtils2.getString(R.string.garvinia_ktv_score_mode),
                true
            )
        }
    }

    /**
     * Must run after onInit, since it uses the views found there. Order matters: the flags are set
     * first, then the alongWith visuals, then setControlsEnabled, then the subscriptions that may
     * call bindSongList and override those states.
     */
    override fun onBind(objects: Array<Any>?) {
        if (PatchProxy.proxy(arrayOf(objects), this, changeQuickRedirect, false, 74237).isSupported) {
            return
        }
        if (!PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 74231).isSupported) {
            // The result is cast with toInt and applied as the left margin of the four left-hand
            // buttons and the right margin of score and lyrics.
            var margin = LiveUtils.computeScaledDiv(
                buttonSize, 8,
                ScreenUtils2.getSystemScreenWidth() - ScreenUtils2.dpToPxInt(8f),
                8
            )
            this.alongWithBtn?.let { view: View? -> view!!.setLayoutMarginLeft(margin.toInt()) }
            this.adjustSongBtn?.let { view: View? -> view!!.setLayoutMarginLeft(margin.toInt()) }
            this.startPauseBtn?.let { view: View? -> view!!.setLayoutMarginLeft(margin.toInt()) }
            this.nextSongBtn?.let { view: View? -> view!!.setLayoutMarginLeft(margin.toInt()) }
            this.scoreBtn?.let { view: View? -> view!!.setLayoutMarginRight(margin.toInt()) }
            this.lyricsBtn?.let { view: View? -> view!!.setLayoutMarginRight(margin.toInt()) }
        }
        // Until a song list is bound, songCount comes from the panel's getMode, and it is 0
        // without a panel. This value alone decides the setControlsEnabled call below.
        this.songCount = musicPanel?.getMode() ?: 0
        // With no panel, alongWith starts on. With a panel, it follows isAvailable, and a null
        // result counts as off.
        this.alongWithOn = if (musicPanel != null) (musicPanel?.isAvailable()?:false) else true
        if (!PatchProxy.proxy(
                arrayOf<Any?>((if (this.alongWithOn) 1 else 0).toByte()),
                this,
                changeQuickRedirect,
                false,
                74243
            ).isSupported
        ) {
            val isVoiceKtvRoom = (findViewModel(
                LiveRoomViewModel::class.java
            ) as? LiveRoomViewModel)?.openVoiceKtvRoom?.value == true
            // scoreBtn is View.VISIBLE only when alongWith is on outside a voice KTV room.
            // Otherwise it is 4, View.INVISIBLE, which keeps its space in the layout.
            this.scoreBtn?.setVisibility(if (this.alongWithOn && !isVoiceKtvRoom) 0 else 4)
            this.alongWithStatus?.setOnOrOff(this.alongWithOn)
            // Static counterpart of the click animation. On means background alpha 0, ring alpha 1
            // and mic rotation 0. Off means background 1, ring 0 and mic rotated 90 degrees.
            this.alongWithBg?.setAlpha(if (this.alongWithOn) 0.0f else 1.0f)
            this.alongWithRing?.setAlpha(if (this.alongWithOn) 1.0f else 0.0f)
            this.alongWithMic?.setRotation(if (this.alongWithOn) 0.0f else 90.0f)
            // Pushes the panel's own showing and supported states back into it as controls-visible
            // and muted.
            this.musicPanel?.setControlsVisible(this.musicPanel?.isShowing()?:false)
            this.musicPanel?.setMuted(this.musicPanel?.isSupported()?:false)
        }
        setControlsEnabled(this.songCount > 0)
        // Each emission's payload is ignored. The handler re-reads getVisibleSongList so the bound
        // list always comes from KtvComponent. The subscription is tied to this widget through
        // AutoDisposeHelper.bind.
        KtvComponent.getInstance()?.ktvRoomSelectedMusicList2?.let { songListEvents ->
            songListEvents.asObservable().`as`(AutoDisposeHelper.bind<Option<List<AccompanimentSong>>>(this))
                .subscribe { _: Option<List<AccompanimentSong>>? ->
                    refreshSongList(
                        this,
                        KtvComponent.getInstance()?.getVisibleSongList()
                    )
                }
            // Binds the current visible list right away instead of waiting for the next emission.
            bindSongList(KtvComponent.getInstance()?.getVisibleSongList())
        }
        // The panel's playlist is a second source of song lists. Like the subscription above, it
        // reaches bindSongList through refreshSongList, so whichever source fires last decides the
        // flags.
        this.musicPanel?.observePlaylist(this, object : Observer<List<AccompanimentSong>> {
            var changeQuickRedirect: ChangeQuickRedirect? = null

            override fun onChanged(value: List<AccompanimentSong>?) {
                if (PatchProxy.proxy(
                        arrayOf<Any?>(value),
                        this,
                        changeQuickRedirect,
                        false,
                        74222
                    ).isSupported
                ) {
                    return
                }
                refreshSongList(this@KtvMusicControllerWidget, value)
            }
        })
        // Panel visibility drives the start/pause selection. It is selected whenever the value is
        // not true, including null.
        this.musicPanel?.observeVisibility(this, object : Observer<Boolean> {
            var changeQuickRedirect: ChangeQuickRedirect? = null

            override fun onChanged(value: Boolean?) {
                if (PatchProxy.proxy(
                        arrayOf<Any?>(value),
                        this,
                        changeQuickRedirect,
                        false,
                        74223
                    ).isSupported
                ) {
                    return
                }
                toggleStartPause(this@KtvMusicControllerWidget, value)
            }
        })
        this.musicPanel?.observePlaying(this, object : Observer<Boolean> {
            var changeQuickRedirect: ChangeQuickRedirect? = null

            override fun onChanged(value: Boolean?) {
                if (PatchProxy.proxy(
                        arrayOf<Any?>(value),
                        this,
                        changeQuickRedirect,
                        false,
                        74224
                    ).isSupported
                ) {
                    return
                }
                toggleMusicPlaying(this@KtvMusicControllerWidget, value)
            }
        })
        // In a voice KTV room the fake buttons only show a "not supported" toast. Outside one they
        // get no listener here.
        val isVoiceKtvRoom = (findViewModel(
            LiveRoomViewModel::class.java
        ) as? LiveRoomViewModel)?.openVoiceKtvRoom?.value == true
        if (isVoiceKtvRoom) {
            this.fakeAlongWithBtn?.setOnClickListener(NotSupportAlongWithListener)
            this.fakeScoreBtn?.setOnClickListener(NotSupportScoreListener)
            this.fakeLyricsBtn?.setOnClickListener(NotSupportLyricsListener)
        }
    }

    override fun onReleaseData() {}
    /**
     * The layout depends on openVoiceKtvRoom at the moment the layout is requested. A later change
     * to that value does not swap the layout, though onBind and onClick check it again.
     */
    override fun getLayoutId(): Int {
        val result = PatchProxy.proxy(
            arrayOfNulls<Any>(0),
            this,
            changeQuickRedirect,
            false,
            74234
        )
        // When PatchProxy handles the call, its result is used as the layout id.
        if (result.isSupported) {
            return result.result as Int
        }
        val viewModel = findViewModel(LiveRoomViewModel::class.java) as? LiveRoomViewModel
        return if (viewModel?.openVoiceKtvRoom?.value==true) R.layout.garvinia_ktv_room_music_controller_widget else R.layout.garvinia_ktv_music_controller_widget
    }

    /**
     * Gathers the logging fields once, before branching on the view id, so every branch logs the
     * same song context. With no currentSong these are empty strings and 0.
     */
    override fun onClick(v: View) {
        if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 74229).isSupported) {
            return
        }
        val liveType2 = getLiveTypeStr(
            dataCenter
        )
        val linkType2 = getLinkTypeStr(
            dataCenter
        )
        val pageType2 = getPageTypeStr(
            dataCenter
        )
        val songTitle = currentSong?.songDetail?.title ?: ""
        val songId = currentSong?.songDetail?.id ?: 0L
        val currentUserTypeStr2 = getCurrentUserTypeStr()
        val fromRequestType = currentSong?.fromRequestType ?: ""
        val author = currentSong?.songDetail?.author ?: ""
        val songIdsString = currentSong?.getSongIdsString() ?: ""
        // The alongWith branch flips the flag, mutes the panel when the flag is now off, and logs
        // "original_vocal_open" or "original_vocal_close" from the new state.
        if (v.id == R.id.along_with_btn) {
            this.alongWithOn = if (this.alongWithOn) false else true
            this.musicPanel?.setMuted(!this.alongWithOn)
            val operationStr = if (this.alongWithOn) "original_vocal_open" else "original_vocal_close"
            // Animations run only outside a voice KTV room. The flag, the mute call and the log
            // still happen in a voice KTV room.
            if (!PatchProxy.proxy(
                    arrayOf<Any?>((if (this.alongWithOn) 1 else 0).toByte()),
                    this,
                    changeQuickRedirect,
                    false,
                    74235
                ).isSupported
            ) {
                val isVoiceKtvRoom = (findViewModel(
                    LiveRoomViewModel::class.java
                ) as? LiveRoomViewModel)?.openVoiceKtvRoom?.value == true
                if (!isVoiceKtvRoom) {
                    this.alongWithStatus?.switchState(this.alongWithOn)
                    this.alongWithBg?.animate()
                        ?.alpha(if (this.alongWithOn) 0.0f else 1.0f)
                        ?.setDuration(300)
                        ?.start()
                    this.alongWithRing?.animate()
                        ?.alpha(if (this.alongWithOn) 1.0f else 0.0f)
                        ?.setDuration(300)
                        ?.start()
                    this.alongWithMic?.animate()
                        ?.rotation(if (this.alongWithOn) 0.0f else 90.0f)
                        ?.setDuration(500)
                        ?.start()
                    // Worked case: alongWith turned on with songCount 3 and hasScore false fades
                    // scoreBtn to 0.34. Turned off, it fades to 0. VisibilityAnimatorListener gets
                    // the new flag to handle visibility around the fade.
                    this.scoreBtn?.animate()
                        ?.alpha(if (this.alongWithOn) (if (this.songCount > 0 && this.hasScore) 1.0f else 0.34f) else 0.0f)
                        ?.setDuration(300)
                        ?.setListener(VisibilityAnimatorListener(this, this.alongWithOn))
                        ?.start()
                }
            }
            KtvLogger.reportAnchorPrivinixButtonClickWithDefaults(
                operationStr, liveType2, linkType2, pageType2, "request_song", songTitle, songId,
                currentUserTypeStr2, fromRequestType, songIdsString, author, enterFrom = enterFrom
            )
        } else {
            val operationStr2: String
            if (v.id == R.id.adjust_song_btn) {
                KtvLogger.reportAnchorPrivinixButtonClickWithDefaults(
                    "tune", liveType2, linkType2, pageType2, "request_song", songTitle, songId,
                    currentUserTypeStr2, fromRequestType, songIdsString, author, enterFrom = enterFrom
                )
                listener.onAdjustSong()
            } else if (v.id == R.id.start_pause_btn) {
                // The label is read before the panel changes: a null or paused panel logs
                // "resume", otherwise "pause". The button's selected state then flips and is
                // passed to setPanelEnabled.
                operationStr2 = if (this.musicPanel == null || this.musicPanel.isPaused()) "resume" else "pause"
                KtvLogger.reportAnchorPrivinixButtonClickWithDefaults(
                    operationStr2, liveType2, linkType2, pageType2, "request_song", songTitle, songId,
                    currentUserTypeStr2, fromRequestType, songIdsString, author, enterFrom = enterFrom
                )
                v.setSelected(!v.isSelected())
                this.musicPanel?.setPanelEnabled(v.isSelected())
            } else if (v.id == R.id.next_song_btn) {
                KtvLogger.reportAnchorPrivinixButtonClickWithDefaults(
                    "cut", liveType2, linkType2, pageType2, "request_song", songTitle, songId,
                    currentUserTypeStr2, fromRequestType, songIdsString, author, enterFrom = enterFrom
                )
                // The next-song button only logs "cut" and calls reset on the panel. Any new song
                // list arrives later through the observers.
                this.musicPanel?.reset()
            } else if (v.id == R.id.origin_btn) {
                if (this.hasAccompany) {
                    // Only with hasAccompany does a press log, flip selection, set the panel's
                    // lock and persist the choice. Otherwise it only shows a toast chosen by the
                    // current selection.
                    operationStr2 = if (this.musicPanel != null && this.musicPanel.isSupported()) "original_vocal_open" else "original_vocal_close"
                    KtvLogger.reportAnchorPrivinixButtonClickWithDefaults(
                        operationStr2, liveType2, linkType2, pageType2, "request_song", songTitle, songId,
                        currentUserTypeStr2, fromRequestType, songIdsString, author, enterFrom = enterFrom
                    )
                    v.setSelected(!v.isSelected())
                    this.musicPanel?.setLocked(v.isSelected())
                    val ktvOriginModeKeepSetting = LiveSettingKeys2.KTV_ORIGIN_MODE_KEEP

                    // KTV_ORIGIN_MODE_KEEP stores 1 for selected and 2 for not selected.
                    ktvOriginModeKeepSetting.set(if (v.isSelected()) 1 else 2)
                } else {
                    ToastUtils.showResToast(
                        if (v.isSelected()) R.string.garvinia_ktv_no_accompany else R.string.garvinia_ktv_no_origin
                    )
                }
            } else if (v.id == R.id.score_btn) {
                // The log operation comes from the state before the flip, so a selected button
                // logs "close". The toast and setLooping use the state after the flip.
                if (this.hasScore) {
                    KtvLogger.reportPrivinixScoreClick(
                        operation = if (v.isSelected()) "close" else "open",
                        liveType = liveType2,
                        linkType = linkType2
                    )
                    v.setSelected(!v.isSelected())
                    ToastUtils.showResToast(if (v.isSelected()) R.string.garvinia_ktv_score_open else R.string.garvinia_ktv_score_hide)
                    this.musicPanel?.setLooping(v.isSelected())
                } else {
                    ToastUtils.showResToast(R.string.garvinia_ktv_score_disable)
                }
            } else if (v.id == R.id.lyrics_btn) {
                // Like score, the lyrics log uses the pre-flip state. The toast and the panel's
                // controls-visible flag follow the new selection.
                operationStr2 = if (v.isSelected()) "lyric_close" else "lyric_open"
                KtvLogger.reportAnchorPrivinixButtonClickWithDefaults(
                    operationStr2, liveType2, linkType2, pageType2, "request_song", songTitle, songId,
                    currentUserTypeStr2, fromRequestType, songIdsString, author, enterFrom = enterFrom
                )
                v.setSelected(!v.isSelected())
                ToastUtils.showResToast(if (v.isSelected()) R.string.garvinia_ktv_show_lyrics_view else R.string.garvinia_ktv_hide_lyrics_view)
                this.musicPanel?.setControlsVisible(v.isSelected())
            } else if (v.id == R.id.exit_privinix_bt) {
                listener.onExitPrivinix()
            }
        }
    }

    /**
     * Stateless singletons attached to the fake buttons in a voice KTV room. Each one only shows
     * its toast.
     */
    object NotSupportAlongWithListener : View.OnClickListener {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        override fun onClick(v: View) {
            if (PatchProxy.proxy(arrayOf<View>(v), this, changeQuickRedirect, false, 74225).isSupported) {
                return
            }
            ToastUtils.showResToast(R.string.garvinia_ktv_room_not_support_along_with)
        }
    }

    object NotSupportScoreListener : View.OnClickListener {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        override fun onClick(v: View) {
            if (PatchProxy.proxy(arrayOf<View>(v), this, changeQuickRedirect, false, 74226).isSupported) {
                return
            }
            ToastUtils.showResToast(R.string.garvinia_ktv_room_not_support_score)
        }
    }

    object NotSupportLyricsListener : View.OnClickListener {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        override fun onClick(v: View) {
            if (PatchProxy.proxy(arrayOf<View>(v), this, changeQuickRedirect, false, 74227).isSupported) {
                return
            }
            ToastUtils.showResToast(R.string.garvinia_ktv_room_not_support_lyrics)
        }
    }

    override fun getSpm(): String {
        return "a100.a100.a235"
    }

    /**
     * Only the first song counts. Both flags are reset to false before any check, so an empty or
     * null list leaves hasAccompany and hasScore false, currentSong null and the controls dimmed
     * through setControlsEnabled(false).
     */
    private fun bindSongList(songs: List<AccompanimentSong>?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(songs),
                this,
                changeQuickRedirect,
                false,
                74242
            ).isSupported
        ) {
            return
        }
        val count = songs?.size?:0
        this.songCount = count
        setControlsEnabled(count > 0)
        this.hasAccompany = false
        this.hasScore = false
        this.currentSong = songs?.firstOrNull()
        if (songs != null && !songs.isEmpty()) {
            val song = songs.first()
            // With no panel, the first song never counts as having an accompaniment, so origin_btn
            // presses fall through to the toast.
            this.hasAccompany = musicPanel?.canSwitchTo(song)?:false
            if (!this.hasAccompany) {
                if (!TextUtils.isEmpty(song.originUrl) && TextUtils.isEmpty(song.accompanimentUrl)) {
                }
            }
            this.hasScore = this.musicPanel?.isMusicPlayable(song)?:false
            this.scoreBtn?.setAlpha(if (this.hasScore) 1.0f else 0.34f)
            // Parsed as (isLoading ?: false) && hasScore, so scoreBtn is selected only while the
            // panel is loading and the song is scorable.
            this.scoreBtn?.setSelected(this.musicPanel?.isLoading()?:false && this.hasScore)
            // This runs after setControlsEnabled, so for a non-empty list the lyrics button's
            // alpha and clickability follow the song name instead of the song count.
            if (TextUtils.isEmpty(song.songName)) {
                this.lyricsBtn?.setAlpha(0.34f)
                this.lyricsBtn?.setClickable(false)
            } else {
                this.lyricsBtn?.setAlpha(1.0f)
                this.lyricsBtn?.setClickable(true)
            }
        }
    }

    /**
     * Shared entry for both song-list sources. It calls bindSongList on the given widget, which is
     * always this one at the call sites shown.
     */
    private fun refreshSongList(widget: KtvMusicControllerWidget, songs: List<AccompanimentSong>?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(widget, songs),
                null as Any?,
                changeQuickRedirect,
                true,
                74228
            ).isSupported
        ) {
            return
        }
        widget.bindSongList(songs)
    }

    /**
     * The adjust, start/pause, next and lyrics buttons are dimmed to 0.34 alpha and made
     * non-clickable when enable is false. The lyrics selection mirrors isShowing, and true when
     * there is no panel.
     */
    private fun setControlsEnabled(enable: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any?>((if (enable) 1 else 0).toByte()), this, changeQuickRedirect, false, 74232).isSupported) {
            return
        }
        val alpha = if (enable) 1.0f else 0.34f
        this.adjustSongBtn?.setAlpha(alpha)
        this.adjustSongBtn?.setClickable(enable)
        this.startPauseBtn?.setAlpha(alpha)
        this.startPauseBtn?.setClickable(enable)
        this.nextSongBtn?.setAlpha(alpha)
        this.nextSongBtn?.setClickable(enable)
        this.lyricsBtn?.setAlpha(alpha)
        this.lyricsBtn?.setClickable(enable)
        this.lyricsBtn?.setSelected(this.musicPanel?.isShowing()?:true)
        // scoreBtn follows enable only while alongWith is on. When alongWith is off its alpha is
        // left to the alongWith animation, and when disabled its selection follows isLoading,
        // which is true without a panel.
        if (this.alongWithOn) {
            this.scoreBtn?.setAlpha(alpha)
            this.scoreBtn?.setClickable(enable)
            return
        }
        if (!enable) {
            this.scoreBtn?.setSelected(this.musicPanel?.isLoading()?:true)
        }
    }

    private fun toggleStartPause(visible: Boolean?) {
        if (PatchProxy.proxy(arrayOf<Any?>(visible), this, changeQuickRedirect, false, 74241).isSupported) {
            return
        }
        this.startPauseBtn?.setSelected(visible!=true)
    }

    /**
     * Reached from the visibility observer and forwards to the instance overload.
     * toggleMusicPlaying below follows the same pattern.
     */
    private fun toggleStartPause(widget: KtvMusicControllerWidget, visible: Boolean?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(widget, visible),
                null as Any?,
                changeQuickRedirect,
                true,
                74240
            ).isSupported
        ) {
            return
        }
        widget.toggleStartPause(visible)
    }

    private fun toggleMusicPlaying(playing: Boolean?) {
        // Playback state changes need no update in this widget.
        if (PatchProxy.proxy(arrayOf<Any?>(playing), this, changeQuickRedirect, false, 74233).isSupported) {
            return
        }
    }

    private fun toggleMusicPlaying(widget: KtvMusicControllerWidget, playing: Boolean?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(widget, playing),
                null as Any?,
                changeQuickRedirect,
                true,
                74239
            ).isSupported
        ) {
            return
        }
        widget.toggleMusicPlaying(playing)
    }

    /**
     * Shared by the PatchProxy calls in the widget's own methods. The anonymous observers and the
     * NotSupport objects each declare their own field.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
