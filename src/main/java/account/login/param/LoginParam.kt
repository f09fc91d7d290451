/*
 * Carries the entry point, activity, chosen login method and extras for starting a login.
 */
package account.login.param

import android.app.Activity
import android.os.Bundle

data class LoginParam(
    val enterFrom: String? = null,
    val enterMethod: String? = null,
    val activity: Activity? = null,
    val loginMethod: LoginMethod = LoginMethod.DEFAULT,
    val extras: Bundle? = null

)
