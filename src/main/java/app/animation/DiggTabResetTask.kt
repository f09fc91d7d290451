/*
 * Runnable that restarts the count view's animator each time it runs.
 */
package app.animation

import com.bytedance.android.livesdk.chatroom.vs.view.digg.VSDiggTabCountView

class DiggTabResetTask(@JvmField val view: VSDiggTabCountView) : java.lang.Runnable {
    override fun run() {
        view.animator.restart()
    }
}
