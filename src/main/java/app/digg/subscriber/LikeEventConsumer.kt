/*
 * Passes each accepted event to the widget's landscape margin handler; the event must be a
 * LandscapeRootViewChangeEvent.
 */
package app.digg.subscriber

import app.live.events.LandscapeRootViewChangeEvent
import com.bytedance.android.livesdk.interactivity.like.DiggWidget
import io.reactivex.functions.Consumer

class LikeEventConsumer(private val widget: com.bytedance.android.livesdk.interactivity.like.DiggWidget) : Consumer<Any> {
    override fun accept(t: Any) {
        widget.onLandscapeMarginChanged(t as LandscapeRootViewChangeEvent)
    }
}
