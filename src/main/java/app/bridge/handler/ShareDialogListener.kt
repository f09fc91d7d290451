/*
 * Receives the share dialog's outcome for ShareBridgeHandler. A cancel is reported with isCancel
 * true and an empty platform. A completed share may first show a NightAlertDialog that offers to
 * open the app named by packageName, and is then reported with isCancel false and the channel. The
 * prompt is built only when all four strings are non-empty and neither of two PatchProxy checks
 * under ShareBridgeHandler's redirect claims the call.
 */
package app.bridge.handler

import app.live.ui2.SharePictureDialog
import com.bytedance.android.live.hybrid.impl.R
import com.bytedance.common.utility.StringUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import jsbridge.permission.BridgeContext
import ui.alert.NightAlertDialog

class ShareDialogListener(@JvmField val handler: ShareBridgeHandler, @JvmField val context: BridgeContext) : SharePictureDialog.ShareCallback {
    override fun onCancel() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 5957).isSupported) {
            return
        }
        ShareBridgeHandler.reportShareResult(handler, context, true, "")
    }

    override fun onShared(channel: String, title: String, btnText: String, packageName: String) {
        if (PatchProxy.proxy(
                arrayOf(channel, title, btnText, packageName),
                this,
                changeQuickRedirect,
                false,
                5955
            ).isSupported
        ) return

        // The labelled run block lets a supported PatchProxy result skip only the prompt, while
        // the report after the block still happens.
        run ctx@{
            if (PatchProxy.proxy(
                    arrayOf(handler, context, channel, title, btnText, packageName),
                    null,
                    ShareBridgeHandler.changeQuickRedirect,
                    true,
                    5963
                ).isSupported
            ) {
                return@ctx
            }
            // This check passes the handler as its receiver and runs before the emptiness checks,
            // so when it is supported the emptiness checks are skipped and no prompt appears.
            if (!PatchProxy.proxy(
                    arrayOf(context, channel, title, btnText, packageName),
                    handler,
                    ShareBridgeHandler.changeQuickRedirect,
                    false,
                    5960
                ).isSupported
                && !StringUtils.isEmpty(channel) && !StringUtils.isEmpty(title) && !StringUtils.isEmpty(btnText)
                && !StringUtils.isEmpty(packageName)
            ) {
                // Prompt that opens the target app, with a cancel button that only dismisses
                val builder = NightAlertDialog.Builder(context.context)
                // builder.P holds the dialog parameters that create reads, so the title and the
                // positive button are written to it directly.
                builder.P.title = title
                val listener = InstallAppClickListener(context, packageName)
                val params = builder.P
                params.positiveButtonText = btnText
                params.positiveButtonListener = listener
                val cancelTextRes = R.string.garvinia_cancel
                val dismissListener = DismissClickListener.DISMISS_LISTENER
                // When PatchProxy supports the call, its result stands in for setting the cancel
                // button and the returned builder is discarded. Otherwise the cancel text is read
                // from the string resource through the params' context and paired with the shared
                // dismiss listener.
                val result = PatchProxy.proxy(
                    arrayOf<Any?>(cancelTextRes, dismissListener),
                    builder,
                    NightAlertDialog.Builder.changeQuickRedirect,
                    false,
                    32852
                )
                if (result.isSupported) {
                    result.result as NightAlertDialog.Builder
                } else {
                    val negativeParams = builder.P
                    negativeParams.negativeButtonText = negativeParams.context.getText(cancelTextRes)
                    builder.P.negativeButtonListener = dismissListener
                }
                builder.create().show()
            }
        }
        // Reached whether or not the prompt was shown.
        ShareBridgeHandler.reportShareResult(handler, context, false, channel)
    }

    companion object {
        @JvmField
        public var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
