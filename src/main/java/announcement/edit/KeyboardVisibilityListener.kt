/*
 * On each layout pass, compares the bottom of the window's visible frame with the decor view
 * height. A frame that ends below three quarters of that height is treated as the keyboard being
 * open, and the keyboardShown latch turns the repeated passes into a single event.
 */
package announcement.edit

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import app.logging.LogUtils.debug
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * Detects the soft keyboard opening over the dialog's window and reports the editor show event once per opening.
 */
internal class KeyboardVisibilityListener(private val dialog: AnnouncementSettingDialog) :
    ViewTreeObserver.OnGlobalLayoutListener {
    companion object {
        @JvmStatic
        var changeQuickRedirect: ChangeQuickRedirect?=null
    }

    /**
     * Set on the first pass that sees the keyboard; cleared once the frame grows back, which lets
     * the event fire again.
     */
    private var keyboardShown=false

    override fun onGlobalLayout() {
        if (PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                34494
            ).isSupported){
            return
        }
        // The dialog and its window must exist here; the !! operators throw when either is null.
        val rootView: View =dialog.dialog!!.window!!.decorView
        val rect = Rect()
        rootView.getWindowVisibleDisplayFrame(rect)
        val bottom: Int = rect.bottom.toDouble().toInt()
        val screenHeight: Int = rootView.height.toDouble().toInt()
        // Example: a height of 2000 gives a threshold of 1500, so a visible bottom of 1400 counts
        // as open and 1500 or more as closed.
        if (bottom < 0.75 * screenHeight) {
            if (keyboardShown) return
            keyboardShown = true
            debug("announcement", "announce setting dialog open keyboard")
            AnnouncementAnalytics.logEditorShowEvent(
                dialog.requestPage,
                dialog.liveType

            )
        } else {
            keyboardShown = false
        }
    }
}
