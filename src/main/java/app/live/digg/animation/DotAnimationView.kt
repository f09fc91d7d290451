package app.live.digg.animation

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * The digg tap target that draws its floating dots; each dot's animators move its rect and
 * values, invalidate this view, and drop the dot from [dots] when they end.
 */
class DotAnimationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    @JvmField
    val dots: MutableList<Dot> = ArrayList()

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.RED }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        for (dot in ArrayList(dots)) {
            canvas.drawOval(dot.rect, paint)
        }
    }

    /**
     * One animated dot of [owner]: its drawn rect and the values its animators write.
     */
    class Dot(@JvmField val owner: DotAnimationView) {
        @JvmField
        val rect = RectF()

        @JvmField
        val bounds = RectF()

        @JvmField
        var floatValue = 0f

        @JvmField
        var intValue = 0

        @JvmField
        var fieldValue = 0f

        @JvmField
        var progress = 0f

        @JvmField
        var value = 0

        val outer: DotAnimationView
            get() = owner

        val view: View
            get() = owner
    }
}
