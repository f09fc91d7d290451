/*
 * Keeps the follow widget's layout in step with the lifecycle of the follow animation. When the
 * animation starts, the widget is marked as animating, the follow text is shown and the follow
 * view grows to 36 dp. When it ends, the flag is cleared, the text is hidden, the view shrinks
 * back to 16 dp, and the avatar offsets, icon alpha and scroll that FollowAnimUpdateListener sets
 * on each frame are reset.
 */
package app.live.fans.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.bytedance.android.livesdk.chatroom.widget.OvalFollowWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.common.util.setLayoutHeight
import app.core.AppHolder
import app.ui.util.DisplayUtils

class FollowAnimStateListener(@JvmField val widget: OvalFollowWidget) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator?) {
        // If the patch redirect reports the call as supported, the listener's own body is skipped.
        // The same check appears in every callback.
        if (PatchProxy.proxy(
                arrayOf(animation),
                this,
                changeQuickRedirect,
                false,
                55742
            ).isSupported
        ) return
        widget.mIsFollowAnimating = true
        widget.mFollowText.visibility = View.VISIBLE
        // The dp size is converted against the application context and truncated to whole pixels,
        // so the same value is used whatever the activity.
        widget.mFollowView.setLayoutHeight(
            DisplayUtils.dpToPx(AppHolder.application, 36.0f).toInt()
        )
    }

    override fun onAnimationEnd(animation: Animator?) {
        if (PatchProxy.proxy(
                arrayOf(animation),
                this,
                changeQuickRedirect,
                false,
                55743
            ).isSupported
        ) return
        widget.mIsFollowAnimating = false
        widget.mFollowText.visibility = View.GONE
        widget.mFollowView.setLayoutHeight(
            DisplayUtils.dpToPx(AppHolder.application, 16.0f).toInt()
        )
        // These views are reset to rest here, even if the animator is ended partway by
        // FollowAnimUpdateListener, so the next run starts from zero offset, full opacity and no
        // scroll.
        widget.mHeadView.translationY = 0.0f
        widget.mHeadBackView.translationY = 0.0f
        widget.mFollowView.alpha = 1.0f
        widget.mFollowView.scrollY = 0
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
