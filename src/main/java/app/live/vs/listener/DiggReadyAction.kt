/*
 * Rx Action that, when run, sets the digg widget's useCustomBitmaps flag to true.
 */
package app.live.vs.listener

import com.bytedance.android.livesdk.chatroom.vs.widget.VSDiggWidget
import io.reactivex.functions.Action

class DiggReadyAction(private val diggWidget: VSDiggWidget) : Action {
    override fun run() {
        diggWidget.useCustomBitmaps = true
    }
}
