package app.live.vs.listener

import com.bytedance.android.livesdk.chatroom.vs.widget.VSPaidBlockWidget

class PaidBlockRefreshRunnable(private val widgetListener: VSPaidBlockWidget.WidgetListener) : Runnable {
    override fun run() {
        // Rechecks rights on the widget held by the listener.
        VSPaidBlockWidget.checkRight(widgetListener.widget)
    }
}
