/*
 * Shows a confirm dialog for a bridge call, with an optional title, body, check toggle and cancel
 * button, and reports the outcome back through finishWithResult. handle resets the shared flags,
 * builds the view and actions, and attaches the dismiss listener. The listeners receive this
 * handler and call the companion report methods, which read checkedState and set resultReported.
 * The dismiss listener sends a cancel only while resultReported is false, so a confirm tap
 * followed by the dialog closing yields one result, not two.
 */
package app.bridge.handler

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.ToggleButton
import app.common.util.setVisibilityVisible
import app.live.interact.BaseDialogHandler
import app.live.interact.ConfirmDialogParams
import app.live.interact.ConfirmResultResponse
import app.ui.dialog.CommonAlertDialog
import app.ui.dialog.DialogAction
import com.bytedance.android.live.hybrid.impl.R
import jsbridge.permission.BridgeContext

class CheckboxAlertDialogHandler : BaseDialogHandler() {

    /**
     * Copied into the checked field of every response; it is also the toggle's initial state,
     * which is false after each handle call.
     */
    var checkedState = false
    /**
     * Set true by both report methods; DialogDismissListener checks it to avoid reporting a cancel
     * after a result was already sent.
     */
    var resultReported = false

    override fun handle(params: ConfirmDialogParams, bridge: BridgeContext) {
        // Reset before building, so flags left by an earlier dialog on this handler cannot
        // suppress this dialog's cancel report or pre-check its toggle.
        checkedState = false
        resultReported = false

        val context = bridge.context
        val dialog = buildDialog(params, context)
        // With a null context buildDialog returns null, no dismiss listener is attached, and
        // handle reports nothing.
        dialog?.setOnDismissListener(DialogDismissListener(this))
    }

    private fun buildDialog(params: ConfirmDialogParams, context: Context?): Dialog? {
        if (context == null) return null

        val contentView = buildContentView(params, context)
        val actions = buildActions(params)

        val builder = CommonAlertDialog.Builder(context)
        builder.customView = contentView
        builder.actions = actions
        return builder.build()
    }

    private fun buildContentView(params: ConfirmDialogParams, context: Context): View {
        val view = LayoutInflater.from(context).inflate(R.layout.garvinia_dialog_alert_with_radio, null)

        val titleView = view.findViewById<TextView>(R.id.alert_dialog_title)
        val contentView = view.findViewById<TextView>(R.id.alert_content)
        val checkArea = view.findViewById<View>(R.id.alert_check_area)
        val checkToggle = view.findViewById<ToggleButton>(R.id.alert_check_toggle)
        val checkText = view.findViewById<TextView>(R.id.alert_check_content)

        // Each section is made visible only for a non-empty string; otherwise its view keeps
        // whatever visibility the layout inflates it with.
        if (!params.title.isNullOrEmpty()) {
            titleView.setVisibilityVisible()
            titleView.text = params.title
        }
        if (!params.content.isNullOrEmpty()) {
            contentView.setVisibilityVisible()
            contentView.text = params.content
        }
        if (!params.checkButtonText.isNullOrEmpty()) {
            checkArea.setVisibilityVisible()
            checkText.text = params.checkButtonText
            // Always false here, because handle reset checkedState just before building.
            checkToggle.isChecked = checkedState
            checkToggle.setOnCheckedChangeListener(CheckedChangeListener(this, params, view))
        }

        return view
    }

    private fun buildActions(params: ConfirmDialogParams): ArrayList<DialogAction> {
        val actions = ArrayList<DialogAction>()

        // The cancel action is added only for a non-empty cancelText, but confirm is always added,
        // even with a null confirmText. The list therefore holds one or two actions, with confirm
        // always last.
        if (!params.cancelText.isNullOrEmpty()) {
            val cancelAction = DialogAction()
            cancelAction.text = params.cancelText
            cancelAction.listener = ClickListener(this, params)
            actions.add(cancelAction)
        }

        val confirmAction = DialogAction()
        confirmAction.text = params.confirmText
        confirmAction.listener = DialogConfirmClickListener(this, params)
        actions.add(confirmAction)

        return actions
    }

    companion object {
        // Reports a confirmed result to the caller
        fun reportResult(handler: CheckboxAlertDialogHandler) {
            val response = ConfirmResultResponse()
            response.code = ConfirmResultResponse.ConfirmStatusCode.Success
            val data = ConfirmResultResponse.ConfirmOptions()
            data.confirm = true
            data.cancel = false
            data.checked = handler.checkedState
            response.data = data
            handler.finishWithResult(response)
            // Set after finishWithResult, so the dismiss listener that may run next sees it and
            // skips reportCancel.
            handler.resultReported = true
        }

        // Reports a cancelled result to the caller
        fun reportCancel(handler: CheckboxAlertDialogHandler) {
            val response = ConfirmResultResponse()
            // Cancel also uses the Success code; the caller tells the outcomes apart by the
            // confirm and cancel flags, e.g. confirm=false, cancel=true here.
            response.code = ConfirmResultResponse.ConfirmStatusCode.Success
            val data = ConfirmResultResponse.ConfirmOptions()
            data.confirm = false
            data.cancel = true
            data.checked = handler.checkedState
            response.data = data
            handler.finishWithResult(response)
            handler.resultReported = true
        }
    }
}
