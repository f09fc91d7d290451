/*
 * Clears the widget's displayAnimator when the first expand-and-collapse AnimatorSet ends, so the
 * widget stops holding the set that InspectorAnimationStarter stored there; Android also calls
 * onAnimationEnd after a cancel.
 */
package app.live.discovery.inspector

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.widget.LinearLayout
import android.widget.TextView
import com.bytedance.android.live.room.discovery.inspector.OfficialInspectorWidget

class FirstAnimationEndListener(private val view: TextView, private val widget: OfficialInspectorWidget, private val layout: LinearLayout, config: InspectorWidgetConfig,) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator?) {
        super.onAnimationEnd(animation)
        // 动画结束后清除引用
        widget.displayAnimator = null
    }
}
