/*
 * This error handler sends the flow to QR code login when the register check is refused for lack
 * of permission or for too-frequent requests, under either frequency code. It returns true for
 * those codes and false for every other code.
 */
package app.carplay.login.onekey

import com.ss.android.ugc.aweme.carplay.account.common.LoginStep
import account.login.base.LoginBaseFragment
import account.login.base.LoginChangeData
import account.login.base.LoginErrorCode
import app.account.login.core.ErrorHandler

object RegisterCheckHandler : ErrorHandler {
    override suspend fun handle(fragment: LoginBaseFragment, errorCode: Int, errorMessage: String?): Boolean {
        return when (errorCode) {
            LoginErrorCode.REGISTER_CHECK_NO_PERMISSION.code,
            LoginErrorCode.REGISTER_CHECK_FREQUENTLY.code,
            LoginErrorCode.REGISTER_CHECK_FREQUENTLY_1049.code -> {
                fragment.postData(LoginChangeData(LoginStep.QR_CODE_LOGIN, null))
                true
            }
            else -> false
        }
    }
}
