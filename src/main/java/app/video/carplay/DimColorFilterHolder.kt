/*
 * Shares one color filter that dims red, green and blue while keeping alpha, built once when the
 * object is first used.
 */
package app.video.carplay

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import com.meituan.robust.ChangeQuickRedirect

object DimColorFilterHolder {
    @JvmField
    val colorMatrix: ColorMatrix = ColorMatrix()

    @JvmField
    val colorFilter: ColorMatrixColorFilter

    init {
        val scale = 0.8f
        // Scale 0.8 maps a channel value of 200 to 160; the alpha factor of 1 keeps opacity
        // unchanged.
        colorMatrix.setScale(scale, scale, scale, 1f)
        colorFilter = ColorMatrixColorFilter(colorMatrix)
    }

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
