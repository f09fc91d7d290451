/*
 * Writes each Int value from the second collapse animator into the title view's layout width, then
 * requests layout. A null animation or a non-Int animated value returns early and leaves the width
 * unchanged.
 */
package app.live.discovery.inspector

import android.animation.ValueAnimator
import android.widget.LinearLayout
import android.widget.TextView
import com.bytedance.android.live.room.discovery.inspector.OfficialInspectorWidget

class SecondShrinkListener(private val view: TextView, private val widget: OfficialInspectorWidget, private val layout: LinearLayout, config: InspectorWidgetConfig) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator?) {
        // Goes through widget.animTextView, so the update is skipped when that reference is null.
        widget.animTextView?.layoutParams?.width = animation?.animatedValue as? Int ?: return
        widget.animTextView?.requestLayout()
    }
}
