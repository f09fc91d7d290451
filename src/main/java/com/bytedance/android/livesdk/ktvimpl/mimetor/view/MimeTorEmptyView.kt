/*
 * Shows the empty-room hints of a KTV view inflated from a layout: either a lyrics-empty message,
 * or a next-song message with an optional countdown line. showNextSongPrepare and
 * onDetachedFromWindow share hintDisposable, the running countdown subscription. Both dispose it,
 * so each new call stops the previous timer and no timer keeps running once the view is detached.
 */
package com.bytedance.android.livesdk.ktvimpl.mimetor.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.bytedance.android.livesdk.ktvimpl.R
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import app.common.util.ScreenUtils2
import shared.live.sdk.base.common.utils.rx.observeOnUi
import app.ui.util.IntervalTimer

/**
 * 好友K歌房 空歌单 KTV view
 */
class MimeTorEmptyView(context: Context, attributeSet: AttributeSet?) :
    FrameLayout(context, attributeSet, 0) {
    private var hintDisposable: Disposable? = null

    init {
        View.inflate(context, R.layout.garvinia_view_ktv_room_empty, this)
    }

    fun showLyricsEmptyHint() {
        findViewById<TextView>(R.id.ktv_room_empty_hint2).apply {
            text = ScreenUtils2.getString(R.string.garvinia_ktv_room_lyrics_empty)
            visibility = VISIBLE
        }
        findViewById<TextView>(R.id.ktv_room_empty_hint3).visibility = GONE
    }

    fun showNextSongPrepare(nextSongTitle: String, countDownSeconds: Int, onStopAction: () -> Unit) {
        // Stops any earlier countdown before the hint text is rewritten.
        hintDisposable?.dispose()
        findViewById<TextView>(R.id.ktv_room_empty_hint2).apply {
            text = ScreenUtils2.getFormattedString(
                R.string.garvinia_ktv_room_view_prepare_hint_1_normal, nextSongTitle
            )
            visibility = VISIBLE
        }
        // -1 hides the countdown line and starts no timer. Other negative values match no branch
        // and leave that line as it was.
        if (countDownSeconds == -1) { // 隐藏下首歌提示部分
            findViewById<TextView>(R.id.ktv_room_empty_hint3).visibility = GONE
            return
        }
        when {
            // Positive seconds are shown once as static text, with no timer.
            countDownSeconds > 0 -> { // 大于0秒的整数
                findViewById<TextView>(R.id.ktv_room_empty_hint3).apply {
                    visibility = VISIBLE
                    text = ScreenUtils2.getFormattedString(
                        R.string.garvinia_ktv_room_view_prepare_hint_2,
                        countDownSeconds
                    )
                }
            }
            countDownSeconds == 0 -> { // 等于0秒
                // Zero starts a local 5-step countdown. 5 is shown at once, and each tick lowers
                // and shows the count, 4 down to 0. The tick after 0 disposes the timer and calls
                // onStopAction, so it fires on the sixth tick.
                var countDown = 5
                findViewById<TextView>(R.id.ktv_room_empty_hint3).apply {
                    visibility = VISIBLE
                    text = ScreenUtils2.getFormattedString(
                        R.string.garvinia_ktv_room_view_prepare_hint_3_self, countDown
                    )
                }
                hintDisposable = IntervalTimer.interval(1L, TimeUnit.SECONDS)
                    .observeOnUi()
                    .subscribe {
                        if (countDown <= 0) { // 倒计时结束
                            hintDisposable?.dispose()
                            onStopAction.invoke()
                        } else {
                            countDown--
                            findViewById<TextView>(R.id.ktv_room_empty_hint3).text =
                                ScreenUtils2.getFormattedString(
                                    R.string.garvinia_ktv_room_view_prepare_hint_3_self, countDown
                                )
                        }
                    }
            }
        }
    }

    public override fun onDetachedFromWindow() {
        // Disposing here keeps ticks from touching the views or calling onStopAction after the
        // view is detached.
        hintDisposable?.dispose()
        super.onDetachedFromWindow()
    }
}
