/*
 * Moves image barrages along one path, with a progress value from 0 to 1 kept for each running
 * barrage. Each update first moves and fades the running barrages and removes finished ones. It
 * then places every newly prepared barrage at the start of the path. progressList stays
 * index-aligned with the running list, so adding to or removing from one must do the same to the
 * other.
 */
package app.barrage.scroll

import android.graphics.Path
import android.graphics.PathMeasure
import app.barrage.controller.BarrageController
import barrage.render.BarrageItem
import com.ss.ugc.live.barrage.view.BarrageLayout

class PathLane(barrageView: BarrageLayout,
               path: Path,
               private val speed: Int) : BarrageController(barrageView) {
    private val pathMeasure = PathMeasure().apply {
        setPath(path, false)
    }
    /**
     * Holds the path's start point. New barrages are placed there.
     */
    private val position = FloatArray(2)
    private val progressList = ArrayList<Float>()

    init {
        pathMeasure.getPosTan(0f, position, null)
    }

    override fun startBarrage(barrage: BarrageItem) {
        startAnimator()
    }

    override fun update(runningBarrageList: MutableList<BarrageItem>, dt: Float) {
        // Progress gained per update, so speed is the time a barrage takes to cross the whole
        // path.
        val grad = dt / speed
        val itr: MutableIterator<BarrageItem> = runningBarrageList.iterator()
        val progressItr: MutableListIterator<Float> = progressList.listIterator()
        while (itr.hasNext()) {
            val barrage = itr.next()
            val progress = progressItr.next()
            if (barrage is ImageBarrage) {
                val currentPos = FloatArray(2)
                val nextPos = FloatArray(2)
                // Bounds are moved by the gap between the current and next path points, not set to
                // a point. This keeps any offset the barrage already has.
                pathMeasure.getPosTan(pathMeasure.length * progress, currentPos, null)
                pathMeasure.getPosTan(pathMeasure.length * (progress + grad), nextPos, null)
                barrage.bounds.run {
                    top += (nextPos[1] - currentPos[1])
                    bottom += (nextPos[1] - currentPos[1])
                    left += (nextPos[0] - currentPos[0])
                    right += (nextPos[0] - currentPos[0])
                }
                val next = progress + grad
                // Fade out over the last quarter of the path
                if (next > 0.75f) {
                    // Example: next 0.75 gives 153, which matches the starting alpha, and next 0.9
                    // gives 61.
                    barrage.alpha = (612f * (1f - progress - grad)).toInt()
                }
                if (next < 0.2f || barrage.scale2 <= 0.8f) {
                    // Grows from 0.36 at the start and reaches the 0.8 cap at about 0.14 progress.
                    barrage.scale2 = (next * 3.2f + 0.36f).coerceIn(0.0f, 0.8f)
                } else {
                    barrage.scale2 = 0.8f
                }
                // A barrage is removed when it reaches the end of the path or becomes fully
                // transparent. Removing it from both lists keeps them aligned.
                if (next >= 1f) {
                    itr.remove()
                    progressItr.remove()
                } else if (barrage.alpha == 0) {
                    itr.remove()
                    progressItr.remove()
                } else {
                    progressItr.set(next)
                }
            }
        }
        while (true) {
            val prepared = takePreparedBarrage()
            if (prepared == null) {
                break
            } else {
                // Barrages that are not images are taken from the queue but never added.
                if (prepared is ImageBarrage) {
                    val width = prepared.bounds.width()
                    val height = prepared.bounds.height()
                    prepared.bounds.apply {
                        left = position[0]
                        right = left + width
                        top = position[1]
                        bottom = top + height
                    }
                    // Matches the scale formula at progress 0, so growth starts without a jump.
                    prepared.scale2 = 0.36f
                    runningBarrageList.add(prepared)
                    progressList.add(0f)
                }
            }
        }
    }

    override fun release() {
        stop()
        // Clears the progress values so they cannot be applied to a later list.
        progressList.clear()
        super.release()
    }
}
