/*
 * As a Runnable, makes the widget's content view visible; it does nothing while the widget has no
 * content view.
 */
package app.live.sdk.feature.chatroom.vs.widget

import app.common.util.setVisibilityVisible
import com.bytedance.android.livesdk.chatroom.vs.widget.VSPaidBlockWidget

class ShowContentAction(private val widget: VSPaidBlockWidget) : Runnable {
    override fun run() {
        widget.contentView?.setVisibilityVisible()
    }
}
