/*
 * A Runnable that sets the danmaku input widget's hint text, picking one of two string resources
 * by whether isLiveRightsGranted returns true.
 */
package app.danmaku.vs.ui

import com.bytedance.android.livesdk.chatroom.vs.R
import com.bytedance.android.livesdk.chatroom.vs.interactionmsg.danmaku.VSDanmakuInputWidget
import androidx.fragment.app.FragmentActivity

class InputHintUpdater(
    private val widget: VSDanmakuInputWidget,
    private val context: FragmentActivity
) : Runnable {

    override fun run() {
        // With a null hintView, the safe-call assignment is skipped and getString is not
        // evaluated.
        widget.hintView?.text = context.getString(
            if (widget.isLiveRightsGranted())
                R.string.garvinia_vs_danmaku_portrait_input_widget_hint
            else
                R.string.garvinia_vs_danmaku_input_widget_hint
        )
    }
}
