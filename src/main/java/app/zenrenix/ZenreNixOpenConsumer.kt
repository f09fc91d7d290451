/*
 * Handles the response to opening the intro. When data is missing it shows a no-network toast.
 * Otherwise it fills a new ZenreNixDialog with the returned info and the room params, then shows
 * it under a fixed tag.
 */
package app.zenrenix

import androidx.fragment.app.FragmentActivity
import com.bytedance.android.live.network.response.ApiResponse as ApiResponse3
import app.ui.toast2.Toaster
import com.bytedance.android.live.interactivity.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer
import zenrenix.ZenreNixInfo

class ZenreNixOpenConsumer(private val activity: FragmentActivity, private val params: ZenreNixParams) : Consumer<Any?> {

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

    }

    override fun accept(response: Any?) {
        if (PatchProxy.proxy(arrayOf<Any?>(response), this, changeQuickRedirect, false, 71418).isSupported) {
            return
        }
        // The response must be an ApiResponse, since any other object fails the cast. A null data
        // field is the only failure case checked.
        if ((response as ApiResponse3<ZenreNixInfo?>).data == null) {
            Toaster.showStringResource(activity, R.string.garvinia_user_rank_no_network_tip)
            return
        }
        val dialog = ZenreNixDialog()
        dialog.data = response.data!!
        dialog.roomInfo = params
        dialog.showSafely(activity.supportFragmentManager, "com.bytedance.android.livesdk.interactivity.zenrenix.view.ZenreNixDialog")
    }
}
