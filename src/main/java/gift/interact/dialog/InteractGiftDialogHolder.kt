/*
 * Keeps one shared reference to the most recent interaction gift dialog: showDialog builds, stores
 * and shows it, then starts the gift view when given an Activity, and dismissDialog closes
 * whatever is stored.
 */
package gift.interact.dialog

import android.app.Activity
import android.content.Context
import app.gift.message2.GiftInfo
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object InteractGiftDialogHolder {
    @JvmField
    var dialog: InteractGiftDialog? = null

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    fun dismissDialog() {
        // Skips the dismissal when PatchProxy reports the call as handled.
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 61872).isSupported) {
            return
        }
        dialog?.dismiss()
    }

    fun showDialog(context: Context?, giftInfo: GiftInfo, isSender: Boolean, schema: String) {
        val ctx = context ?: return
        val newDialog = InteractGiftDialog(ctx)
        // Overwrites any earlier dialog reference without dismissing that dialog.
        dialog = newDialog
        newDialog.show()
        val activity = ctx as? Activity
        if (activity == null) {
            // The finish path restores message consumption and the gift tray, then dismisses.
            newDialog.giftView?.finishAction?.run() ?: newDialog.dismiss()
            return
        }
        newDialog.giftView?.showInteractGift(activity, schema, giftInfo, isSender, null)
    }
}
