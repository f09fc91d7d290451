/*
 * Answers a LiveBottomSheetDialog's questions about swiping and hiding for one BottomDrawerDialog.
 * Swipe-down and expand are passed to SheetSwipePolicies with this bridge as argument. Hiding and
 * dismiss-on-slide read the owning dialog, and each of those two first lets PatchProxy return a
 * result through changeQuickRedirect.
 */
package app.live.drawer2

import app.live.ui2.LiveBottomSheetDialog
import app.live.ui2.SheetSwipePolicies
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class BottomDrawerBridge(val owner: BottomDrawerDialog) :
    LiveBottomSheetDialog.BehaviorPolicy {
    override fun canSwipeDown(): Boolean {
        return SheetSwipePolicies.allowSwipeDown(this)
    }

    override fun canHide(): Boolean {
        val patchRedirectResult = PatchProxy.proxy(
            arrayOf<Any?>(),
            this,
            changeQuickRedirect,
            false,
            57135
        )
        if (patchRedirectResult.isSupported) {
            return patchRedirectResult.result as Boolean
        }
        // feedExpanded is written by the feed's setFullscreen callback, so the sheet may hide only
        // while the feed reports fullscreen.
        return owner.feedExpanded
    }

    override fun canExpand(): Boolean {
        return SheetSwipePolicies.allowHide(this)
    }

    override fun canDismissOnSlide(): Boolean {
        val patchRedirectResult = PatchProxy.proxy(
            arrayOf<Any?>(),
            this,
            changeQuickRedirect,
            false,
            57136
        )
        if (patchRedirectResult.isSupported) {
            return patchRedirectResult.result as Boolean
        }
        // Unless a redirect answers, shouldCloseDrawer returns false, so sliding does not dismiss
        // the drawer.
        return BottomDrawerDialog.shouldCloseDrawer(owner)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
