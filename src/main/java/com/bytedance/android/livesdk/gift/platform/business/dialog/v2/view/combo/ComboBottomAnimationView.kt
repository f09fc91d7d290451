/*
 * Drives a combo background and repeating Lottie effects from the count passed to onComboChanged.
 * Below 188 everything is reset. From 188 to 520 the background, once measured, slides up in
 * proportion to the count. At 520, and again at 1314, a timer is started whose ticks each add a
 * new Lottie view to the effect container. The started flags let each stage start once until a
 * reset, and the attach and detach hooks stop and restart the timer based on those flags.
 */
package com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view.combo

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.gift.combo.wave.ComboBottomEffectRunnable
import app.ui.util.IntervalTimer
import com.airbnb.lottie.LottieAnimationView
import com.bytedance.android.live.gift.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class ComboBottomAnimationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs, 0) {

    init {
        LayoutInflater.from(context).inflate(R.layout.garvinia_base_gift_combo_bottom_animation_view, this)
    }

    private var disposable: Disposable? = null
    private var firstEffectStarted: Boolean = false
    private var secondEffectStarted: Boolean = false
    /**
     * Set only inside the posted block, after the background has been laid out and its height is
     * known; until then bottomHeight stays 0.
     */
    private var bottomReady: Boolean = false
    private var bottomHeight: Float = 0F

    fun onComboChanged(combo: Int) {
        // A count below 188 clears the flags, so a later climb past 520 and 1314 starts each stage
        // again.
        if (combo < 188) {
            disposable?.dispose()
            firstEffectStarted = false
            secondEffectStarted = false
            bottomReady = false

            findViewById<FrameLayout>(R.id.combo_bottom_effect_container)?.removeAllViews()
            findViewById<View>(R.id.combo_bottom_bg)?.visibility = View.INVISIBLE
            findViewById<View>(R.id.combo_bottom_bg)?.translationY = 0F
        } else if (combo in 188..520) {
            if (!bottomReady) {
                // post defers reading the height until after layout. On the first in-range call
                // bottomHeight is still 0, so the line below sets translationY to 0. The posted
                // block then moves the background down by its full height until the next call.
                findViewById<View>(R.id.combo_bottom_bg)?.let { bottomBg ->
                    bottomBg.post {
                        bottomReady = true
                        bottomHeight = bottomBg.height.toFloat()
                        bottomBg.translationY = bottomHeight
                        bottomBg.visibility = View.VISIBLE
                    }
                }
            }

            // slide the background up as the combo goes from 188 to 520
            val offset = (combo - 188) / 332F
            // Example: with a height of 200 px, combo 354 gives offset 0.5 and translationY 100,
            // and combo 520 gives 0, fully shown.
            val translationY = bottomHeight - (offset * bottomHeight)
            findViewById<View>(R.id.combo_bottom_bg)?.translationY = translationY
        }

        // This runs after either branch above, so 520 both finishes the slide and starts the first
        // stage. The second stage needs the first to have started, so a jump straight past 1314
        // starts only the first stage on that call.
        if (!firstEffectStarted && combo >= 520) {
            // 第一次播放
            firstEffectStarted = true
            scheduleEffect(3000L)
        } else if (firstEffectStarted && !secondEffectStarted && combo >= 1314) {
            // 切换动画
            secondEffectStarted = true
            scheduleEffect(2000L)
        }
    }

    fun scheduleEffect(interval: Long) {
        // Disposing first keeps a single timer when switching from the 3000 ms period to the 2000
        // ms one.
        disposable?.dispose()
        disposable = IntervalTimer.interval(0, interval, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                val animationView = LottieAnimationView(context)
                findViewById<FrameLayout>(R.id.combo_bottom_effect_container)
                    ?.addView(animationView)

                post(ComboBottomEffectRunnable(this, animationView))

                animationView.playAnimation()
            }, {

            }, {})
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // isDisposed != false is also true when no timer was ever created, so any started stage
        // restarts with the period of the latest stage.
        if (firstEffectStarted && disposable?.isDisposed != false) {
            scheduleEffect(if (secondEffectStarted) 2000L else 3000L)
        }
    }

    override fun onDetachedFromWindow() {
        disposable?.dispose()
        super.onDetachedFromWindow()
    }
}
