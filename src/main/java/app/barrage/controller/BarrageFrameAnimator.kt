/*
 * Runs one display tick per frame: it passes the frame's milliseconds to the controller's update,
 * then draws BarrageView2 directly or invalidates any other view.
 */
package app.barrage.controller

import app.observable.BarrageAnimator

/**
 * 弹幕 帧动画
 */
class BarrageFrameAnimator(
    val controller: BarrageController,
    name: String,
    fps: Int,
    duration: Int,
    infinite: Boolean
) : BarrageAnimator(name, fps, duration, infinite) {
    override fun onFrame(deltaMs: Float) {
        controller.update(controller.activeBarrages, deltaMs)
        (controller.barrageView as? app.barrage.view2.BarrageView2)?.drawBarrages() ?: controller.barrageView.invalidate()
    }
}
