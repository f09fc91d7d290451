/*
 * Error handler for the dialog's update request. It shows the no-network toast in the dialog's
 * context, then casts the value to Throwable and logs its stack trace at level 6 under the dialog
 * class name.
 */
package app.zenrenix

import app.logging.LogUtils
import app.ui.toast2.Toaster
import com.bytedance.android.live.interactivity.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class ZenreNixUpdateErrorConsumer(private val dialog: ZenreNixDialog) : Consumer<Any?> {

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

    }

    override fun accept(e: Any?) {
        if (PatchProxy.proxy(arrayOf<Any?>(e), this, changeQuickRedirect, false, 71440).isSupported) {
            return
        }
        Toaster.showStringResource(dialog.context, R.string.garvinia_user_rank_no_network_tip)
        LogUtils.printStackTrace(6,"com.bytedance.android.livesdk.interactivity.zenrenix.view.ZenreNixDialog",(e as Throwable).stackTrace)
    }
}
