/*
 * Handles a successful cancel-reservation response on the live-end title widget. It marks the
 * reservation as not reserved, shows the cancel-success toast and resets the reserve button text.
 * The response body is not read. If liveEndInfo or its reservation is null, the flag update is
 * skipped, but the toast and button text still change.
 */
package app.live.end

import app.common.util.ScreenUtils2
import app.common.util.ToastUtils
import com.bytedance.android.live.network.response.ApiResponse as ApiResponse3
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.chatroom.end.LiveEndTitleWidget
import com.bytedance.common.utility.UIUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class ReserveCancelConsumer<T>(val titleWidget: LiveEndTitleWidget) : Consumer<ApiResponse3<Any>> {

    override fun accept(t: ApiResponse3<Any>?) {
        if (PatchProxy.proxy(arrayOf(t), this, changeQuickRedirect, false, 37700).isSupported) {
            return
        }
        titleWidget.liveEndInfo?.reservation?.isReserved = false
        ToastUtils.showResToast(R.string.garvinia_cancel_reserve_success)
        UIUtils.setText(
            titleWidget.reserveButton,
            ScreenUtils2.getString(R.string.garvinia_reserve),
        )
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
