/*
 * Fades the announcement dialog's container by copying each frame's animated value into its alpha,
 * so the driving ValueAnimator must produce Float values.
 */
package announcement.edit

import android.animation.ValueAnimator
import android.widget.LinearLayout
import com.bytedance.android.livesdk.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class AlphaUpdateListener(
    private val holder: AnnouncementSettingDialog.Holder
) : ValueAnimator.AnimatorUpdateListener {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val proxy = PatchProxy.proxy(
            arrayOf<Any>(
                animation
            ), this, changeQuickRedirect, false, 34508
        )
        // When a Robust patch handles the call, this frame does not touch the view.
        if (proxy.isSupported) {
            return
        }
        // The container is looked up on every frame; if the dialog has no view yet, the chain
        // yields null and the frame does nothing.
        val llAnnouncementDialogContainer =
            holder.dialog.view
                ?.findViewById<LinearLayout>(R.id.mLlAnnouncementDialogContainer)
        // The cast throws if the animator emits non-Float values, such as those of an int
        // animator.
        llAnnouncementDialogContainer?.alpha =
            animation.animatedValue as Float
    }
}
