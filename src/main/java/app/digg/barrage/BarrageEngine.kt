/*
 * Drives a barrage controller that, as frame time accumulates, schedules one or two
 * BarrageDispatchTask posts on the main looper and also owns a list of path animators. update
 * turns deltaTime into a fraction of duration; once that fraction passes 0.2 it may skip the round
 * at random or post staggered tasks and reset. addPath creates each animator with this engine's
 * animator settings, keeps it and adds it to the layout. getTotalCount and release both cover the
 * engine plus every added animator.
 */
package app.digg.barrage

import android.graphics.Path
import android.os.Handler
import android.os.Looper
import barrage.render.BarrageItem
import app.barrage.controller.BarrageController
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.ss.ugc.live.barrage.view.BarrageLayout
import java.util.Random

class BarrageEngine(private val layout: BarrageLayout, private var duration: Int) : BarrageController(layout) {

    val barrages = ArrayList<PathBarrageAnimator>()
    val random = Random()
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Starting at 1 makes the first update pass the 0.2 threshold at once.
     */
    var progress = 1f

    init { useFrameAnimator = LiveConfigSettingKeys.LIVE_BARRAGE_ENGINE_USE_FRAME_ANIMATOR.value }

    init {

        valueAnimatorEnabled = LiveConfigSettingKeys.LIVE_VALUE_ANIM_CAN_FALLBACK_TO_FRAME.value
    }

    override fun getTotalCount(): Int {
        // fold starts from zero, so an empty barrages list adds nothing.
        return super.getTotalCount() + barrages.asSequence().map { it.getTotalCount() }.fold(0) { acc, count -> acc + count }
    }

    override fun update(runningBarrageList: MutableList<BarrageItem>, deltaTime: Float) {
        // With duration 1000 and deltaTime 16, progress grows by 0.016 per frame, so after a reset
        // about 13 frames pass before the next round.
        val s = deltaTime / duration
        progress += s

        // A skipped round leaves progress unreset, so the following frame tries again.
        if (progress > 0.2f) {
            // Skip this round with the configured density probability.
            if (kotlin.random.Random.nextInt(1, 100) < LiveConfigSettingKeys.LIVE_DIGG_ANIM_DENSITY_PERCENT_OTHER.value * 100) return
            val count = random.nextInt(2) + 1
            var delay: Long = 0
            for (i in 0 until count) {
                if (delay <= 0) {
                    handler.post(BarrageDispatchTask(this))
                } else {
                    handler.postDelayed(BarrageDispatchTask(this), delay)
                }
                // With duration 1000 and count 2 the random bound is 100, so the 200 floor always
                // wins and the second task runs 200 ms later.
                delay += maxOf(200, random.nextInt((duration * 0.2f / count).toInt())).toLong()
            }
            progress = .0f
        }
    }

    override fun release() {
        // Dropping pending posts first keeps queued dispatch tasks from running after release.
        handler.removeCallbacksAndMessages(null)
        stop()
        barrages.forEach(BarrageController::release)
        super.release()
    }

    /** Lets [BarrageDispatchTask] take the next queued barrage of this controller. */
    fun pollPreparedBarrage(): BarrageItem? = takePreparedBarrage()

    fun addPath(path: Path) {
        val animator = PathBarrageAnimator(layout, path, duration)
        if (useFrameAnimator) animator.useFrameAnimator = true
        animator.valueAnimatorEnabled = LiveConfigSettingKeys.LIVE_VALUE_ANIM_CAN_FALLBACK_TO_FRAME.value
        barrages.add(animator)
        layout.addBarrage(animator)
    }
}
