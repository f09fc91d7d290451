/*
 * Barrage click callback that passes each accepted click and its point to the handler. After a
 * click it ignores further clicks until a runnable posted on the view 500 ms later re-arms it.
 */
package app.danmaku.vs.ui

import android.graphics.PointF
import android.view.View
import barrage.render.BarrageItem

class TouchClickListener(
    private val view: View,
    private val onClickMethod: (BarrageItem, PointF) -> Unit
) : BarrageItem.Callback2 {

    private var ready: Boolean = true

    // Re-enables click handling once the delay has passed
    private val resetRunnable = Runnable { ready = true }

    override fun onClick(
        barrage: BarrageItem,
        x: Float,
        y: Float
    ) {
        // A click that arrives while ready is false returns here without calling the handler.
        if (ready) {
            ready = false
        } else {
            return
        }
        onClickMethod(barrage, PointF(x, y))
        view.postDelayed(resetRunnable, 500)
    }
}
