/*
 * Toggles the align-parent-bottom rule on a view whose layout params are
 * RelativeLayout.LayoutParams, reassigning them so the change takes effect.
 */
package app.ktv.config

import android.view.View
import android.widget.RelativeLayout

fun alignViewBottom(view: View, enabled: Boolean) {
    val layoutParams = view.layoutParams
    if (layoutParams is RelativeLayout.LayoutParams) {
        // 12 is ALIGN_PARENT_BOTTOM, -1 is RelativeLayout.TRUE
        layoutParams.addRule(12, if (enabled) -1 else 0)
        view.layoutParams = layoutParams
    }
}
