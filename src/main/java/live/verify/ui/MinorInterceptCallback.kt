/*
 * Wraps an optional VerifyCallback. If one is given, every result code goes straight to it. If
 * not, code 2 shows a blocking message dialog on the given activity, and any other code is
 * dropped.
 */
package live.verify.ui

import android.app.Activity
import android.content.DialogInterface
import com.bytedance.android.live.core.R
import com.meituan.robust.ChangeQuickRedirect
import app.common.util.ScreenUtils2
import live.verify.callback.VerifyCallback
import app.ui.util.DialogHelper

internal class MinorInterceptCallback(val callback: VerifyCallback? , val activity: Activity) : VerifyCallback {
    override fun onResult(code: Int) {

        if (callback != null) {
            callback.onResult(code)
        } else if (code == 2) {
            // The dialog's single button uses DismissClickListener, which only closes the dialog
            // and reports nothing further.
            DialogHelper.showBlockUserMsgDialog(
                activity,
                ScreenUtils2.getString(R.string.garvinia_minor_intercept_content),
                ScreenUtils2.getString(R.string.xggame_game_race_event_subscribe_success_confirm),
                DismissClickListener(),
                null
            ).show()
        }
    }
    private class DismissClickListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }
        companion object {
            @JvmStatic
            private var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }
    companion object {
        @JvmStatic
        private var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
