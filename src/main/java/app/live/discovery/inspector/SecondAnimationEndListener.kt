/*
 * Runs when the stored second AnimatorSet ends, including after a cancel. It asks the widget to
 * replay only when the widget's shouldReplay flag is set, and otherwise does nothing more.
 */
package app.live.discovery.inspector

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.widget.LinearLayout
import android.widget.TextView
import com.bytedance.android.live.room.discovery.inspector.OfficialInspectorWidget

class SecondAnimationEndListener(private val view: TextView, private val widget: OfficialInspectorWidget, private val layout: LinearLayout, config: InspectorWidgetConfig) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator?) {
        super.onAnimationEnd(animation)
        // 第二次动画结束后，按标记决定是否重新播放
        if (widget.shouldReplay) {
            widget.replayAnimation()
        }
    }
}
