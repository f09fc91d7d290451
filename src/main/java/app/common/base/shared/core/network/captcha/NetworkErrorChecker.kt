package app.common.base.shared.core.network.captcha

import app.loading.ApiException

/**
 * Tells which failed request asks the user for a captcha: the server's error answer with code
 * 2155, the one error that ErrorUtils.showErrorToast leaves to the caller.
 */
object NetworkErrorChecker {
    const val CAPTCHA_ERROR_CODE = 2155

    @JvmStatic
    fun shouldShowCaptcha(e: Exception?): Boolean = e is ApiException && e.errorCode == CAPTCHA_ERROR_CODE
}
