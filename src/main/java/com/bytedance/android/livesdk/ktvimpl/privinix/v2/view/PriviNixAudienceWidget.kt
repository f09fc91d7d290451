package com.bytedance.android.livesdk.ktvimpl.privinix.v2.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.core.ServiceLocator
import app.ktv.audience.sei.AudienceCountUpdater
import app.ktv.audience.sei.AudienceFeatureToggleObserver
import app.ktv.audience.song.AudienceSongDialogFragment
import com.bytedance.android.live.user.IUserService
import app.ktv.audience.sei.IconClickHandler
import app.ktv.audience.sei.LyricsVisibilityHandler
import app.ktv.audience.sei.SingerIconUpdater
import app.ktv.conflict.KtvComponent
import app.ktv.conflict.KtvViewModelFactory
import app.ktv.lyrics.LyricsLine
import app.ktv.lyrics.LyricsParseState
import com.bytedance.android.livesdk.ktvapi.HolderRoomWidget
import com.bytedance.android.livesdk.ktvimpl.R
import com.bytedance.android.livesdk.ktvimpl.ktvroom.view.singer.KtvRoomLyricView
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.meituan.robust.ChangeQuickRedirect
import io.reactivex.disposables.CompositeDisposable
import privinix.ui.observers.PriviNixAudienceViewModel

/**
 * The audience side's KTV widget of a room (v2). Like PriviNixAudienceWidgetV1 it takes its room
 * from the data center ("data_room"), once, on first ask. It shows the KTV icon (the singer /
 * adjust image while the user is linked on mic, with the number of ordered songs) and the
 * multi-KTV lyrics of the song sung; a click on the icon shows or hides the lyrics.
 */
open class PriviNixAudienceWidget : HolderRoomWidget() {

    @JvmField
    val roomLazy: Lazy<Room?> = lazy {
        this.dataCenter.get<Room>("data_room")
    }

    /** The audience's PriviNix state of the room; null before onCreate. */
    @JvmField
    var viewModelInternal: PriviNixAudienceViewModel? = null

    @JvmField
    var ktvIconContainer: View? = null

    @JvmField
    var ktvIconView: ImageView? = null

    @JvmField
    var musicCountView: TextView? = null

    /** The lyrics of the song sung in the room. */
    @JvmField
    var roomLyricView: KtvRoomLyricView? = null

    /** The type of the song sung (0 none). */
    @JvmField
    var songType: Int = 0

    /** Whether the audience keeps the lyrics shown (the icon click flips it). */
    @JvmField
    var lyricsVisible: Boolean = true

    /** The lyrics state as the SEI last reported it: 0 no song. */
    @JvmField
    var lyricsStatus: Int = 0

    /** The last play position of the lyrics, in ms. */
    @JvmField
    var lyricsProgress: Long = 0L

    /** The audience's entry to order songs; shown while the anchor has ordering open. */
    @JvmField
    var orderSongView: View? = null

    @JvmField
    var scoreTagView: TextView? = null

    /** The audience's song dialog while it is open. */
    @JvmField
    var audienceSongDialog: AudienceSongDialogFragment? = null

    /** When song ordering was last opened (ms), for the watch duration reported on close. */
    @JvmField
    var startTimeMillis: Long = 0L

    /** Whether the anchor's score is shown (the score tag comes back when ordering closes). */
    @JvmField
    var isScoreOn: Boolean = false

    /** Whether a song is on in the room, so the icon stays. */
    val isLiveDisplayed: Boolean
        get() = lyricsStatus != 0

    private val disposables = CompositeDisposable()

    fun getAnchorIconContainer(): View? = ktvIconContainer

    fun getScoreTagView(): TextView? = scoreTagView

    fun getUserId(): Long = ServiceLocator.getService(IUserService::class.java).user().getCurrentUserId()

    fun isOrderSongEnabled(): Boolean = viewModelInternal?.enabledData?.value == true

    fun getRoom(): Room? {
        return this.roomLazy.value
    }

    override fun getLayoutId(): Int = R.layout.garvinia_ktv_audience_widget_v2

    override fun onCreate() {
        super.onCreate()
        viewModelInternal = KtvViewModelFactory(dataCenter).create(PriviNixAudienceViewModel::class.java)
        ktvIconContainer = findViewById(R.id.ktv_icon)
        ktvIconView = findViewById(R.id.ktv_icon_iv)
        musicCountView = findViewById(R.id.ktv_music_count)
        roomLyricView = findViewById(R.id.multiple_ktv_lyric_view)
        orderSongView = findViewById(R.id.ktv_order_song)
        scoreTagView = findViewById(R.id.ktv_score_tag)
        viewModelInternal?.enabledData?.observe(this, AudienceFeatureToggleObserver<Any>(this))
        ktvIconContainer?.setOnClickListener(IconClickHandler(this))
        KtvComponent.getInstance()?.let { component ->
            disposables.add(component.currentUserIsSinger.asObservable().subscribe(SingerIconUpdater<Any>(this)))
            disposables.add(component.ktvRoomSelectedMusicList2.asObservable().subscribe(AudienceCountUpdater<Any>(disposables, this)))
        }
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }

    /** Shows the number of songs ordered in the room on the icon; none hides the number. */
    fun updateMusicListCount(count: Int) {
        musicCountView?.text = count.toString()
        musicCountView?.visibility = if (count > 0) View.VISIBLE else View.GONE
    }

    /**
     * The lyrics state of the SEI: status 0 (no song) clears and hides the lyrics; otherwise the
     * given lines are shown in the given mode from the last progress.
     */
    fun updateLyricsState(status: Int, mode: Int, coverUrl: String?, cmd: Int, lyrics: List<LyricsLine>?) {
        lyricsStatus = status
        viewModelInternal?.songActive = status != 0
        if (status == 0) {
            roomLyricView?.reset()
            LyricsVisibilityHandler(this).invoke(false)
            return
        }
        if (lyrics != null) {
            roomLyricView?.setSingerLyrics(lyrics, lyricsProgress, mode)
        }
        LyricsVisibilityHandler(this).invoke(lyricsVisible)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /** A click on the KTV icon shows or hides the lyrics. */
        @JvmStatic
        fun getIconContainer(widget: PriviNixAudienceWidget): View? = widget.ktvIconContainer

        /** The widget's room, null before the data center has one. */
        @JvmStatic
        fun roomOf(widget: PriviNixAudienceWidget): Room? = widget.getRoom()

        /** The widget's room; the widget lives in a room, so it is there. */
        @JvmStatic
        fun getRoomOf(widget: PriviNixAudienceWidget): Room = widget.getRoom()!!

        @JvmStatic
        fun onIconClick(widget: PriviNixAudienceWidget, view: View) {
            widget.lyricsVisible = !widget.lyricsVisible
            LyricsVisibilityHandler(widget).invoke(widget.lyricsVisible && widget.lyricsStatus != 0)
        }

        /** Parsed lyrics go to the lyrics view at the last progress; any other state clears it. */
        @JvmStatic
        fun handleLyricsChangeEvent(widget: PriviNixAudienceWidget, state: LyricsParseState?) {
            if (state is LyricsParseState.Parsed) {
                widget.roomLyricView?.onLyricsChanged(state, widget.lyricsProgress)
            } else {
                widget.roomLyricView?.reset()
            }
        }

        /** Moves the lyrics to the play position (ms). */
        @JvmStatic
        fun handleProgress(widget: PriviNixAudienceWidget, progress: Long) {
            widget.lyricsProgress = progress
            widget.roomLyricView?.updateLyricProgress(progress)
        }
    }
}
