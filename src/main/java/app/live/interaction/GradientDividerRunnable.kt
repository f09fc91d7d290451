/*
 * Paints the divider view of a ToolbarMoreDialog with a horizontal linear gradient that is sized
 * from the view's measured dimensions.
 */
package app.live.interaction

import android.graphics.LinearGradient
import android.graphics.Shader
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.widget.CustomShaderRectView

class GradientDividerRunnable(private val owner: ToolbarMoreDialog) : Runnable {
    override fun run() {
        // This must run after the divider has been measured. Both end points sit at mid-height, so
        // the gradient runs left to right. The last two colors are equal, so the color stays the
        // same from 15% of the width to the right edge.
        owner.findViewById<CustomShaderRectView>(R.id.divider).setPaintShader(
            LinearGradient(
                0.0f,
                owner.findViewById<CustomShaderRectView>(R.id.divider).measuredHeight.toFloat() / 2,
                owner.findViewById<CustomShaderRectView>(R.id.divider).measuredWidth.toFloat(),
                owner.findViewById<CustomShaderRectView>(R.id.divider).measuredHeight.toFloat() / 2,
                intArrayOf(0xffffff, 0x33FFFFFF, 0x33FFFFFF),
                floatArrayOf(0.0f, 0.15f, 1.0f),
                Shader.TileMode.CLAMP))
    }
}
