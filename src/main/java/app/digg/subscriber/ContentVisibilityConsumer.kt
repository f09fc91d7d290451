/*
 * Hides the widget's content view while the interaction state is resumed and shows it otherwise,
 * but only while the widget's view is valid.
 */
package app.digg.subscriber

import app.common.util.visibleOrGone
import app.live.events.InteractionState
import io.reactivex.functions.Consumer

class ContentVisibilityConsumer(private val widget: com.bytedance.android.livesdk.interactivity.like.DiggWidget) : Consumer<Any> {
    override fun accept(t: Any) {
        val event = t as InteractionState
        if (widget.isViewValid) {
            widget.contentView.visibleOrGone(!event.resumed)
        }
    }
}
