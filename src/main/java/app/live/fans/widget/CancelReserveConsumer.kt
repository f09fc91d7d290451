/*
 * Handles a successful cancel-reservation response. It ignores the response body, shows the
 * cancel-success toast, and then passes the owner view to DecorationView.showReservedButton.
 */
package app.live.fans.widget

import com.bytedance.android.livesdk.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import io.reactivex.functions.Consumer

import app.common.util.ToastUtils
import com.bytedance.android.live.network.response.ApiResponse as ApiResponse3

class CancelReserveConsumer(val owner: DecorationView) : Consumer<ApiResponse3<Any>> {

    companion object{
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun accept(t: ApiResponse3<Any>) {
       // When a Robust hot patch reports this call as supported, the patch replaces the whole
       // body, so neither the toast nor the button call runs.
       if(PatchProxy.proxy(arrayOf(t), this, changeQuickRedirect, false, 55399).isSupported) {
           return
       }
        ToastUtils.showResToast(R.string.garvinia_cancel_reserve_success)
        DecorationView.showReservedButton(this.owner)
    }
}
