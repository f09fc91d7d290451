/*
 * Turns an SMS send error into a toast. The too-frequent code shows a fixed string resource, and
 * any other code shows the given message or empty text. handle always returns true.
 */
package app.carplay.login.sms

import account.login.base.LoginBaseFragment
import account.login.base.LoginErrorCode
import app.account.login.core.ErrorHandler
import com.ss.android.ugc.aweme.R

object SmsSendErrorHandler : ErrorHandler {
    override suspend fun handle(fragment: LoginBaseFragment, code: Int, message: String?): Boolean {
        if (code == LoginErrorCode.SMS_LOGIN_SEND_SMS_FREQUENTLY.code) {
            fragment.showToastRes(R.string.send_sms_code_frequently)
        } else {
            fragment.showToast(message ?: "")
        }
        return true
    }
}
