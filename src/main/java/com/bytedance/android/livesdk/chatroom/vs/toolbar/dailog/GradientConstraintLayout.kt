/*
 * Draws a horizontal black gradient across the layout's full bounds, beneath its children. The
 * shader is built once in the companion object, shared by every instance, and set on each
 * instance's paint at construction.
 */
package com.bytedance.android.livesdk.chatroom.vs.toolbar.dailog

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.util.DisplayUtils
import app.common.util.dpToPx

/**
 * @Fqn com.bytedance.android.livesdk.chatroom.vs.toolbar.dailog.GradientConstraintLayout
 */
internal class GradientConstraintLayout constructor(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs, 0) {
    val paint = Paint()

    init {
        // ViewGroups skip onDraw by default, so without this the gradient is never painted.
        setWillNotDraw(false)
        paint.shader = gradient
    }

    // Paints the horizontal dark gradient behind the children
    override fun onDraw(canvas: Canvas?) {
        canvas?.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)
        super.onDraw(canvas)
    }

    companion object {
        /**
         * Alpha rises from 0 at x = 0 to 242 of 255 at 82.69% of 493 dp, about 408 dp. CLAMP keeps
         * that last colour from there to the right edge, however wide the view is.
         */
        private val gradient: LinearGradient = LinearGradient(
            0F,
            0F,
            493.dpToPx().toFloat(),
            0F,
            intArrayOf(
                0,
                Color.argb(102, 0, 0, 0),
                Color.argb(179, 0, 0, 0),
                Color.argb(217, 0, 0, 0),
                Color.argb(230, 0, 0, 0),
                Color.argb(242, 0, 0, 0),
            ),
            floatArrayOf(0.0f, 0.1443f, 0.2619f, 0.4235f, 0.5907f, 0.8269f),
            Shader.TileMode.CLAMP
        )
    }
}
