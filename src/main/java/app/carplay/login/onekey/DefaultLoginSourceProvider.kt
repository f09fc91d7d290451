/*
 * Supplies the shared LoginViewModelFactory instance as the factory for the fragment's
 * activity-scoped view model.
 */
package app.carplay.login.onekey

import account.login.base.LoginViewModelFactory
import androidx.lifecycle.ViewModelProvider

internal object DefaultLoginSourceProvider : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = LoginViewModelFactory.instance
}
