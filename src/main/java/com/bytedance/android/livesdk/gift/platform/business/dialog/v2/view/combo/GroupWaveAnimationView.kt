/*
 * Emits single expanding ripples on demand. Each addWave adds a centred 94x44 dp view at half
 * alpha, then animates it to transparent at 1.2x scale over 500 ms. GroupWaveRemoveListener
 * receives both this container and the ripple. clearWaves drops every ripple at once, including
 * any still mid-animation.
 */
package com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view.combo

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import app.common.util.ScreenUtils2
import app.gift.combo.wave.GroupWaveRemoveListener
import com.bytedance.android.live.gift.R

class GroupWaveAnimationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs, 0) {

    fun addWave() {
        val view = View(context)
            .also {
                it.setBackgroundResource(R.drawable.garvinia_gift_group_wave)
                val layoutParams = LayoutParams(
                    ScreenUtils2.dpToPxInt(94F),
                    ScreenUtils2.dpToPxInt(44F)
                )
                layoutParams.gravity = Gravity.CENTER
                it.layoutParams = layoutParams

                it.alpha = 0.5F
                addView(it)
            }
        // The ripple is added before animate(), so it is attached when the 500 ms animation
        // begins.
        view.animate()
            .alpha(0F)
            .scaleX(1.2F)
            .scaleY(1.2F)
            .setDuration(500)
            .setListener(GroupWaveRemoveListener(this, view))
            .start()
    }

    fun clearWaves() {
        removeAllViews()
    }
}
