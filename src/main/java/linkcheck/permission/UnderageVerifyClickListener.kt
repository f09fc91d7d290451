/*
 * Logs a click on the underage verification popup and then dismisses that dialog.
 */
package linkcheck.permission

import android.content.DialogInterface
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import live.util2.LiveUtils
import app.live.stats.EventTracker
import live.search.params.EventParams

object UnderageVerifyClickListener : DialogInterface.OnClickListener {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun onClick(dialog: DialogInterface, which: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(dialog, which), this, changeQuickRedirect, false, 20140).isSupported) return

        // The event carries a single pair, verify_type set to underage, whichever button was
        // pressed.
        val params = LiveUtils.singletonMap("verify_type", "underage")
        EventTracker.getInstance().sendLog(
                "livesdk_guest_connection_verify_popup_click", params as Map<String, String>, Room::class.java, EventParams())
        // The dialog is dismissed after the log call returns.
        dialog.dismiss()
    }
}
