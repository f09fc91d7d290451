/*
 * Animator listener that tells the VSPlayerViewLockGuideWidget to dismiss the guide when an
 * animation ends. LockGuideShowAnimator attaches it to the guide's 300 ms alpha fade.
 */
package app.live.feed.empty

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.bytedance.android.livesdk.chatroom.vs.element.VSPlayerViewLockGuideWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class LockGuideAnimatorListener(val widget: VSPlayerViewLockGuideWidget) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator?) {
        // Dismissal is skipped entirely when PatchProxy reports the call handled.
        if (PatchProxy.proxy(arrayOf(animation), this, changeQuickRedirect, false, 48880).isSupported) {
            return
        }
        this.widget.dismissGuideInternal()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
