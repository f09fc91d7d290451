/*
 * Follows the upward slide that adjustForKeyboard runs when the soft keyboard appears. It holds
 * the fragment's animating flag from start to end, and at the end it sets shifted, so later polls
 * only slide back down once the keyboard has gone.
 */
package app.ktv.groupdialog

import android.animation.Animator
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ShiftUpListener(val fragment: LyricsDialogFragment) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
        if (PatchProxy.proxy(
                arrayOf(animation),
                this,
                changeQuickRedirect,
                false,
                74501
            ).isSupported
        ) {
            return
        }
        // Blocks further slides from polls that arrive during the 50 ms animation.
        fragment.animating = true
    }

    override fun onAnimationEnd(animation: Animator) {
        if (PatchProxy.proxy(
                arrayOf(animation),
                this,
                changeQuickRedirect,
                false,
                74503
            ).isSupported
        ) {
            return
        }
        // Set only here, after the move completes, so a slide still in progress is not counted as
        // shifted.
        fragment.shifted = true
        fragment.animating = false
    }

    override fun onAnimationRepeat(animation: Animator) {
        if (PatchProxy.proxy(
                arrayOf(animation),
                this,
                changeQuickRedirect,
                false,
                74502
            ).isSupported
        ) {
        }
    }

    override fun onAnimationCancel(animation: Animator) {
        if (PatchProxy.proxy(
                arrayOf(animation),
                this,
                changeQuickRedirect,
                false,
                74500
            ).isSupported
        ) {
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? =
            null
    }
}
