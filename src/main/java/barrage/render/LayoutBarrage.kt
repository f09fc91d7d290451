/*
 * A view-rendered item that reports itself as multi-line on the given lines. It counts as settled
 * once its right edge plus distance passes maxWidth: right 900, distance 200 and maxWidth 1080
 * make it settled.
 */
package barrage.render

import android.view.View
import app.barrage.controller.BarrageController2.MultiLineBarrage
import app.barrage.controller.BarrageController2.Settleable

open class LayoutBarrage(
    view: View, override val distance: Int, override val maxWidth: Int,
    var displayLines: IntArray, config: Config = Config()
) : ViewBarrage(view, config), MultiLineBarrage, Settleable {

    override val isSettled: Boolean
        get() = bounds.right + distance > maxWidth

    override val isMultiLine: Boolean
        get() = true

    override val lines: IntArray
        get() = displayLines

}
