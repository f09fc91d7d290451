package app.live.sdk.base.ui.util

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

object ViewUtils {

    @JvmStatic
    fun setLayoutGravity(view: View, gravity: Int) {
        val params = view.layoutParams ?: return
        when (params) {
            is FrameLayout.LayoutParams -> params.gravity = gravity
            is LinearLayout.LayoutParams -> params.gravity = gravity
            else -> return
        }
        view.layoutParams = params
    }

    @JvmStatic
    fun setLayoutMarginLeft(view: View, margin: Int) {
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        params.leftMargin = margin
        view.layoutParams = params
    }
}
