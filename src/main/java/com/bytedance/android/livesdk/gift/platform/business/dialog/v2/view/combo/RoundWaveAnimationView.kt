/*
 * Emits expanding, fading wave views from the centre of this view on a 500 ms timer whose ticks go
 * to RoundWaveTickConsumer. stopWave ends the timer. release also removes every child, cutting off
 * waves that are still animating. Detach stops the timer and remembers whether it was running, so
 * that attach can restart it.
 */
package com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view.combo

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import app.common.util.ScreenUtils2
import app.gift.combo.wave.RoundWaveTickConsumer
import app.gift.combo.wave.RoundWaveRemoveListener
import app.ui.util.IntervalTimer
import com.bytedance.android.live.gift.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class RoundWaveAnimationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs, 0) {

    var disposable: Disposable? = null
    private var resumeOnAttach = false

    fun addWave() {
        val view = View(context)
            .also {
                it.setBackgroundResource(R.drawable.garvinia_gift_combo_wave)
                val layoutParams = LayoutParams(
                    ScreenUtils2.dpToPxInt(80F),
                    ScreenUtils2.dpToPxInt(80F)
                )
                layoutParams.gravity = Gravity.CENTER
                it.layoutParams = layoutParams

                // Each wave starts 80 dp square at 0.6 alpha. Over 1000 ms it grows to 1.7 times
                // that size, about 136 dp, while fading to 0.
                it.alpha = 0.6F
                addView(it)
            }
        view.animate()
            .alpha(0F)
            .scaleX(1.7F)
            .scaleY(1.7F)
            .setDuration(1000)
            .setListener(RoundWaveRemoveListener(this, view))
            .start()
    }

    fun startWave() {
        // Disposing first keeps repeated calls from running parallel timers.
        disposable?.dispose()
        disposable = IntervalTimer.interval(0, 500, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(RoundWaveTickConsumer(this))
    }

    fun stopWave() {
        resumeOnAttach = false
        disposable?.dispose()
    }

    fun release() {
        resumeOnAttach = false
        disposable?.dispose()
        // Unlike stopWave, this also clears waves that are still animating, at once.
        removeAllViews()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A wave stopped by a detach starts again, unless it was stopped or released meanwhile.
        if (resumeOnAttach) startWave()
        resumeOnAttach = false
    }

    override fun onDetachedFromWindow() {
        // Read before the dispose below, so a running timer is recorded as one to resume.
        resumeOnAttach = disposable?.isDisposed == false
        disposable?.dispose()
        super.onDetachedFromWindow()
    }
}
