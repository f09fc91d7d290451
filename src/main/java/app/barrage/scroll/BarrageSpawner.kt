/*
 * Spawns prepared barrages from the controller onto randomly chosen PathLane lanes on a timer that
 * update drives. addLanePath must be called before update, which picks a lane with
 * random.nextInt(paths.size). Release cancels the scheduled spawn, stops, frees each lane, then
 * releases the base.
 */
package app.barrage.scroll

import android.graphics.Path
import app.barrage.controller.BarrageController
import barrage.render.BarrageItem
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.ss.ugc.live.barrage.view.BarrageLayout
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.Random
import java.util.concurrent.TimeUnit

class BarrageSpawner(private val barrageLayout: BarrageLayout,
                     private val speed: Int) : BarrageController(barrageLayout) {
    private var pendingTask: Disposable? = null
    val paths = ArrayList<PathLane>()
    val random = Random()
    /**
     * Starting above 0.2 makes the first update spawn at once.
     */
    private var elapsed = 1f

    override fun getTotalCount(): Int {
        // fold starts from zero, so an empty paths list adds nothing.
        return super.getTotalCount() + paths.asSequence().map { it.getTotalCount() }.fold(0) { total, count -> total + count }
    }

    override fun update(runningBarrageList: MutableList<BarrageItem>, dt: Float) {
        // Scaled by speed; with speed 1000, a dt of 16 adds 0.016, so about 13 such frames pass
        // between rounds.
        elapsed += dt / speed
        if (elapsed > 0.2f) {
            // Skip this round depending on the configured animation density
            if (kotlin.random.Random.nextInt(1, 100) < LiveConfigSettingKeys.LIVE_DIGG_ANIM_DENSITY_PERCENT_OTHER.value * 100) {
                // Returning here skips the reset, so the next frame tries again.
                return
            }
            // Spawns one or two barrages per round.
            val max = random.nextInt(2) + 1
            var delay = 0L
            for (i in 0 until max) {
                // Only the first iteration has zero delay; later ones are scheduled, and
                // pendingTask keeps only the latest.
                if (delay <= 0) {
                    val prepared = takePreparedBarrage()
                    if (prepared != null) {
                        val whichPath = random.nextInt(paths.size)
                        paths[whichPath].addBarrage(prepared, false)
                    }
                } else {
                    pendingTask = AndroidSchedulers.mainThread().scheduleDirect(SpawnTask(this), delay, TimeUnit.MILLISECONDS)
                }
                // Gap is at least 200 ms; with speed 1000 and max 2, nextInt(100) stays below 200.
                delay += maxOf(200, random.nextInt((speed * 0.2f / max).toInt()).toLong())
            }
            elapsed = 0f
        }
    }

    /**
     * Adds a lane along [path]; the lane is also added to the layout so its barrages are drawn.
     */
    fun addLanePath(path: Path) {
        val lane = PathLane(barrageLayout, path, speed)
        paths.add(lane)
        // Also added to the layout so its barrages are drawn.
        barrageLayout.addBarrage(lane)
    }

    override fun release() {
        pendingTask?.dispose()
        stop()
        for (path in paths) {
            path.release()
        }
        super.release()
    }
}
