/*
 * When run, moves the tone-point image to a target y by animating its translationY from the last
 * recorded y over 100 ms.
 */
package app.ktv.anchor.lyrics.tone

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.widget.ImageView
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.live.core.anim.LiveDegradeFpsAnimator
import com.bytedance.android.livesdk.ktvimpl.R
import com.bytedance.android.livesdk.ktvimpl.privinix.v2.anchor.view.midi.KtvMidiView

class TonePointAnimator(
        private val point: Int, private val midiView: KtvMidiView
    ) : Runnable {

    override fun run() {
        // Skips the update while an earlier animation is still running, so fast pitch changes drop
        // targets in between instead of restarting the motion.
        if (midiView.animator == null || !midiView.animator!!.isRunning) {
            if (midiView.tonePointY != point.toFloat()) {
                // With the performance setting on, a lower-frame-rate animator is used; otherwise
                // a plain ObjectAnimator. Both animate the same property over the same range.
                midiView.animator =
                    if (LiveSettingKeys.LIVE_KTV_PERFORMANCE_OPT.value) LiveDegradeFpsAnimator.ofFloat(
                        midiView.findViewById<ImageView>(R.id.tonePoint),
                        "translationY",
                        midiView.tonePointY,
                        point.toFloat()
                    ).setFpsConfig(2) else ObjectAnimator.ofFloat(
                        midiView.findViewById<ImageView>(R.id.tonePoint),
                        "translationY",
                        midiView.tonePointY,
                        point.toFloat()
                    )
                if (midiView.animator != null) {
                    midiView.animator?.setDuration(100)
                }
                if (midiView.animator != null) {
                    midiView.animator?.start()
                }
                // Recorded when the animation starts, not when it ends, so the next run measures
                // from this target.
                midiView.tonePointY = point.toFloat()
            }
        }
    }
}
