/*
 * Anchor karaoke widget that binds its icon and lyrics views when created and registers itself as
 * their click listener. Across stop and start it tracks two flags: a stop while the broadcast
 * float window shows skips the base stop and marks the widget paused, and the next start then
 * returns early. On destroy it hides the controls, clears the lyrics, closes and drops every held
 * dialog, and unregisters from the data center.
 */
package com.bytedance.android.livesdk.ktvimpl.ksong.v1

import android.annotation.SuppressLint
import android.view.View
import androidx.lifecycle.Observer
import app.accessibility.widget.CommonDialogFragment
import app.ktv.conflict.KtvComponent
import app.ktv.lyrics.LyricsParseState
import app.live.interact.talk.TalkStrategy
import app.ktv.songs.label.AdjustMusicDialog
import app.ktv.songs.label.PriviNixSongsDialog
import app.live.message.AccompanimentSong
import app.core.ServiceLocator
import com.bytedance.android.live.broadcast.api.IBroadcastService
import com.bytedance.android.livesdk.ktvimpl.R
import com.bytedance.android.livesdk.ktvimpl.base.view.KtvAnchorLyricsDisplayView
import com.bytedance.android.livesdk.ktvimpl.ksong.base.AbsPriviNixAnchorWidget
import com.bytedance.android.livesdk.ktvimpl.ktvroom.view.singer.KtvRoomLyricView
import com.bytedance.ies.sdk.widgets.KVData
import com.facebook.drawee.view.SimpleDraweeView

class PriviNixAnchorWidgetV1 : AbsPriviNixAnchorWidget(), View.OnClickListener, Observer<KVData> {

    /**
     * Set by onStop while the float window shows and cleared by a stop outside float mode; while
     * it is true, onStart returns at once.
     */
    var isPaused = false
    /**
     * Set by a non-float onStop only when component flag 1 is on, and cleared by onStart under the
     * same flag.
     */
    var hasPendingStart = false

    var ktvIconView: View? = null
    var ktvIconImageView: View? = null
    var ktvIconAnimation: SimpleDraweeView? = null

    var lyricsDisplayView: KtvAnchorLyricsDisplayView? = null
    var lyricsEmptyView: View? = null

    var lyricsPresenter: CommonDialogFragment? = null

    var ktvPresenter: PriviNixSongsDialog? = null
    var songPresenter: AdjustMusicDialog? = null

    /**
     * Both lyric accessors return null, so this widget exposes no lyric view or lyric panel.
     */
    override val lyricView: KtvRoomLyricView?
        get() = null

    override val lyricPanel: TalkStrategy?
        get() = null

    /**
     * False when the lyrics view is unbound or not VISIBLE (INVISIBLE or GONE).
     */
    override val isLyricsShowing: Boolean
        get() = lyricsDisplayView?.visibility == View.VISIBLE

    override fun getLayoutId(): Int {
        return R.layout.garvinia_ktv_anchor_widget_v1
    }

    override fun handleEnterFrom(enterFrom: String, song: AccompanimentSong?) {

    }

    override fun onPlayProgress(progress: Long) {
    }

    override fun onLyricsChanged(lyricsChangeEvent: LyricsParseState) {
    }

    /**
     * Does nothing when the lyrics view was never bound.
     */
    fun clearLyrics() {
        lyricsDisplayView?.reset()
    }

    override fun onClick(v: View?) {
        // A null view gives a null id and matches no branch; both icon ids share one branch.
        when (v?.id) {
            R.id.ktv_icon, R.id.bgm_icon_bg -> {
            }
        }
    }

    /**
     * The lint suppression covers the setOnTouchListener call below.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate() {
        super.onCreate()
        //ktv icon
        ktvIconView = findViewById(R.id.ktv_icon)
        ktvIconImageView = findViewById(R.id.ktv_icon_iv)
        ktvIconAnimation = findViewById(R.id.ktv_icon_animation)

        //lyrics
        lyricsDisplayView = findViewById(R.id.ktv_lyrics_view)
        lyricsEmptyView = findViewById(R.id.lyrics_empty_view)
        // Clicks on the icon and on the lyrics view both arrive at onClick here.
        ktvIconView?.setOnClickListener(this)
        // Passing null removes any touch listener, so taps reach the click listener.
        ktvIconView?.setOnTouchListener(null)
        lyricsDisplayView?.setOnClickListener(this)

    }

    override fun onStart() {
        super.onStart()
        if (isPaused) {
            return
        }
        // Flag 1 gates the pending-start reset the same way it gates setting it in onStop.
        if (KtvComponent.hasFlag(1)) {
            if (hasPendingStart) {
                hasPendingStart = false
            }
        }
    }

    override fun onStop() {
        // The float window manager may be null, and that case counts as not being in float mode.
        val floatWindowManager =
            ServiceLocator.getService(IBroadcastService::class.java).broadcastFloatWindowManager()
        val isInMaterialPlayerMode =
            floatWindowManager != null && floatWindowManager.isIsFloatWindowShow(context)
        // In float mode super.onStop is skipped, so the base widget is not stopped while the float
        // window is up.
        if (isInMaterialPlayerMode) {
            isPaused = true
            // in float mode
        } else {
            isPaused = false
            if (KtvComponent.hasFlag(1)) {
                hasPendingStart = true
            }
            super.onStop()
        }
    }

    override fun onDestroy() {
        // Hides icon and lyrics before the dialogs they may own are closed.
        updateControls(false, false, false)
        clearLyrics()
        // Each dialog is closed, then its reference is nulled so nothing touches it after destroy.
        lyricsPresenter?.onCloseClicked()
        lyricsPresenter = null
        songPresenter?.onCloseClicked()
        songPresenter = null
        ktvPresenter?.onCloseClicked()
        ktvPresenter = null
        // Stops KVData callbacks into onChanged once the widget is destroyed.
        dataCenter.removeObserver(this)

    }

    fun updateControls(showIcon: Boolean, showLyrics: Boolean, switchLyrics: Boolean) {
    }

    override fun onChanged(value: KVData?) {
        // A null value yields a null key, which matches neither key.
        when (value?.key) {
            "cmd_dismiss_dialog_end" -> {

            }
            "data_link_state" -> {

            }
        }
    }
}
