package live.sdk.shared.base.common.util

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

/**
 * Layout-param helpers for views about to be added to a FrameLayout.
 */
object LayoutUtils {

    /**
     * Sets [gravity] on the view's FrameLayout params, making FrameLayout params (wrap content, or
     * copied from the params it has) when it has none of that kind.
     */
    @JvmStatic
    fun setLayoutGravity(view: View, gravity: Int) {
        val params = view.layoutParams
        val frameParams = when (params) {
            is FrameLayout.LayoutParams -> params
            null -> FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            is ViewGroup.MarginLayoutParams -> FrameLayout.LayoutParams(params)
            else -> FrameLayout.LayoutParams(params)
        }
        frameParams.gravity = gravity
        view.layoutParams = frameParams
    }
}
