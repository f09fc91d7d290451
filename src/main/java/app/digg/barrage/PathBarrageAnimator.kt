/*
 * Moves barrages along one fixed Path. progressList holds a progress fraction for each running
 * barrage, in the same order as the running list. Each update advances every barrage by
 * deltaTime/duration of the path length and shifts its bounds by the change in path position. It
 * also grows the barrage's scale early, fades it late, and drops it at the end of the path or when
 * it is fully faded. Barrages queued since the last update are then placed at the path start with
 * progress 0.
 */
package app.digg.barrage

import android.graphics.Path
import android.graphics.PathMeasure
import barrage.render.BarrageItem
import app.barrage.controller.BarrageController
import com.ss.ugc.live.barrage.view.BarrageLayout

class PathBarrageAnimator(barrageView: BarrageLayout, path: Path, private val duration: Int) : BarrageController(barrageView) {
    private val pathMeasure: PathMeasure
    private val position = FloatArray(2)
    private val progressList = ArrayList<Float>()

    init {
        pathMeasure = PathMeasure()
        pathMeasure.setPath(path, false)
        // Caches the path's start point, which is where new barrages are spawned.
        pathMeasure.getPosTan(0f, position, null)
    }

    override fun startBarrage(barrage: BarrageItem) {
        startAnimator()
    }

    override fun update(runningBarrageList: MutableList<BarrageItem>, deltaTime: Float) {
        val s = deltaTime / duration
        val barrageIterator = runningBarrageList.iterator()
        val progressIterator = progressList.listIterator()
        while (barrageIterator.hasNext()) {
            val baseBarrage = barrageIterator.next()
            // The progress is read before the type check, so both iterators stay in step even when
            // a barrage is skipped.
            val last = progressIterator.next()
            val barrage = baseBarrage as? ScaledBarrageItem ?: continue
            val oldPos = FloatArray(2)
            val newPos = FloatArray(2)
            pathMeasure.getPosTan(pathMeasure.length * last, oldPos, null)
            val current = last + s
            pathMeasure.getPosTan(pathMeasure.length * current, newPos, null)
            // Bounds are shifted by the position delta rather than set, so the barrage keeps its
            // offset from the spawn point.
            barrage.bounds.top += newPos[1] - oldPos[1]
            barrage.bounds.bottom += newPos[1] - oldPos[1]
            barrage.bounds.left += newPos[0] - oldPos[0]
            barrage.bounds.right += newPos[0] - oldPos[0]
            if (current > 0.75f) {
                // The fade goes from 153 at progress 0.75 down to 0 at 1. For example, last 0.8
                // and s 0.02 give 0.18 × 612, which is 110.
                barrage.alpha = ((1 - last - s) * 612).toInt()
            }
            // Scale grows as 0.36 + 3.2 × progress and reaches the 0.8 cap at progress 0.1375. For
            // example, progress 0.05 gives 0.52. From 0.2 on, it stays at 0.8.
            if (current >= 0.2f && barrage.scale3 > 0.8f) {
                barrage.scale3 = 0.8f
            } else {
                barrage.scale3 = (0.36f + 3.2f * current).coerceIn(0f, 0.8f)
            }
            // Both lists are removed from together so that their indexes stay aligned.
            if (current >= 1) {
                barrageIterator.remove()
                progressIterator.remove()
            } else if (barrage.alpha == 0) {
                barrageIterator.remove()
                progressIterator.remove()
            } else {
                progressIterator.set(current)
            }
        }
        while (true) {
            val baseBarrage = takePreparedBarrage() ?: break
            // A queued item that is not a ScaledBarrageItem has already been taken off the queue,
            // so it is dropped here.
            val barrage = baseBarrage as? ScaledBarrageItem ?: continue
            val width = barrage.bounds.width()
            val height = barrage.bounds.height()
            barrage.bounds.left = position[0]
            barrage.bounds.right = barrage.bounds.left + width
            barrage.bounds.top = position[1]
            barrage.bounds.bottom = barrage.bounds.top + height
            barrage.scale3 = 0.36f // 0.6的0.6倍
            runningBarrageList.add(barrage)
            progressList.add(0f)
        }
    }

    override fun release() {
        stop()
        progressList.clear()
        super.release()
    }
}
