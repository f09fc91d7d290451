package app.live.discovery.inspector

import android.animation.ValueAnimator
import android.widget.LinearLayout
import android.widget.TextView
import com.bytedance.android.live.room.discovery.inspector.OfficialInspectorWidget

class GrowWidthListener(private val view: TextView, private val widget: OfficialInspectorWidget, private val layout: LinearLayout, config: InspectorWidgetConfig) : ValueAnimator.AnimatorUpdateListener {
    /**
     * Widens the title each frame toward the captured width; a null or non-Int value leaves the
     * width unchanged.
     */
    override fun onAnimationUpdate(animation: ValueAnimator?) {
        // Uses widget.animTextView rather than the passed view, so nothing happens once the widget
        // drops it.
        widget.animTextView?.layoutParams?.width = animation?.animatedValue as? Int ?: return
        widget.animTextView?.requestLayout()
    }
}
