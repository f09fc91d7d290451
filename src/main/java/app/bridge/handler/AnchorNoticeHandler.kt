/*
 * Shows a bridge-requested notice as a centered, non-cancelable dialog and closes it when the
 * handler is destroyed. handle casts the incoming parameter to ActionDialogParams, chooses a one-
 * or two-button layout from which button labels are present, attaches listeners that hold this
 * handler, then stores and shows the dialog. onDestroy raises the dismissed flag and closes any
 * dialog still showing. Each method first lets PatchProxy take the call and returns early when it
 * reports the call as supported.
 */
package app.bridge.handler

import android.app.Dialog
import android.text.TextUtils
import com.bytedance.android.live.hybrid.impl.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.common.util.ResUtil
import app.live.interact.ActionDialogParams
import app.live.interact.ActionResponse
import app.live.interact.NoticeHandlerBase
import app.live.interaction.CenterDialog
import jsbridge.permission.BridgeContext

class AnchorNoticeHandler : NoticeHandlerBase() {

    @JvmField
    var dialog: Dialog? = null

    @JvmField
    var dismissed: Boolean = false

    override fun handle(param: Any, host: BridgeContext) {
        // region patch_auto
        if (PatchProxy.proxy(arrayOf(param, host), this, changeQuickRedirect, false, 5585).isSupported) {
            return
        }
        // endregion
        val p = param as ActionDialogParams
        // The second argument is 2 only when both actionButton and cancelButton are non-empty,
        // e.g. "OK" and "Cancel"; if either is empty it is 1.
        val builder = CenterDialog.CenterDialogBuilder(host.context, if (TextUtils.isEmpty(p.actionButton) || TextUtils.isEmpty(p.cancelButton)) 1 else 2)
        // 0x11 is the standard Gravity value for centering both horizontally and vertically.
        builder.params.contentGravity = 0x00000011
        builder.params.cancelable = false
        if (!TextUtils.isEmpty(p.title)) {
            builder.params.title = p.title
        }
        if (!TextUtils.isEmpty(p.message)) {
            builder.params.content = p.message
        }

        if (!TextUtils.isEmpty(p.actionButton) && !TextUtils.isEmpty(p.cancelButton)) {
            builder.setSecondaryButton(if (TextUtils.isEmpty(p.cancelButton)) ResUtil.getString(R.string.garvinia_cancel) else p.cancelButton, DialogCancelListener(this))

            builder.setTertiaryButton(if (TextUtils.isEmpty(p.actionButton)) ResUtil.getString(R.string.garvinia_ok) else p.actionButton, ConfirmClickListener(this))

            builder.params.secondaryTextAppearance = R.style.garvinia_live_notice_dialog_confirm_button
        } else if (!TextUtils.isEmpty(p.actionButton)) {
            builder.setPrimaryButton(if (TextUtils.isEmpty(p.actionButton)) ResUtil.getString(R.string.garvinia_i_know) else p.actionButton, CancelClickListener(this))
        } else if (!TextUtils.isEmpty(p.cancelButton)) {
            builder.setPrimaryButton(if (TextUtils.isEmpty(p.cancelButton)) ResUtil.getString(R.string.garvinia_i_know) else p.cancelButton, DismissClickListener2(this))
        }
        dialog = builder.create()
        dialog?.show()
    }

    override fun onDestroy() {
        // region patch_auto
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 5587).isSupported) {
            return
        }
        // endregion
        super.onDestroy()
        dismissed = true
        // The dialog is dismissed only if it is still showing.
        dialog?.let { if (it.isShowing) it.dismiss() }
        // Clearing the reference makes a repeated onDestroy skip the dismiss.
        dialog = null
    }

    companion object {

        @JvmStatic
        fun forwardResult(this_: AnchorNoticeHandler, result: ActionResponse) {
            // region patch_auto
            if (PatchProxy.proxy(arrayOf(this_, result), null, changeQuickRedirect, true, 5586).isSupported) {
                return
            }
            // endregion
            this_.finishWithResult(result)
        }
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
