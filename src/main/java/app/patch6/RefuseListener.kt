/*
 * Handles the refuse button: it closes the dialog, saves the refusal, reports status 2 and hands
 * the owner activity to AppExit.exitApp.
 */
package app.patch6

import android.view.View

import com.bytedance.common.utility.Logger
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class RefuseListener(private val dialog: PrivacyDialog) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (changeQuickRedirect != null &&
            PatchProxy.proxy(
                arrayOf(v),
                this,
                changeQuickRedirect,
                false,
                138018
            ).isSupported
        ) {
            return
        }
        Logger.d(TAG, "Policy refused!")
        dialog.dismiss()
        // Unlike AgreeListener, this neither unregisters the lifecycle callbacks nor touches
        // agreed.
        PrivacyPolicyHelper.disagree()
        PrivacyStatistics.reportStatus(2, "privacy_dialog")
        // This comes last, so the refusal is saved and the report started before the exit call.
        dialog.notifyListeners()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        private const val TAG = "PrivacyDialog"
    }

}
