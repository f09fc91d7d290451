/*
 * Keeps the announcement dialog's container visible during an animation's lifecycle. Start makes
 * the container visible and then sets the dialog's isLoadingShown flag. Cancel makes it visible
 * again, and end and repeat events are ignored. Each callback first lets a Robust patch take over
 * if one is installed.
 */
package announcement.edit

import android.animation.Animator
import android.widget.LinearLayout
import app.common.util.setVisibilityVisible
import com.bytedance.android.livesdk.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ContainerAnimatorListener(
    private val holder: AnnouncementSettingDialog.Holder
) : Animator.AnimatorListener {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onAnimationCancel(animation: Animator) {
        val proxy = PatchProxy.proxy(
            arrayOf<Any>(
                animation
            ), this, changeQuickRedirect, false, 34509
        )
        if (proxy.isSupported) {
            return
        }
        val llAnnouncementDialogContainer =
            holder.dialog.view
                ?.findViewById<LinearLayout>(R.id.mLlAnnouncementDialogContainer)
        // A cancelled animation still leaves the container visible, the same state that start
        // sets.
        llAnnouncementDialogContainer?.setVisibilityVisible()
    }

    override fun onAnimationEnd(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
    override fun onAnimationStart(animation: Animator) {
        val proxy = PatchProxy.proxy(
            arrayOf<Any>(
                animation
            ), this, changeQuickRedirect, false, 34510
        )
        if (proxy.isSupported) {
            return
        }
        val llAnnouncementDialogContainer =
            holder.dialog.view
                ?.findViewById<LinearLayout>(R.id.mLlAnnouncementDialogContainer)
        llAnnouncementDialogContainer?.setVisibilityVisible()
        // The flag is set even when the view lookup returned null.
        holder.dialog.isLoadingShown = true
    }
}
