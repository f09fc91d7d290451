/*
 * Shows the current song's title with elapsed and total time, and on a timer swaps that block with
 * a line announcing a newly ordered song or the next one in the order list. setInfo sets the
 * current song, updateProgress formats the times, and setNewSelectedList stores the order list and
 * marks the first unseen entry as pending. startSwitchTimer runs an interval whose ticks call
 * switchTo, which plays paired slide-and-fade animations on the two areas and records which one is
 * visible. The timer starts on attach and on each list update, and it is disposed on detach.
 */
package com.bytedance.android.livesdk.ktvimpl.mimetor.view

import android.content.Context
import android.util.AttributeSet
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.PathInterpolator
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bytedance.android.livesdk.ktvimpl.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import app.ktv.config.isSameMusicAndSinger
import app.ui.util.IntervalTimer
import app.common.util.ScreenUtils2
import app.live.message.AccompanimentSong
import app.common.util.rx.RxUtils

import io.reactivex.disposables.Disposable

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

class MimeTorSwitcher(
        context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs, 0) {

    /**
     * Song whose title and duration are shown; setInfo replaces it only when the song or singer
     * changes.
     */
    @JvmField
    var currentPanel: AccompanimentSong? = null
    /**
     * Newly ordered song waiting to be announced once; setNewSelectedList sets it and the next
     * timer tick clears it.
     */
    @JvmField
    var selectedPanel: AccompanimentSong? = null
    /**
     * Latest order list; ticks announce the entry at index 1 as the next song.
     */
    @JvmField
    var selectedPanels: MutableList<AccompanimentSong> = ArrayList()
    private var timerSubscription: Disposable? = null
    /**
     * True after switchTo(true), when the current-song block is shown and the selected-info text
     * is hidden.
     */
    private var showingSelected: Boolean = false
    /**
     * Fades in while sliding up from 1.4 times the view's own height below its place; fill-after
     * keeps the end state after the 375 ms run.
     */
    private val showAnimation: AnimationSet = AnimationSet(true).apply {
        addAnimation(AlphaAnimation(0f, 1f))
        addAnimation(TranslateAnimation(
                Animation.ABSOLUTE, 0f,
                Animation.ABSOLUTE, 0f,
                Animation.RELATIVE_TO_SELF, 1.4f,
                Animation.RELATIVE_TO_SELF, 0f
        ))
        setFillAfter(true)
        duration = 375L
        interpolator = PathInterpolator(0.5f, 0f, 0.5f, 1f)
    }
    /**
     * Mirror of showAnimation: fades out while sliding up by 1.4 times the view's height, and
     * fill-after leaves it hidden.
     */
    private val hideAnimation: AnimationSet = AnimationSet(true).apply {
        addAnimation(AlphaAnimation(1f, 0f))
        addAnimation(TranslateAnimation(
                Animation.ABSOLUTE, 0f,
                Animation.ABSOLUTE, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, -1.4f
        ))
        setFillAfter(true)
        duration = 375L
        interpolator = PathInterpolator(0.5f, 0f, 0.5f, 1f)
    }

    init {
        inflate(context, R.layout.garvinia_view_friend_ktv_scene_switcher, this)
    }

    fun startSwitchTimer() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 75275).isSupported) {
            return
        }
        // Nothing to rotate when no song is pending and the list has at most one entry.
        if (selectedPanel == null && selectedPanels.size <= 1) {
            return
        }
        // A live timer is kept, so repeated calls from attach or list updates never stack a second
        // subscription; the running one reads the updated fields on its next tick.
        if (timerSubscription != null && !timerSubscription!!.isDisposed) {
            return
        }
        val timer = IntervalTimer.interval(0, 5, TimeUnit.SECONDS)
        // The disposable is kept so detach, setNewSelectedList and the single-song branch below
        // can stop ticking.
        timerSubscription = RxUtils.applySchedulers(timer).subscribe {
            selectedPanel?.let { selected ->
                // 展示新点的歌曲
                findViewById<TextView>(R.id.friend_ktv_scene_selected_info).text =
                        ScreenUtils2.getFormattedString(R.string.garvinia_friend_ktv_song_select_info_format,
                                selected.songDetail.orderInfo?.userInfo?.nickname ?: "",
                                selected.songDetail.title
                        )
                // switchTo(false) reveals the announcement text; clearing selectedPanel sends the
                // next tick to the list branch, so each new song is announced once.
                switchTo(false)
                selectedPanel = null
            } ?: kotlin.run {
                // Example: with three ordered songs and nothing pending, each tick flips
                // showingSelected, so the current-song block and the next-song line take turns.
                if (selectedPanels.size > 1) {
                    // 点唱列表多于一首
                    val nextPanel = selectedPanels[1].songDetail
                    findViewById<TextView>(R.id.friend_ktv_scene_selected_info).text =
                            ScreenUtils2.getFormattedString(R.string.garvinia_friend_ktv_next_song_name,
                                    nextPanel.title
                            )
                    // 来回切换
                    switchTo(!showingSelected)
                    return@subscribe
                } else {
                    // With one song or none, the current-song block is brought back if hidden and
                    // the timer stops; it restarts only through startSwitchTimer, on a list update
                    // or reattach.
                    if (!showingSelected) {
                        switchTo(!showingSelected)
                    }
                    timerSubscription?.dispose()
                }
            }
        }
    }

    private fun switchTo(selected: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any?>(selected), this, changeQuickRedirect, false, 75280).isSupported) {
            return
        }
        showingSelected = selected
        if (selected) {
            findViewById<TextView>(R.id.friend_ktv_scene_selected_info).startAnimation(hideAnimation)
            findViewById<ConstraintLayout>(R.id.friend_ktv_current_song_info).startAnimation(showAnimation)
        } else {
            findViewById<TextView>(R.id.friend_ktv_scene_selected_info).startAnimation(showAnimation)
            findViewById<ConstraintLayout>(R.id.friend_ktv_current_song_info).startAnimation(hideAnimation)
        }
    }

    fun updateProgress(progress: Long) {
        if (PatchProxy.proxy(arrayOf<Any?>(progress), this, changeQuickRedirect, false, 75281).isSupported) {
            return
        }
        val sdf = SimpleDateFormat("mm:ss", Locale.US)
        // 按时长格式化，不受设备时区偏移影响
        sdf.timeZone = TimeZone.getTimeZone("UTC")
        // Duration is multiplied by 1000 to match progress, which format treats as milliseconds.
        // For example, 245 becomes 245000 and shows "04:05", and progress 83000 shows "01:23";
        // with no current panel the total is "00:00".
        val durationInMills = (currentPanel?.songDetail?.duration ?: 0L) * 1000
        findViewById<TextView>(R.id.friend_ktv_scene_song_progress1).text =
                ScreenUtils2.getFormattedString(R.string.garvinia_ktv_song_progress1_format,
                        sdf.format(progress),
                        sdf.format(durationInMills))
        // The second text shows only the total time.
        findViewById<TextView>(R.id.friend_ktv_scene_song_progress2).text =
                ScreenUtils2.getFormattedString(R.string.garvinia_ktv_song_progress2_format, sdf.format(durationInMills))
    }

    override fun onAttachedToWindow() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 75276).isSupported) {
            return
        }
        super.onAttachedToWindow()
        startSwitchTimer()
    }

    override fun onDetachedFromWindow() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 75282).isSupported) {
            return
        }
        // Stops ticks once detached; onAttachedToWindow starts the timer again.
        timerSubscription?.dispose()
        super.onDetachedFromWindow()
    }

    fun setInfo(panel: AccompanimentSong) {
        if (PatchProxy.proxy(arrayOf<Any?>(panel), this, changeQuickRedirect, false, 75284).isSupported) {
            return
        }
        // Title and currentPanel change only for a different song or singer, but the time display
        // resets to zero on every call.
        if (!isSameMusicAndSinger(panel.songDetail, currentPanel?.songDetail)) {
            findViewById<TextView>(R.id.friend_ktv_scene_song_title).text = panel.songDetail.title
            currentPanel = panel
        }
        updateProgress(0L)
    }

    fun setNewSelectedList(list: List<AccompanimentSong>) {
        if (PatchProxy.proxy(arrayOf<Any?>(list), this, changeQuickRedirect, false, 75283).isSupported) {
            return
        }
        // Keeps the incoming entries that match nothing in the previous list; for example, old [A,
        // B] and new [A, B, C] give [C].
        val newPanels = list.filter { new -> selectedPanels.none { old -> isSameMusicAndSinger(old.songDetail, new.songDetail) } }
        // Only the first new entry becomes pending, and only when none is waiting. Disposing the
        // timer lets startSwitchTimer create a fresh one, so the announcement comes on its first
        // tick.
        if (newPanels.isNotEmpty() && selectedPanel == null) {
            timerSubscription?.dispose()
            selectedPanel = newPanels.first()
        }
        // The list is replaced only after the comparison above, which needs the previous contents.
        selectedPanels.clear()
        selectedPanels.addAll(list)
        startSwitchTimer()
    }

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
