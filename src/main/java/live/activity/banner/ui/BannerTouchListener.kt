/*
 * Passes each touch on the banner view to the widget's gesture detector, so gestures are seen
 * without being consumed.
 */
package live.activity.banner.ui

import android.view.MotionEvent
import android.view.View
import com.bytedance.android.livesdk.chatroom.viewmodule.activity.banner.base.BaseBannerWidget

class BannerTouchListener(private val widget: BaseBannerWidget<*>) :View.OnTouchListener{
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        widget.gestureDetector.onTouchEvent(event)
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false
    }
}
