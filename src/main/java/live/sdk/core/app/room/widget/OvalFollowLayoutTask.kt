package live.sdk.core.app.room.widget

import com.bytedance.android.livesdk.chatroom.widget.NewAnimOvalFollowWidget

/**
 * Posted to the oval follow widget's content view once its content is loaded: when the view has
 * been laid out, the follow state is applied again so the heights and icons match the laid-out
 * view. A widget whose view is gone by then is left alone.
 */
class OvalFollowLayoutTask(private val widget: NewAnimOvalFollowWidget) : Runnable {
    override fun run() {
        if (!widget.isViewValid) {
            return
        }
        widget.updateFollowState()
    }
}
