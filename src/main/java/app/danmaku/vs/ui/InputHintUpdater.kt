package app.danmaku.vs.ui

import com.bytedance.android.livesdk.chatroom.vs.R
import com.bytedance.android.livesdk.chatroom.vs.interactionmsg.danmaku.VSDanmakuInputWidget
import k.m.a.m_2

/**
 * Picks the input hint text based on live rights.
 */
class InputHintUpdater(
    private val widget: VSDanmakuInputWidget,
    private val context: m_2
) : Runnable {

    override fun run() {
        // If the hint view is null, nothing is set.
        widget.hintView?.text = context.getString(
            if (widget.isLiveRightsGranted)
                R.string.garvinia_vs_danmaku_portrait_input_widget_hint
            else
                R.string.garvinia_vs_danmaku_input_widget_hint
        )
    }
}
