/*
 * When run, sets the widget's hasCustomBitmaps flag to true and does nothing else.
 */
package app.digg.subscriber

import com.bytedance.android.livesdk.interactivity.like.DiggWidget
import io.reactivex.functions.Action

class MarkDoneAction(private val widget: DiggWidget) : Action {
    override fun run() {
        widget.hasCustomBitmaps = true
    }

}
