/*
 * Handles the agree button of PrivacyDialog. It saves consent, stops the lifecycle callbacks,
 * closes the dialog and restarts playback. It then runs the queued consent listeners and reports
 * the choice.
 */
package app.patch6

import android.view.View

import com.bytedance.common.utility.Logger
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class AgreeListener(private val dialog: PrivacyDialog) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (changeQuickRedirect != null &&
            PatchProxy.proxy(
                arrayOf(v),
                this,
                changeQuickRedirect,
                false,
                138017
            ).isSupported
        ) {
            return
        }
        Logger.d(TAG, "Policy agreed!")
        // This runs before notifyListeners so that agreed is already true. A listener added
        // meanwhile then runs at once instead of being queued and cleared.
        PrivacyPolicyHelper.agree()
        PrivacyPolicyHelper.unregisterLifecycleCallbacks()
        dialog.dismiss()
        dialog.resumePlayer()
        PrivacyPolicyHelper.notifyListeners()
        // Nothing clears the disagreed flag. Agreeing after an earlier refusal therefore reports
        // 3, and a first agreement reports 1.
        val reportType = if (PrivacyPolicyHelper.isDisagreed) 3 else 1
        PrivacyStatistics.reportStatus(reportType, "privacy_dialog")
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        private const val TAG = "PrivacyDialog"
    }

}
