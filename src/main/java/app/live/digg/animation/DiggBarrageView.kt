/*
 * Overlay frame that inflates a barrage layout and animates it through an engine given ten
 * randomised rising curves. Construction inflates the layout and reads ids from an array resource.
 * It then has the inner helper fetch the layout, create and register the engine and add the paths.
 */
package app.live.digg.animation

import android.content.Context
import android.graphics.Path
import android.util.AttributeSet
import android.util.SparseArray
import android.view.View
import android.widget.FrameLayout
import app.common.util.ScreenUtils2
import app.common.util.CoroutineUtils
import app.digg.barrage.BarrageEngine
import app.overlay.ui.OverlayMarker
import com.bytedance.android.live.interactivity.R
import com.ss.ugc.live.barrage.view.BarrageLayout
import kotlin.random.Random

class DiggBarrageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    FrameLayout(context, null, defStyle), OverlayMarker {
    private val resourceIds = ArrayList<Int>()
    private val digger = DiggHelper()
    /**
     * Resolved through BarrageViewFinder, so it can only be read once the layout has been
     * inflated.
     */
    private val mBarrageLayout: BarrageLayout by CoroutineUtils.createLazy(BarrageViewFinder(this))

    init {
        SparseArray<Any>()
        // Must come before initializeIfNeeded, which reads mBarrageLayout and needs this child to
        // exist.
        View.inflate(context, R.layout.garvinia_layout_fake_digg_layout, this)
        val typedArray = context.resources.obtainTypedArray(R.array.garvinia_barrage)
        val length = typedArray.length()
        var i = 0
        while (i < length) {
            resourceIds.add(typedArray.getResourceId(i, 0))
            i++
        }
        typedArray.recycle()
        digger.initializeIfNeeded()
    }

    inner class DiggHelper : DiggBase() {

        fun initializeIfNeeded() {
            val barrageLayout = mBarrageLayout
            diggController = BarrageEngine(barrageLayout, 2000)
            barrageLayout.addBarrage(diggController)
            // Ten curved paths that rise from the bottom and drift slightly to either side
            for (i in 0 until 10) {
                // nextInt's upper bound is exclusive, so the offset runs from -10 to 9 pixels.
                val offset = Random.Default.nextInt(-10, 10)
                val controlSpread = ScreenUtils2.dpToPxInt(25.0f)
                val startX = ScreenUtils2.dpToPxInt(32.0f).toFloat()
                val path = Path()
                path.moveTo(startX, ScreenUtils2.dpToPxInt(120.0f).toFloat())
                val endX = startX + offset
                // If dpToPxInt gives 2 px per dp and the offset is -4, the path starts at
                // (64,240), bends toward (35,50) and ends at (60,70); controlSpread/2 is integer
                // division.
                path.quadTo(endX - controlSpread / 2, ScreenUtils2.dpToPxInt(25.0f).toFloat(), endX, ScreenUtils2.dpToPxInt(35.0f).toFloat())
                diggController.addPath(path)
            }
        }

        lateinit var diggController: BarrageEngine
    }

    abstract class DiggBase
}
