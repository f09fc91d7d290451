/*
 * Completion action for the draft save started by SaveDraftMethod, the counterpart of
 * SaveDraftFailConsumer. It closes the progress dialog if one exists, shows the success toast and
 * reports success for the same params.
 */
package app.live.jsbridge

import com.bytedance.android.livesdk.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.common.util.ToastUtils
import io.reactivex.functions.Action

class SaveDraftSuccessAction(
    private val manager: SaveDraftMethod,
    private val params: SaveDraftMethod.Params,
) : Action {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun run() {

        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 72330).isSupported) {
            return
        }

        manager.progressDialog?.dismiss()
        ToastUtils.showResToast(R.string.garvinia_replay_save_draft_success)
        manager.replayVideoSuccessEvent(params)
    }
}
