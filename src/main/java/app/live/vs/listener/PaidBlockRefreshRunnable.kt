/*
 * Runnable that calls checkRight on the paid block widget each time it runs.
 */
package app.live.vs.listener

import com.bytedance.android.livesdk.chatroom.vs.widget.VSPaidBlockWidget

class PaidBlockRefreshRunnable(private val widget: VSPaidBlockWidget) : Runnable {
    override fun run() {
        widget.checkRight()
    }
}
