/*
 * This handler picks the next step for errors from the self-confirm check. A failed confirmation
 * moves to SMS code input, too-frequent requests show the server's message, and any other code
 * shows a generic login-failed toast. It returns true for every code.
 */
package app.carplay.login.onekey

import android.os.Bundle
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.carplay.account.common.LoginStep
import account.login.base.LoginBaseFragment
import account.login.base.LoginChangeData
import account.login.base.LoginErrorCode
import app.account.login.core.ErrorHandler

object SelfConfirmErrorHandler : ErrorHandler {
    override suspend fun handle(fragment: LoginBaseFragment, errorCode: Int, errorMessage: String?): Boolean {
        when (errorCode) {
            LoginErrorCode.CHECK_SELF_CONFIRM_ERROR.code -> {
                val step = LoginStep.ONE_KEY_LOGIN_INPUT_SMS
                val bundle = Bundle().apply {
                    // The SMS step receives the check-self step under the "last_step" key.
                    putSerializable("last_step", LoginStep.ONE_KEY_LOGIN_CHECK_SELF)
                }
                fragment.postData(LoginChangeData(step, bundle))
            }
            LoginErrorCode.ACCOUNT_REQUEST_FREQUENTLY.code -> {
                fragment.showToast(errorMessage ?: "")
            }
            else -> {
                fragment.showToastRes(R.string.login_failed)
            }
        }
        return true
    }
}
