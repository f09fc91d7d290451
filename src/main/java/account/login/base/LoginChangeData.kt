/*
 * Carries the next login step and the arguments for its page.
 */
package account.login.base

import android.os.Bundle
import com.ss.android.ugc.aweme.carplay.account.common.LoginStep

data class LoginChangeData(val nextStep: LoginStep, val bundle: Bundle?)
