/*
 * Contract for a suspending handler that returns true when it consumed a login error.
 */
package app.account.login.core

import account.login.base.LoginBaseFragment

interface ErrorHandler {
    suspend fun handle(fragment: LoginBaseFragment, error: Int, message: String?): Boolean
}
