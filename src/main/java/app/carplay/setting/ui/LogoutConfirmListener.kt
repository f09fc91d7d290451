/*
 * Handles the logout dialog's confirm button: without a network it only shows a toast and leaves
 * the dialog open; otherwise it reports log_out_popup with login method, suggest value and confirm
 * action, binds the activity to AccountListeners, calls logout, then dismisses and clears the
 * activity's logout dialog.
 */
package app.carplay.setting.ui

import android.content.DialogInterface
import app.account.login.core.reportEvent
import app.carplay.login.prefs.SuggestPrefs
import app.session2.AccountListeners
import com.bytedance.common.utility.UIUtils
import com.ss.android.common.util.NetworkUtils
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.carplay.setting.view.CarplaySettingActivity

/**
 * 退出确认按钮点击事件监听器
 */
class LogoutConfirmListener(val activity: CarplaySettingActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            UIUtils.displayToast(activity, R.string.network_unavailable)
            return
        }

        reportEvent("log_out_popup") {
            // orEmpty sends an empty string when a stored value is null.
            it.putString("login_method", SuggestPrefs.instance.getLoginMethod().orEmpty())
            it.putString("is_suggest", SuggestPrefs.instance.getSuggest().orEmpty())
            it.putString("action", "confirm")
        }

        AccountListeners.getInstance().bindActivity(activity)
        AccountListeners.getInstance().logout()

        activity.logoutDialog?.dismiss()
        activity.logoutDialog = null
    }
}
