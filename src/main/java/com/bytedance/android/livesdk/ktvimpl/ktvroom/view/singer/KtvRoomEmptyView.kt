/*
 * Shows a KTV room's placeholder as two text lines, hint2 and hint3, when there is no content to
 * play. It can show empty-queue hints, a countdown before the next song, or a lyrics loading or
 * lyrics empty message. Each show method rewrites the text and visibility of those lines. setEmpty
 * and showPrepareCountdown dispose any running countdown first, and detaching from the window
 * disposes it as well. Every lookup of the two lines goes through getCachedView, while
 * setViewAling and smallWindow change the alignment and text size of both lines.
 */
package com.bytedance.android.livesdk.ktvimpl.ktvroom.view.singer

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.common.util.ScreenUtils2
import app.common.util.rx.RxUtils
import app.ktv.sei.SongMode
import app.ui.util.IntervalTimer
import com.bytedance.android.livesdk.ktvimpl.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * The layout is inflated once in init as children of this FrameLayout, so the cached child views
 * stay valid for the view's lifetime.
 */
class KtvRoomEmptyView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {
    @JvmField
    var countdownDisposable: Disposable? = null
    @JvmField
    var viewCache: HashMap<Int, View>? = null

    init {
        View.inflate(context, R.layout.garvinia_view_ktv_room_empty, this)
    }

    /**
     * Both branches make both lines visible; content2Empty only decides which strings fill them.
     */
    fun setEmpty(content2Empty: Boolean) {
        if (PatchProxy.proxy(arrayOf((if (content2Empty) 1 else 0).toByte()), this, changeQuickRedirect, false, 78795).isSupported) {
            return
        }
        // Stops a running countdown so that it cannot overwrite hint3 after the empty hints are
        // shown.
        countdownDisposable?.dispose()
        if (content2Empty) { // 下一首空
            getCachedView(R.id.ktv_room_empty_hint2).visibility = View.VISIBLE
            getCachedView(R.id.ktv_room_empty_hint3).visibility = View.VISIBLE
            (getCachedView(R.id.ktv_room_empty_hint2) as TextView).text = ScreenUtils2.getString(R.string.garvinia_ktv_room_view_anchor_empty_hint2)
            (getCachedView(R.id.ktv_room_empty_hint3) as TextView).text = ScreenUtils2.getString(R.string.garvinia_ktv_room_view_anchor_empty_hint3)

        } else {
            getCachedView(R.id.ktv_room_empty_hint2).visibility = View.VISIBLE
            getCachedView(R.id.ktv_room_empty_hint3).visibility = View.VISIBLE
            (getCachedView(R.id.ktv_room_empty_hint2) as TextView).text = ScreenUtils2.getString(R.string.garvinia_ktv_room_view_anchor_empty_hint3)
            (getCachedView(R.id.ktv_room_empty_hint3) as TextView).text = ScreenUtils2.getString(R.string.garvinia_ktv_room_view_anchor_empty_hint2_for_audience)
        }
    }

    fun showPrepareCountdown(nextSongTitle: String, cuntDown: Int,
                                     playFlag: SongMode = SongMode.NORMAL,  onStopAction: () -> Unit) {
        if (PatchProxy.proxy(arrayOf(nextSongTitle, cuntDown, playFlag, onStopAction), this, changeQuickRedirect, false, 78799).isSupported) {
            return
        }
        countdownDisposable?.dispose()
        val hint1ResId: Int
        val hint3SelfResId: Int
        hint1ResId = R.string.garvinia_ktv_room_view_prepare_hint_1_normal
        hint3SelfResId = R.string.garvinia_ktv_room_view_prepare_hint_3_self


        (getCachedView(R.id.ktv_room_empty_hint2) as TextView).text = ScreenUtils2.getFormattedString(hint1ResId, nextSongTitle)
        getCachedView(R.id.ktv_room_empty_hint2).visibility = View.VISIBLE

        // The timer callback captures this local and decrements it on each tick.
        var countdown = 5
        // -1 hides hint3. A positive value shows that number with no timer. 0 starts a local
        // five-step countdown. Other negative values, such as -2, match no branch, so hint3 keeps
        // its earlier state.
        when (cuntDown) {
            -1 -> { //观众等待态
                getCachedView(R.id.ktv_room_empty_hint3).visibility = View.GONE
            }
            in 1..Int.MAX_VALUE -> { //歌曲非本人切歌
                getCachedView(R.id.ktv_room_empty_hint3).visibility = View.VISIBLE
                (getCachedView(R.id.ktv_room_empty_hint3) as TextView).text = ScreenUtils2.getFormattedString(R.string.garvinia_ktv_room_view_prepare_hint_2, cuntDown)
            }
            0 -> {
                countdown = 5
                getCachedView(R.id.ktv_room_empty_hint3).visibility = View.VISIBLE
                (getCachedView(R.id.ktv_room_empty_hint3) as TextView).text = ScreenUtils2.getFormattedString(hint3SelfResId, countdown)
                // Starting at 5, the first five emissions show 4, 3, 2, 1 and 0. The sixth finds
                // countdown <= 0, disposes the timer and calls onStopAction.
                countdownDisposable = RxUtils.applySchedulers(IntervalTimer.interval(1L, TimeUnit.SECONDS)).subscribe {
                    if (countdown <= 0) {
                        // Disposing inside the callback stops any further ticks, so onStopAction
                        // runs once per countdown.
                        countdownDisposable?.dispose()
                        onStopAction.invoke()
                    } else {
                        (getCachedView(R.id.ktv_room_empty_hint3) as TextView).text = ScreenUtils2.getFormattedString(hint3SelfResId, --countdown)
                    }
                }
            }
        }

    }

