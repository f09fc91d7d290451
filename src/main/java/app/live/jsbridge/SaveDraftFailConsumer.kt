/*
 * Error consumer for the draft save started by SaveDraftMethod. It closes the manager's progress
 * dialog if one exists, shows the save-failed toast and reports the failure for the same params.
 */
package app.live.jsbridge

import com.bytedance.android.livesdk.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.common.util.ToastUtils
import io.reactivex.functions.Consumer

class SaveDraftFailConsumer(
    private val manager: SaveDraftMethod,
    private val params: SaveDraftMethod.Params,
) : Consumer<Throwable> {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun accept(throwable: Throwable) {

        if (PatchProxy.proxy(arrayOf(throwable), this, changeQuickRedirect, false, 72329).isSupported) {
            return
        }
        // When progressDialog is null, only the toast and the failure report run.
        manager.progressDialog?.dismiss()
        ToastUtils.showResToast(R.string.garvinia_replay_save_draft_fail)
        manager.replayVideoFailEvent(params)
    }
}
