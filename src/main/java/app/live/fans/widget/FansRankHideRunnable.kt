/*
 * Runnable that resets the fans rank widget's award view when it runs.
 */
package app.live.fans.widget

import com.bytedance.android.livesdk.chatroom.widget.FansRankListAnimationWidget

class FansRankHideRunnable(private val widget: FansRankListAnimationWidget) :
    Runnable {
    override fun run() {
        widget.resetAwardView()
    }
}
