/*
 * Draws its children clipped to one shared path, over an optional dark translucent fill whose
 * opacity can be scaled. The path is parsed and scaled once per process, so every instance clips
 * to the same pixel shape whatever its own size.
 */
package live.ui.overlay

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Path
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.graphics.PathParser
import app.common.util.ScreenUtils2
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

@SuppressLint("RestrictedApi")
class MaskedFrameLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        private val clipPath: Path

        init {
            // The path coordinates span 0 to 36 and are then multiplied by display density. At
            // density 3, for example, the clip covers 108 by 108 pixels from the view's top-left
            // corner.
            clipPath = PathParser.createPathFromPathData("M0 7.99818C0 3.5799 3.5799 0 7.99818 0C11.0318 0 14.5807 0 18 0C21.4193 0 24.9682 0 28.0018 0C32.4201 0 36 3.5799 36 7.99817C36 11.0318 36 14.5807 36 18C36 21.4193 36 24.9682 36 28.0018C36 32.4201 32.4201 36 28.0018 36C24.9682 36 21.4193 36 18 36C14.5807 36 11.0318 36 7.99818 36C3.5799 36 0 32.4201 0 28.0018C0 24.9682 0 21.4193 0 18C0 14.5807 0 11.0318 0 7.99818Z")
            val matrix = Matrix()
            val scale = ScreenUtils2.getContext().applicationContext.resources.displayMetrics.density
            matrix.setScale(scale, scale)
            clipPath.transform(matrix)
        }
    }

    var maskEnabled: Boolean = true
    var backgroundEnabled: Boolean = true
    var backgroundAlpha: Float = 1f

    override fun dispatchDraw(canvas: Canvas) {
        if (PatchProxy.proxy(arrayOf(canvas), this, changeQuickRedirect, false, 38503).isSupported) {
            return
        }
        if (maskEnabled) {
            // The clip is set before the fill, so both the fill and the children are limited to
            // the path.
            canvas.clipPath(clipPath)
        }
        if (backgroundEnabled) {
            // Alpha is 61 out of 255, scaled by backgroundAlpha and truncated; a backgroundAlpha
            // of 0.5 gives 30.
            var alpha: Float = 61f
            alpha *= backgroundAlpha
            canvas.drawARGB(alpha.toInt(), 21, 23, 34)
        }
        super.dispatchDraw(canvas)
    }
}
