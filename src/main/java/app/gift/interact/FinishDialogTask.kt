/*
 * Closes the interactive gift widget's dialog and then releases the browser view of its lynx view.
 * When PatchProxy reports the run as supported, the whole body is skipped. A supported redirect on
 * InteractGiftWidget skips only the close.
 */
package app.gift.interact

import com.bytedance.android.livesdk.gift.interactgift.InteractGiftWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.gift.message3.GiftMsgLog

//关闭互动礼物弹窗
class FinishDialogTask(@JvmField val widget: InteractGiftWidget) : Runnable {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun run() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 61820).isSupported) {
            return
        }
        GiftMsgLog.logDebug("InteractGiftManager", "finish: close dialog")
        if (!PatchProxy.proxy(
                arrayOf<Any?>(widget),
                null,
                InteractGiftWidget.changeQuickRedirect,
                true,
                61823
            ).isSupported
        ) {
            widget.closeDialog()
        }
        // Runs even when the close was skipped; a null lynxView leaves nothing to release.
        widget.lynxView?.releaseBrowserView()
    }
}
