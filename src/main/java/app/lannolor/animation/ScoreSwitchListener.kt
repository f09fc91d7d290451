/*
 * Flips the shared switcher away from the content view when its animation starts, and clears the
 * holder's current task when it ends. This undoes what ThankSeatIconListener sets up.
 */
package app.lannolor.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.bytedance.android.live.liveinteract.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

internal class ScoreSwitchListener(
    private val holder: InteractViewHolder,
    avatarAlphaDuration: Long,
    scoreAnimDuration: Long
) : AnimatorListenerAdapter() {

    override fun onAnimationStart(animation: Animator) {
        if (PatchProxy.proxy(arrayOf<Any?>(animation), this, changeQuickRedirect, false, 22650).isSupported) {
            return
        }
        val showingView = holder.switcher.currentView
        // It only flips while content is showing, so a switcher already on its other child is not
        // toggled back.
        if (showingView.id == R.id.interact_content) {
            holder.switcher.showNext()
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        if (PatchProxy.proxy(arrayOf<Any?>(animation), this, changeQuickRedirect, false, 22651).isSupported) {
            return
        }
        // Cancellation also ends up here, so a cancelled run still drops the task.
        holder.currentTask = null
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
