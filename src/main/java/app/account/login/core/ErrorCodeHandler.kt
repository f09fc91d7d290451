/*
 * Decides whether a login error is consumed. An expired OAuth error is always handled here. It
 * shows a timeout toast and posts a Cancel result. It then relaunches login with the stored enter
 * method and source, and returns true. Any other error goes to the optional ErrorHandler, and with
 * no handler the result is false.
 */
package app.account.login.core

import account.login.base.LoginBaseFragment
import account.login.base.LoginErrorCode
import account.login.base.LoginResult
import app.ads.guide.CarplayLoginArgs
import app.ads.guide.LoginHelper
import com.bytedance.common.utility.UIUtils
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.app.AwemeApplication

object ErrorCodeHandler {
    suspend fun handleError(
        fragment: LoginBaseFragment,
        error: Int,
        message: String?,
        process: ErrorHandler?
    ): Boolean {
        if (error == LoginErrorCode.OAUTH_EXPIRED.code) {
            UIUtils.displayToast(
                AwemeApplication.getApplication(),
                fragment.resources.getString(R.string.login_time_out)
            )
            fragment.postResult(LoginResult.Cancel("OAuth expired"))
            LoginHelper.launch(
                CarplayLoginArgs(
                    enterParams = arrayOf(
                        EnterParams.enterMethod,
                        EnterParams.enterFrom
                    )
                )
            )
            return true
        }
        val result = process?.handle(fragment, error, message) ?: return false
        return result
    }
}
