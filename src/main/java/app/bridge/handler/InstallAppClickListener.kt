/*
 * Positive-button listener that launches the app with the given package name. It takes the launch
 * intent ActivityTracker builds from the bridge context's Context, starts it, and then dismisses
 * the dialog.
 */
package app.bridge.handler

import android.content.DialogInterface
import app.common.util.ActivityTracker
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import jsbridge.permission.BridgeContext

class InstallAppClickListener(
    @JvmField val bridgeContext: BridgeContext,
    @JvmField val packageName: String
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        if (PatchProxy.proxy(
                arrayOf(dialog, which),
                this,
                changeQuickRedirect,
                false,
                5958
            ).isSupported
        ) return
        val intent = ActivityTracker.getLaunchIntent(bridgeContext.context, packageName)
        bridgeContext.context.startActivity(intent)
        // Dismissal comes after the start call, and a null dialog is skipped.
        dialog?.dismiss()
    }

    companion object {
        @JvmField
        public var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
