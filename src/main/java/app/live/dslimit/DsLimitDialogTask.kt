/*
 * Runnable that shows a one-button prompt for a consumption limit. It chooses the message from the
 * error code or, when usable, from the server's own prompt. The built dialog is stored in
 * DsLimitInterceptor.popupDialog. Its only button is ConsumeInterruptClickListener, which logs the
 * click and dismisses.
 */
package app.live.dslimit

import android.app.Activity
import android.view.Gravity
import com.bytedance.android.live.core.R
import com.bytedance.android.live.network.response.RequestError
import app.common.util.ScreenUtils2
import app.live.interaction.CenterDialog

class DsLimitDialogTask(
    private val errorCode: Int,
    private val error: RequestError?,
    private val activity: Activity

) : Runnable {

    override fun run() {
        var dialogTitle: String?
        if (errorCode == 4017006) {
            dialogTitle = ScreenUtils2.getString(R.string.garvinia_ds_limit_day)
        } else {
            dialogTitle = ScreenUtils2.getString(R.string.garvinia_ds_limit_month)
        }
        // 支持用错误响应中的文案
        if (error != null) {
            val prompts = error.prompts
            if (prompts != null) {
                // Server text replaces the default only when it is non-empty and differs from the
                // generic unknown-error string.
                var useServerPrompt = prompts.isNotEmpty() && prompts != ScreenUtils2.getString(R.string.garvinia_core_ss_error_unknown)
                if (useServerPrompt) {
                    dialogTitle = prompts
                }
            }
        }
        val dialogMsg = dialogTitle
        DsLimitInterceptor.popupDialog = activity.let { activity1->
            CenterDialog.CenterDialogBuilder(activity1, 1).apply {
                setTitle(ScreenUtils2.getString(R.string.garvinia_warm_prompt)).setMessage(dialogMsg)
                    .setMessageGravity(Gravity.CENTER)
                    .setPrimaryButton(
                        ScreenUtils2.getString(R.string.garvinia_I_know),
                        ConsumeInterruptClickListener
                    )
                // Not cancelable, so the prompt closes only through its button.
                setCancelable(false)
                setCanceledOnTouchOutside(false)
            }.show3()
        }
    }
}
