/*
 * Handles a failed status-list request by showing a network-error toast, dismissing the dialog and
 * logging the throwable.
 */
package app.live.rank.setting

import android.util.Log
import app.common.util.ToastUtils
import io.reactivex.functions.Consumer

class ErrorConsumer(
    private val dialog: ParticipateSettingDialog
) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        ToastUtils.showToast("网络错误")
        dialog.dismiss()
        Log.e("ParticipateSetting", t.toString())
    }
}
