/*
 * Provides the singing toolbar: init inflates the layout, makes this view the click listener for
 * five image buttons, then starts with sing controls disabled and an upcoming count of 0. Callers
 * push state in through setSingControlsEnabled, setOriginalAccompany and setNextSongCount, which
 * dim controls to alpha 0.34 and store the flags that onClick later checks. onClick reads the head
 * of the viewModel's selected queue for logging fields, reports the click through KtvLogger and
 * forwards numeric player events to viewModel. While viewModel is null, clicks still log with
 * default values but dispatch nothing.
 */
package com.bytedance.android.livesdk.ktvimpl.privinix.v1.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.bytedance.android.livesdk.ktvimpl.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.ktv.anchor.KtvAnchorViewModel
import app.ktv.music.stats.KtvLogger
import app.common.util.ToastUtils

class PriviNixSingToolbarView(context: Context, set: AttributeSet?) : FrameLayout(context, set, 0), View.OnClickListener {
    var viewModel: KtvAnchorViewModel? = null
    /**
     * Written only by setNextSongCount; it gates the next, tune and original-accompany toast
     * branches of onClick.
     */
    private var nextSongCount: Int = 0
    /**
     * Mirrors the last setOriginalAccompany argument; setSingControlsEnabled(false) resets it to
     * false.
     */
    private var originalAccompanyOn: Boolean = false
    companion object {
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.garvinia_ktv_toobar_view, this)
        findViewById<ImageView>(R.id.jump_song_dialog)?.setOnClickListener(this)
        findViewById<ImageView>(R.id.ktv_sing_pause_start_btn)?.setOnClickListener(this)
        findViewById<ImageView>(R.id.ktv_sing_next_song_btn)?.setOnClickListener(this)
        findViewById<ImageView>(R.id.ktv_sing_original_accompany_btn)?.setOnClickListener(this)
        findViewById<ImageView>(R.id.ktv_sing_adjust_song_btn)?.setOnClickListener(this)
        // Disabling here also calls setOriginalAccompany(false), so the original-accompany button
        // starts dimmed and its flag starts false.
        setSingControlsEnabled(false)
        setNextSongCount(0)
    }

    fun setOriginalAccompany(originalAccompanyOn: Boolean) {
        // When an installed Robust patch reports that it handled the call, the body is skipped;
        // the Boolean is passed as byte 1 or 0.
        if (PatchProxy.proxy(arrayOf<Any?>(if
                (originalAccompanyOn) 1.toByte() else 0.toByte()), this, PriviNixSingToolbarView.changeQuickRedirect,
                false, 76375).isSupported) {
            return
        }
        // The "on" alpha is 0.8 here, not the 1.0 used by the other controls.
        findViewById<ImageView>(R.id.ktv_sing_original_accompany_btn)?.setAlpha(if (originalAccompanyOn) 0.8f else 0.34f)
        findViewById<TextView>(R.id.ktv_sing_original_accompany_tv)?.setAlpha(if (originalAccompanyOn) 0.8f else 0.34f)
        this.originalAccompanyOn = originalAccompanyOn
    }

    fun setSingControlsEnabled(enabled: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any?>(if
                (enabled) 1.toByte() else 0.toByte()), this, PriviNixSingToolbarView.changeQuickRedirect, false,
                76376).isSupported) {
            return
        }
        // Only pause/start is truly disabled with setEnabled; the adjust button is only dimmed,
        // and its clicks are gated by nextSongCount instead.
        findViewById<ImageView>(R.id.ktv_sing_pause_start_btn)?.setAlpha(if (enabled) 1.0f else 0.34f)
        findViewById<TextView>(R.id.ktv_sing_pasue_start_tv)?.setAlpha(if (enabled) 1.0f else 0.34f)
        findViewById<ImageView>(R.id.ktv_sing_pause_start_btn)?.setEnabled(enabled)
        findViewById<ImageView>(R.id.ktv_sing_adjust_song_btn)?.setAlpha(if (enabled) 1.0f else 0.34f)
        findViewById<TextView>(R.id.ktv_sing_adjust_song_tv)?.setAlpha(if (enabled) 1.0f else 0.34f)
        // Enabling leaves original-accompany unchanged, so callers must turn it on separately with
        // setOriginalAccompany(true).
        if (!enabled) {
            setOriginalAccompany(false)
        }
    }

    fun setNextSongCount(count: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(count), this, PriviNixSingToolbarView.changeQuickRedirect, false,
                76369).isSupported) {
            return
        }
        nextSongCount = count
        // Any count of 0 or below dims the button; onClick uses the same count > 0 test.
        findViewById<ImageView>(R.id.ktv_sing_next_song_btn)?.setAlpha(if (count > 0) 1.0f else 0.34f)
        findViewById<TextView>(R.id.ktv_sing_next_song_tv)?.setAlpha(if (count > 0) 1.0f else 0.34f)
    }

    override fun onClick(view: View?) {
        if (PatchProxy.proxy(arrayOf<Any?>(view), this, PriviNixSingToolbarView.changeQuickRedirect, false,
                76374).isSupported) {
            return
        }
        // The song being sung is the head of the selected queue.
        val currentSong = viewModel?.selectedQueueLive?.value?.firstOrNull()
        // These defaults are logged when viewModel or its fields are null.
        val liveType: String = viewModel?.liveType ?: "video_live"
        val roomType: String = viewModel?.roomType ?: "normal"
        val fromRequestType: String = currentSong?.fromRequestType ?: ""
        val songIdsString: String = currentSong?.getSongIdsString() ?: ""
        val author: String = currentSong?.songDetail?.author ?: ""
        when (view?.id) {
            R.id.jump_song_dialog-> {
                KtvLogger.reportPrivinixRequestMore(liveType, roomType)
                // The flag is written before event 1 is dispatched; the selected-list button in
                // PriviNixSingTopView dispatches the same event after setting the flag to true.
                this.viewModel?.singEnabled = false
                this.viewModel?.dispatchPlayerEvent(1)
            }
            R.id.ktv_sing_pause_start_btn-> {
                // The label reflects player state before event 2 is sent: "pause" when viewModel
                // exists and is not playing, otherwise "resume", including when viewModel is null.
                val method: String = if (this.viewModel != null && !this.viewModel!!.isPlayerPlaying()) "pause" else "resume"
                KtvLogger.reportAnchorPrivinixButtonClickWithDefaults(method, liveType, roomType, fromRequestType = fromRequestType, songIdsString = songIdsString, author = author)
                viewModel?.dispatchPlayerEvent(2)
            }
            R.id.ktv_sing_next_song_btn-> {
                // The button is never setEnabled(false), so this check is what ignores clicks
                // while the count is 0.
                if (nextSongCount > 0) {
                    KtvLogger.reportAnchorPrivinixButtonClickWithDefaults("cut", liveType, roomType, fromRequestType = fromRequestType, songIdsString = songIdsString, author = author)
                    this.viewModel?.dispatchPlayerEvent(3)
                    // With a count of 1, event 3 is followed by the same singEnabled = false and
                    // event 1 sequence as jump_song_dialog.
                    if (nextSongCount == 1) {
                        this.viewModel?.singEnabled = false
                        this.viewModel?.dispatchPlayerEvent(1)
                    }
                }
            }
            R.id.ktv_sing_original_accompany_btn-> {
                // When the flag is off, no event is sent: with a count above 0 only a toast is
                // shown, and with a count of 0 nothing happens.
                if (originalAccompanyOn) {
                    // mutedLive false gives "original_vocal_open"; true or null gives
                    // "original_vocal_close".
                    val method: String = if (this.viewModel?.mutedLive?.value == false) "original_vocal_open" else "original_vocal_close"
                    KtvLogger.reportAnchorPrivinixButtonClickWithDefaults(method, liveType, roomType, fromRequestType = fromRequestType, songIdsString = songIdsString, author = author)
                    this.viewModel?.dispatchPlayerEvent(5)
                } else if (nextSongCount > 0) {
                    // A null mutedLive value falls to the no-origin toast.
                    if (this.viewModel?.mutedLive?.value == true) {
                        ToastUtils.showResToast(R.string.garvinia_ktv_no_accompany)
                    } else {
                        ToastUtils.showResToast(R.string.garvinia_ktv_no_origin)
                    }
                }
            }
            R.id.ktv_sing_adjust_song_btn-> {
                // Gated by the count rather than by an enabled state, just like the next-song
                // branch.
                if (nextSongCount > 0) {
                    KtvLogger.reportAnchorPrivinixButtonClickWithDefaults("tune", liveType, roomType, fromRequestType = fromRequestType, songIdsString = songIdsString, author = author)
                    this.viewModel?.dispatchPlayerEvent(6)
                }
            }
        }
    }
}
