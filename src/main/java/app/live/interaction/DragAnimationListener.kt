/*
 * Finishes a drag-player animation. When the animation ends, the listener clears it from the video
 * view in DragPlayerParams and then lets DragPlayerWidget attach that view with the same params.
 * The start and repeat callbacks only give a Robust patch a chance to run.
 */
package app.live.interaction

import android.view.animation.Animation
import com.bytedance.android.livesdk.chatroom.ui.DragPlayerWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * When the animation ends, clears the video view's animation and hands the params back to the widget.
 */
class DragAnimationListener(
    val widget: DragPlayerWidget,
    val state: DragPlayerParams
) : Animation.AnimationListener {

    override fun onAnimationRepeat(animation: Animation) {
        val proxy = PatchProxy.proxy(arrayOf(animation), this, changeQuickRedirect, false, 42213)
        if (proxy.isSupported) return
    }

    override fun onAnimationStart(animation: Animation) {
        val proxy = PatchProxy.proxy(arrayOf(animation), this, changeQuickRedirect, false, 42212)
        if (proxy.isSupported) return
    }

    override fun onAnimationEnd(animation: Animation) {
        // The animation is cleared before attachVideoView, so the view is attached without the
        // ended animation still set on it.
        if (PatchProxy.proxy(arrayOf(animation), this, changeQuickRedirect, false, 42214).isSupported) return
        state.videoView.animation = null
        // This is the widget's own static patch hook for attachVideoView. When a patch handles it,
        // the direct call below is skipped.
        val proxy = PatchProxy.proxy(arrayOf(widget, state), null,
            DragPlayerWidget.changeQuickRedirect, true, 42218)
        if (!proxy.isSupported) {
            widget.attachVideoView(state)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
