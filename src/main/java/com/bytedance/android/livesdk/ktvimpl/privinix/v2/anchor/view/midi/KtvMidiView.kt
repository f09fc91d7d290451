package com.bytedance.android.livesdk.ktvimpl.privinix.v2.anchor.view.midi

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import app.common.util.ScreenUtils2
import app.ktv.anchor.lyrics.tone.ScoreRangeMergeConsumer
import app.ktv.anchor.lyrics.tone.ToneErrorConsumer
import app.ktv.anchor.lyrics.tone.ToneLinesConsumer
import app.ktv.anchor.lyrics.tone.TonePointAnimator
import app.ktv.anchor.lyrics.tone.ToneViewModel
import app.ktv.tuning.model.MidiSegmentModel
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdk.ktvimpl.R
import io.reactivex.android.schedulers.AndroidSchedulers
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

        // These three timings are kept consistent: totalDuration = offsetTime + visibleDuration
        // (800 + 4000 = 4800).
        findViewById<PriviNixToneLinesView>(R.id.toneLines).run {
            offsetTime = 800L
            visibleDuration = 4000L
            totalDuration = 4800L
            // msToPx maps the whole totalDuration onto the screen width; e.g. 1080px / 4800 ms =
            // 0.225 px/ms.
            msToPx = screenWidth.toFloat() / totalDuration
            // Converts the fixed pixel hit window into ms at this scale; e.g. 36px / 0.225 = 160
            // ms.
            hitWindowMs = (hitWindowPx / msToPx).toInt()
        }
    }

    /** The holder of the song's pitch lines that the view draws. */
    fun setMidiDataHolder(holder: ToneViewModel?) {
        toneViewModel = holder
    }

    /** Sets the song's lowest and highest tone, which the lines and the tone point scale to. */
    fun setToneRange(start: Int, end: Int) {
        toneStart = start
        toneEnd = end
        toneCount = end - start
        minTone = start
        maxTone = end
        findViewById<PriviNixToneLinesView>(R.id.toneLines).setToneRange(start, end)
    }

    /**
     * Moves the lines to the play time: the lines from offsetTime before it to visibleDuration
     * after it are loaded and drawn (ToneLinesConsumer).
     */
    fun updatePlayTime(time: Long) {
        timeStamp = time
        val toneLines = findViewById<PriviNixToneLinesView>(R.id.toneLines)
        pitchDisposable?.dispose()
        pitchDisposable = toneViewModel?.loadToneLines(time - toneLines.offsetTime, time + toneLines.visibleDuration)
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(ToneLinesConsumer<List<MidiSegmentModel>>(this, time), ToneErrorConsumer<Throwable>())
    }

    /** Moves the tone point to the height of the sung tone (TonePointAnimator); returns that height. */
    fun updateTonePosition(curTone: Double): Int {
        val point = findViewById<PriviNixToneLinesView>(R.id.toneLines).toneToY(curTone.toInt())
        post(TonePointAnimator(point, this))
        return point
    }

    /**
     * The sung tone matches the line: the window from the current time is added to the line's
     * matched ranges (ScoreRangeMergeConsumer), which the lines view draws as hit.
     */
    fun onToneMatched() {
        scoreDisposable?.dispose()
        scoreDisposable = toneViewModel?.observeToneLine(timeStamp)
            ?.subscribe(ScoreRangeMergeConsumer<MidiSegmentModel?>(this), ToneErrorConsumer<Throwable>())
    }

    /**
     * Stops subscriptions and the animator so they do not keep running against a detached view.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        scoreDisposable?.dispose()
        pitchDisposable?.dispose()
        animator?.cancel()
    }
}
