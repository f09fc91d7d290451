/*
 * Submits a typed SMS code for one-key login. It locks the input and submit button, logs the
 * submit and posts the profile key with the code. On failure it restores the input for another try
 * and passes the error on; on success it loads the user.
 */
package app.carplay.login.sms

import app.account.login.core.ErrorCodeHandler
import app.account.login.core.LoginApi
import app.account.login.core.LoginConstants
import app.account.login.core.commonPost
import app.account.login.core.fetchUser
import app.account.login.core.reportEvent
import app.ads.guide.LoginAnalytics
import app.result.JsonResult
import com.ss.android.ugc.aweme.search.migarate.KeyboardUtils

suspend fun OneKeyLoginInputSmsFragment.smsLoginContinuation(smsCode: String) {
    inputCodeView.setCursorVisible(false)
    // Incremented on every submit and sent as check_cnt on failure, so a first failed try reports
    // 1.
    checkCount++
    countDownView!!.retry()
    submitButton.showDisabled()
    showContentView()

    // Event action depends on the position of the current login step
    val action = when (lastStep?.ordinal) {
        0 -> "login"
        2 -> "register"
        else -> ""
    }
    LoginAnalytics.trackSubmit("sms", mapOf("action" to action))
    val profileKey = smsData.getProfileKey()
    val params = mapOf(
        "profile_key" to profileKey,
        "code" to smsCode,
        LoginConstants.type
    )

    // The post suspends here, and its result is cast straight to JsonResult, so any other result
    // type throws instead of reaching the failure branch.
    val result = commonPost(LoginApi.ONE_KEY_LOGIN_SMS_LOGIN, params) as JsonResult
    if (!result.success) {
        reportEvent("login_sms_result") {
            it.put("check_cnt", checkCount)
            it.put("error_code", result.errorCode)
            it.put("duration", stepTimer.elapsedMillis())
        }
        // Clears the rejected code, brings back the keyboard and cursor and stops the countdown so
        // a new code can be entered.
        KeyboardUtils.showKeyboard(inputCodeView)
        inputCodeView.setText("")
        inputCodeView.setCursorVisible(true)
        countDownView!!.stop()
        if (submitButton.currentState == 3) {
            submitButton.showNormal()
        }
        ErrorCodeHandler.handleError(this, result.errorCode, result.description, SmsVerifyErrorHandler)
    } else {
        fetchUser("sms")
        KeyboardUtils.hideKeyboard(inputCodeView)
    }
}
