/*
 * Handles a failed quality switch. It acts only while the data center's switch-in-progress flag is
 * set: it posts the failure command, clears the flag and shows a failure toast.
 */
package app.live.ui2

import app.common.util.ScreenUtils2
import app.common.util.ToastUtils
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.widget.ResolutionServiceWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import k.o.y_2

class ResolutionFailObserver<T>(@JvmField val widget: ResolutionServiceWidget) :
    y_2<Boolean> {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

    }

    /**
     * The received value is not read; the data center flag alone decides what happens.
     */
    override fun onChanged(it: Boolean?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(
                    it
                ), this, changeQuickRedirect,
                false,
                87729
            ).isSupported
        ) return
        if (widget.dataCenter?.get("action_switch_live_resolution", false) == true) {
            widget.dataCenter?.put("cmd_switch_resolution_fail", 0)
            // Clearing the flag makes later failure reports for the same switch skip the toast.
            widget.dataCenter?.put("action_switch_live_resolution", false)
            ToastUtils.showToast(ScreenUtils2.getString(R.string.garvinia_live_switch_quality_failed_tip))
        }
    }
}
