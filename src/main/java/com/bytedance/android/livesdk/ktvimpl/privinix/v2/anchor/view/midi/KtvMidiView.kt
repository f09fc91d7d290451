/*
 * Hosts the inflated MIDI layout and, at construction, sets the time window of its tone-line child
 * so that 4800 ms spans the full screen width, then derives the hit window in milliseconds from
 * that scale. On detach it disposes the two subscriptions and cancels the animator, each only if
 * it is present.
 */
package com.bytedance.android.livesdk.ktvimpl.privinix.v2.anchor.view.midi

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import app.common.util.ScreenUtils2
import app.ktv.anchor.lyrics.tone.ToneViewModel
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdk.ktvimpl.R
import io.reactivex.disposables.Disposable

class KtvMidiView(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs, 0) {

    private var toneStart = 0
    private var toneEnd = 0
    private var toneCount = 0
    internal var timeStamp = 0L

    private var minTone: Int = 58
    private var maxTone: Int = 90

    private var waveHeight: Int = 0

    private var toneViewModel: ToneViewModel? = null

    private var pitchDisposable: Disposable? = null
    internal var animator: ValueAnimator? = null
    internal var tonePointY = 0f

    private var scoreDisposable: Disposable? = null
    internal val scoreGetTime = LiveConfigSettingKeys.LIVE_KTV_SCORE_GET_TIME.value
    private var margin = ScreenUtils2.dpToPxInt(8F)

    private val scorePointRate = LiveConfigSettingKeys.LIVE_KTV_SCORE_POINT_RATE.value
    private val scoreWrongCount = LiveConfigSettingKeys.LIVE_KTV_SCORE_WRONG_COUNT.value

    init {
        inflate(context, R.layout.garvinia_ktv_midi_view, this)

        // offsetTime plus visibleDuration equals totalDuration, and msToPx must be set before
        // hitWindowMs, which divides by it; a 1080 px screen gives 0.225 px per ms, and a 36 px
        // hit window becomes 36 / 0.225 = 160 ms.
        findViewById<PriviNixToneLinesView>(R.id.toneLines).run {
            offsetTime = 800L
            visibleDuration = 4000L
            totalDuration = 4800L
            msToPx = screenWidth.toFloat() / totalDuration
            hitWindowMs = (hitWindowPx / msToPx).toInt()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        scoreDisposable?.dispose()
        pitchDisposable?.dispose()
        animator?.cancel()
    }
}
