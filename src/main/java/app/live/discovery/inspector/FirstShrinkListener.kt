package app.live.discovery.inspector

import android.animation.ValueAnimator
import android.widget.LinearLayout
import android.widget.TextView
import com.bytedance.android.live.room.discovery.inspector.OfficialInspectorWidget

class FirstShrinkListener(
    private val view: TextView,
    private val widget: OfficialInspectorWidget,
    private val layout: LinearLayout,
    config: InspectorWidgetConfig,
) : ValueAnimator.AnimatorUpdateListener {
    /**
     * Sets the title width in pixels per frame; a non-Int or null value skips the frame without
     * touching the layout.
     */
    override fun onAnimationUpdate(animation: ValueAnimator?) {
        // Writes through widget.animTextView, not the constructor view, so a cleared title view makes
        // the update a no-op.
        widget.animTextView?.layoutParams?.width = animation?.animatedValue as? Int ?: return
        widget.animTextView?.requestLayout()
    }
}
