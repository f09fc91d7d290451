/*
 * Returns, on each invoke, the digg barrage child found by id inside the given DiggBarrageView.
 */
package app.live.digg.animation

import com.bytedance.android.live.interactivity.R
import com.ss.ugc.live.barrage.view.BarrageLayout

class BarrageViewFinder(
    private val host: DiggBarrageView
) : Function0<BarrageLayout> {
    override fun invoke(): BarrageLayout {
        return host.findViewById(R.id.digg_barrage_view)
    }
}
