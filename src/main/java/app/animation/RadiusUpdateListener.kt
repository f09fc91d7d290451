/*
 * Mirrors a Float-valued ValueAnimator onto the dot's floatValue each frame; animators of any
 * other value type make the cast throw.
 */
package app.animation

import app.live.digg.animation.DotAnimationView
import android.animation.ValueAnimator

/**
 * 收到更新值后写入 value 并请求重绘。
 */
class RadiusUpdateListener(private val bubble: DotAnimationView.Dot) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        bubble.floatValue = animation.animatedValue as Float
        bubble.view.invalidate() // 重要：请求重绘
    }
}
