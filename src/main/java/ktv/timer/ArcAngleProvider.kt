/*
 * Turns the timer view's stroke width into the degrees it spans along a circle as wide as the
 * view.
 */
package ktv.timer

import com.bytedance.android.livesdk.ktvimpl.base.timer.CircleTimerView

class ArcAngleProvider(private val timerView: CircleTimerView) : () -> Float {

    override fun invoke(): Float {
        val timerStroke = timerView.strokeWidth
        val circleLength = timerView.width * Math.PI

        // 计算描边宽度在周长上对应的角度
        return (timerStroke / circleLength * 360f).toFloat()
    }

}
