/*
 * Tracks the downward slide that LyricsDialogFragment.adjustForKeyboard starts when the soft
 * keyboard goes away. It marks the fragment as animating from start to end, then clears shifted,
 * which lets a later upward slide begin.
 */
package app.ktv.groupdialog

import android.animation.Animator
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ShiftDownListener(val fragment: LyricsDialogFragment) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
        if (PatchProxy.proxy(
                arrayOf(animation),
                this,
                changeQuickRedirect,
                false,
                74505
            ).isSupported
        ) {
            return
        }
        // While this is true, keyboard polls start no new slide.
        fragment.animating = true
    }

    override fun onAnimationEnd(animation: Animator) {
        if (PatchProxy.proxy(
                arrayOf(animation),
                this,
                changeQuickRedirect,
                false,
                74507
            ).isSupported
        ) {
            return
        }
        // Both flags change together, so the next poll sees an idle, unshifted panel.
        fragment.shifted = false
        fragment.animating = false
    }

    override fun onAnimationRepeat(animation: Animator) {
        if (PatchProxy.proxy(
                arrayOf(animation),
                this,
                changeQuickRedirect,
                false,
                74506
            ).isSupported
        ) {
        }
    }

    /**
     * Only consults PatchProxy; neither flag is touched here, so the flags change only at start
     * and end.
     */
    override fun onAnimationCancel(animation: Animator) {
        if (PatchProxy.proxy(
                arrayOf(animation),
                this,
                changeQuickRedirect,
                false,
                74504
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
