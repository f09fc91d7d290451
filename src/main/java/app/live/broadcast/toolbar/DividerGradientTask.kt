/*
 * Runnable that sets a horizontal linear gradient shader on the host dialog's divider, sized from
 * the divider's measured dimensions. It does nothing when the host has no divider.
 */
package app.live.broadcast.toolbar

import android.graphics.LinearGradient
import android.graphics.Shader
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.widget.CustomShaderRectView

class DividerGradientTask(private val host : LandscapeMoreDialog) : Runnable {
    override fun run() {
        host.divider?.let {

            // This holds the measured height, so halving it puts both gradient end points on the
            // vertical centre line. Measured sizes stay zero until layout has run.
            val mDividerWidth = host.findViewById<CustomShaderRectView>(R.id.divider).measuredHeight

            it.setPaintShader(
                LinearGradient(
                    0.0f,
                    mDividerWidth / 2f,
                    host.findViewById<CustomShaderRectView>(R.id.divider).measuredWidth.toFloat(),
                    mDividerWidth / 2f,
                    intArrayOf(0x00FFFFFF, 0x33FFFFFF, 0x33FFFFFF),
                    floatArrayOf(0.0f, 0.15f, 1.0f),
                    Shader.TileMode.CLAMP
                )
            )
        }
    }
}
