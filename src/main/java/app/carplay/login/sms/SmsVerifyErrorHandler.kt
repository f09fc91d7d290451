/*
 * Turns an SMS verify error into a toast, and smsLoginContinuation uses it with ErrorCodeHandler.
 * A wrong-code error shows the sms_code_error string. The too-frequent code and all other codes
 * show the given message, or empty text when it is null. handle always returns true.
 */
package app.carplay.login.sms

import account.login.base.LoginBaseFragment
import account.login.base.LoginErrorCode
import app.account.login.core.ErrorHandler
import com.ss.android.ugc.aweme.R

object SmsVerifyErrorHandler : ErrorHandler {
    override suspend fun handle(fragment: LoginBaseFragment, code: Int, message: String?): Boolean {
        if (code == LoginErrorCode.SMS_LOGIN_SMS_ERROR.code) {
            val tip = fragment.resources.getString(R.string.sms_code_error)
            fragment.showToast(tip)
        } else if (code == LoginErrorCode.ACCOUNT_REQUEST_FREQUENTLY.code) {
            fragment.showToast(message ?: "")
        } else {
            fragment.showToast(message ?: "")
        }
        return true
    }
}
