/*
 * This function runs the one-key login with an access token. On success it logs, reports to
 * analytics and the scan-login monitor, then fetches the user. On failure it reports error "1039",
 * shows an error toast and falls back to QR code login.
 */
package app.carplay.login.onekey

import com.bytedance.common.utility.Logger
import com.bytedance.common.utility.UIUtils
import com.ss.android.ugc.aweme.R
import app.account.login.core.LoginApi
import app.account.login.core.commonPost
import app.account.login.core.fetchUser
import app.login.monitor.ScanLoginMonitor
import app.ads.guide.LoginAnalytics

suspend fun OneKeyLoginEmptyFragment.xiaoduOneKeyLogin(accessToken: String) {
    val response = commonPost(LoginApi.XIAODU_ONE_KEY_LOGIN, buildMap {
        put("platform_app_id", "YOUR_PLATFORM_APP_ID")
        put("access_token", accessToken)
    })
    if (response.success) {
        Logger.i("VerifyOneKeyLogin", "xiaodu onekey login success")
        LoginAnalytics.loginSuccess("xiaodu", null, 0)
        ScanLoginMonitor.report("xiaodu_onekey_login",
            "success")
        fetchUser("xiaodu")
        // Returning here keeps the failure path below from running after a success.
        return
    }
    Logger.i("VerifyOneKeyLogin", "error happened when one key login")
    ScanLoginMonitor.reportError("xiaodu_onekey_login",
        "fail",
        "1039")
    UIUtils.displayToast(requireContext(), R.string.one_key_login_error)
    LoginAnalytics.code = "0"
    toQrCodeLogin()
}
