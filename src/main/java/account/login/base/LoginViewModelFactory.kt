/*
 * Creates the login-flow, one-key and SMS login view models when a ViewModelProvider asks for
 * them, choosing by requested class. PatchProxy may supply the created object instead, and a
 * single shared factory is exposed through the companion.
 */
package account.login.base

import app.carplay.login.onekey.OneKeyLoginViewModel
import app.carplay.login.sms.SmsLoginViewModel
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class LoginViewModelFactory : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val result = PatchProxy.proxy(arrayOf<Any?>(modelClass), this, changeQuickRedirect, false, 128933)
        return if (!result.isSupported) {
            // Matching uses class equality, so a subclass of a listed view model is not matched
            // and falls through to the exception. Each matched call builds a fresh instance.
            when (modelClass) {
                LoginFlowViewModel::class.java -> {
                    LoginFlowViewModel() as T
                }
                OneKeyLoginViewModel::class.java -> {
                    OneKeyLoginViewModel() as T
                }
                SmsLoginViewModel::class.java -> {
                    SmsLoginViewModel() as T
                }
                else -> throw IllegalArgumentException("not support moduleClass[$modelClass]")
            }
        } else {
            // The cast to T is unchecked, so a wrong type fails only where the caller uses the
            // result.
            result.result as T
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmField
        val instance: LoginViewModelFactory = LoginViewModelFactory()
    }
}
