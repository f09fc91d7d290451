/*
 * Handles the response to updating the room intro. A status of 0 counts as success and is logged,
 * with a report and a toast only when the switch was turned on. Any other status shows the
 * server's description, or a no-network message when the description is null.
 */
package app.zenrenix

import app.common.util.ResUtil
import com.bytedance.android.live.network.response.ApiResponse as ApiResponse3
import app.ui.toast2.Toaster
import com.bytedance.android.live.interactivity.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.toolkit.base.log.LogHelper
import io.reactivex.functions.Consumer
import zenrenix.ZenreNixInfo

class ZenreNixUpdateConsumer(private val dialog: ZenreNixDialog, private val switchOn: Boolean) : Consumer<Any?> {

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

    }

    override fun accept(response: Any?) {
        if (PatchProxy.proxy(arrayOf<Any?>(response), this, changeQuickRedirect, false, 71439).isSupported) {
            return
        }
        // data is asserted non-null here and again below, so a response without data throws
        // instead of showing a toast.
        if ((response as ApiResponse3<ZenreNixInfo?>).data!!.status == 0) {
            if (this.switchOn) {
                dialog.reportReviseSuccess()
                Toaster.showStringResource(this.dialog.getContext(), R.string.garvinia_live_room_intro_update)
            }
            LogHelper.appendAndLog(StringBuilder("update room_intro succeed with switch "), this.switchOn, "com.bytedance.android.livesdk.interactivity.zenrenix.view.ZenreNixDialog")
            return
        }
        Toaster.showText(dialog.context, response.data!!.desc ?: ResUtil.getString(R.string.garvinia_user_rank_no_network_tip))
    }
}
