/*
 * Adds one wave to the RoundWaveAnimationView for each Long it receives. The value itself is
 * ignored, so the stream's timing sets how often waves appear.
 */
package app.gift.combo.wave

import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view.combo.RoundWaveAnimationView
import io.reactivex.functions.Consumer

/**
 * 圆环波浪动画Tick消费者
 */
internal class RoundWaveTickConsumer(private val waveView: RoundWaveAnimationView) :
        Consumer<Long> {
    override fun accept(t: Long) {
        waveView.addWave()
    }
}