    fun showLyricsLoadingHint() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 78796).isSupported) {
            return
        }
        (getCachedView(R.id.ktv_room_empty_hint2) as TextView).text = ScreenUtils2.getString(R.string.garvinia_ktv_room_lyrics_loading)
        getCachedView(R.id.ktv_room_empty_hint2).visibility = View.VISIBLE
        getCachedView(R.id.ktv_room_empty_hint3).visibility = View.GONE
    }

    fun showLyricsEmptyHint() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 78800).isSupported) {
            return
        }
        (getCachedView(R.id.ktv_room_empty_hint2) as TextView).text = ScreenUtils2.getString(R.string.garvinia_ktv_room_lyrics_empty)
        getCachedView(R.id.ktv_room_empty_hint2).visibility = View.VISIBLE
        getCachedView(R.id.ktv_room_empty_hint3).visibility = View.GONE
    }

    fun setViewAling(aligin: Int) {
        if (PatchProxy.proxy(arrayOf(aligin), this, changeQuickRedirect, false, 78797).isSupported) {
            return
        }
        (getCachedView(R.id.ktv_room_empty_hint2) as TextView).setTextHorizonAlign(aligin)
        (getCachedView(R.id.ktv_room_empty_hint3) as TextView).setTextHorizonAlign(aligin)
    }

    /**
     * This member extension is visible only inside the class. It clears the horizontal padding but
     * keeps the vertical padding, re-anchors the constraints, and then sets the text gravity to
     * match.
     */
    fun TextView.setTextHorizonAlign(aligin: Int) {
        if (PatchProxy.proxy(arrayOf(this, aligin), this@KtvRoomEmptyView, changeQuickRedirect, false, 78802).isSupported) {
            return
        }

        setPadding(0, paddingTop, 0, paddingBottom)
        // If the parent is not a ConstraintLayout, only the padding and gravity change.
        layoutParams.let {
            // Constraint fields are set to 0 (parent) or -1 (unset)
            if (it is ConstraintLayout.LayoutParams) {
                when (aligin) {
                    // Gravity.LEFT is a different constant from Gravity.START, so it falls to the
                    // else branch and is anchored on the right.
                    Gravity.START -> {
                        it.apply {
                            rightToRight = -1
                            endToEnd = -1
                            startToStart = 0
                            leftToLeft = 0
                        }
                        layoutParams = it
                    }

                    Gravity.CENTER, Gravity.CENTER_HORIZONTAL -> {
                        it.apply {
                            rightToRight = 0
                            leftToLeft = 0
                            startToStart = 0
                            endToEnd = 0
                        }
                    }

                    else -> {
                        it.apply {
                            rightToRight = 0
                            leftToLeft = -1
                            startToStart = -1
                            endToEnd = 0
                        }
                    }
                }
            }
        }
        // The same value also aligns the text inside the view, not just the view within its
        // parent.
        gravity = aligin
    }

    override fun onDetachedFromWindow() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 78806).isSupported) {
            return
        }
        // Without this dispose, a running timer could still update hint3 and call onStopAction
        // after the view has left the window.
        countdownDisposable?.dispose()
        super.onDetachedFromWindow()
    }

    /**
     * Small-window mode uses 8 and 6 dip for the two lines, and normal mode uses 18 and 14 dip.
     * The sizes are in dip, so the user's font scale is not applied.
     */
    var smallWindow: Boolean = false
        set(value) {
            if (PatchProxy.proxy(arrayOf((if (value) 1 else 0).toByte()), this, changeQuickRedirect, false, 78804).isSupported) {
                return
            }
            if (value) {
                (getCachedView(R.id.ktv_room_empty_hint2) as TextView).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8f)
                (getCachedView(R.id.ktv_room_empty_hint3) as TextView).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6f)
            } else {
                (getCachedView(R.id.ktv_room_empty_hint2) as TextView).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
                (getCachedView(R.id.ktv_room_empty_hint3) as TextView).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
            }
            // The value is stored only after the sizes are applied, and setting the same value
            // again reapplies them.
            field = value
        }

    /**
     * Each id is looked up with findViewById once, and later calls return the cached view.
     */
    fun getCachedView(viewId: Int): View {
        val proxyResult = PatchProxy.proxy(arrayOf(viewId), this, changeQuickRedirect, false, 78803)
        if (proxyResult.isSupported) {
            return proxyResult.result as View
        }
        if (viewCache == null) viewCache = hashMapOf()
        var result = viewCache!![viewId]
        if (result == null) {
            result = findViewById(viewId)
            viewCache!![viewId] = result
        }
        return result
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
