/*
 * Handles the speed-up button on the match dialog. When the confirm setting is on, it shows a
 * SpeedAlertDialog and starts the speed-up only on confirm. Otherwise it starts the speed-up at
 * once. The banner click is reported as speedup right away in every path, whether or not the user
 * later confirms.
 */
package app.live.interact.pk.random.wait

import android.view.View
import app.prefs.LivePluginProperties
import app.prefs.LiveSettingKeys2
import app.live.sytato.pk.dialog.SpeedAlertDialog
import com.bytedance.android.live.liveinteract.pk.dialog.PkRandomMatchDialogV2
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class SpeedUpClickListener(val dialog: PkRandomMatchDialogV2) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 19479).isSupported) {
            return
        }

        if (LiveSettingKeys2.LIVE_PK_AUTOMATCH_SPEEDUP_ALART_DIALOG_ENABLE.value) {
            // With the setting on but no context, no alert is shown and no speed-up starts.
            dialog.context?.let {
                SpeedAlertDialog(it, object : SpeedAlertDialog.Callback {
                    override fun onConfirm() {
                        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect,
                                false, 19478).isSupported) {
                            return
                        }
                        dialog.startSpeedUp()
                    }

                    // Cancelling the alert starts nothing.
                    override fun onCancel() {}
                }).show()
            }
        } else {
            dialog.startSpeedUp()
        }

        dialog.reportBannerClick("speedup")
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
