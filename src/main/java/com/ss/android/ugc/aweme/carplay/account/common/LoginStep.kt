/*
 * Names four login steps: three one-key-login states (check self, SMS input, empty) and QR code
 * login.
 */
package com.ss.android.ugc.aweme.carplay.account.common

import androidx.annotation.Keep
import com.meituan.robust.ChangeQuickRedirect

@Keep
enum class LoginStep {
    ONE_KEY_LOGIN_CHECK_SELF,
    ONE_KEY_LOGIN_INPUT_SMS,
    ONE_KEY_LOGIN_EMPTY,
    QR_CODE_LOGIN;

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
