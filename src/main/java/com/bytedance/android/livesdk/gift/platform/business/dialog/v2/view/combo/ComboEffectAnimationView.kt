/*
 * Runs a repeating timer whose ticks each add a Lottie view and post ComboEffectRunnable with an
 * animation file chosen from the current combo count. updateCombo stores the count but only
 * changes the timer at 0 (stop), 1 (start with a 2000 ms period) and 1315 (restart with a 1000 ms
 * period). Any other count only changes which file the next tick picks.
 */
package com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view.combo

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.gift.combo.wave.ComboEffectRunnable
import app.ui.util.IntervalTimer
import com.airbnb.lottie.LottieAnimationView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class ComboEffectAnimationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs, 0) {

    var disposable: Disposable? = null
    /**
     * Read by addEffect on each tick, and by onAttachedToWindow to choose the period.
     */
    var combo: Int = 0

    fun updateCombo(combo: Int) {
        this.combo = combo
        when (combo) {
            0 -> disposable?.dispose()
            1 -> {
                scheduleEffect(2000)
            }
            1315 -> scheduleEffect(1000)
        }
    }

    fun scheduleEffect(interval: Long) {
        disposable?.dispose()
        disposable = IntervalTimer.interval(0, interval, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ addEffect() }, {

            }, {})
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A loop stopped by a detach starts again while the combo is still running.
        if (combo != 0 && disposable?.isDisposed == true) {
            // A null disposable does not restart here, so only a timer that existed and was
            // disposed comes back.
            scheduleEffect(if (combo >= 1315) 1000 else 2000)
        }
    }

    override fun onDetachedFromWindow() {
        disposable?.dispose()
        super.onDetachedFromWindow()
    }

    private fun addEffect() {
        // Example: combo 100 picks level2 and 700 picks level4. Any count above 1314, or outside
        // every listed range, also uses level4.
        val animationName = when (combo) {
            1 -> "combo/garvinia_gift_combo_effect_level1.json"
            in 2..66 -> "combo/garvinia_gift_combo_effect_level1.json"
            in 67..188 -> "combo/garvinia_gift_combo_effect_level2.json"
            in 189..520 -> "combo/garvinia_gift_combo_effect_level3.json"
            in 521..1314 -> "combo/garvinia_gift_combo_effect_level4.json"
            else -> "combo/garvinia_gift_combo_effect_level4.json"
        }

        val animationView = LottieAnimationView(context)
        addView(animationView)

        post(ComboEffectRunnable(this, animationView, animationName))
    }
}
