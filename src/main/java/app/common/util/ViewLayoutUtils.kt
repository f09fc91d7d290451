package app.common.util

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

object ViewLayoutUtils {

    /** Clips [view] to a rounded rectangle with corners of [radius] pixels. */
    @JvmStatic
    fun setCornerRadius(view: View, radius: Int) {
        view.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(v: View, outline: Outline) {
                outline.setRoundRect(0, 0, v.width, v.height, radius.toFloat())
            }
        }
        view.clipToOutline = true
    }
}
