/*
 * Error handler for a request started from an activity. For any failure it shows the no-network
 * toast string, then casts the value to Throwable and logs its stack trace at level 6 under the
 * ZenreNixDialog class name.
 */
package app.zenrenix

import androidx.fragment.app.FragmentActivity
import app.logging.LogUtils
import app.ui.toast2.Toaster
import com.bytedance.android.live.interactivity.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class ZenreNixErrorConsumer(private val activity: FragmentActivity) : Consumer<Any?> {

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

    }

    override fun accept(e: Any?) {
        if (PatchProxy.proxy(arrayOf<Any?>(e), this, changeQuickRedirect, false, 71419).isSupported) {
            return
        }
        Toaster.showStringResource(activity, R.string.garvinia_user_rank_no_network_tip)
        LogUtils.printStackTrace(6,"com.bytedance.android.livesdk.interactivity.zenrenix.view.ZenreNixDialog", (e as Throwable).stackTrace)
    }
}
