/*
 * Handles the response of a room-id request for the anchor welfare widget. A zero status code
 * stores roomId as the widget's project id, and any other code shows a network-error toast.
 */
package app.live.welfare

import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.chatroom.viewmodule.welfare.WelfareAnchorServiceWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.bytedance.android.live.network.response.ApiResponse
import app.common.util.ToastUtils
import io.reactivex.functions.Consumer

class AnchorRoomIdConsumer<T>(val widget: WelfareAnchorServiceWidget, val roomId: Long) : Consumer<ApiResponse<T>> {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun accept(apiResponse: ApiResponse<T>) {
        if (PatchProxy.proxy(arrayOf(apiResponse), this, changeQuickRedirect, false, 47659).isSupported) {
            return
        }

        // Only the status code is checked and the body of type T is ignored. On failure, projectId
        // keeps its previous value.
        if (apiResponse.statusCode == 0) {
            widget.projectId = roomId
        } else {
            ToastUtils.showResToast(R.string.garvinia_network_error)
        }
    }
}
