/*
 * Login flow outcome: Success carries the method and suggestion flag, and Cancel carries a reason.
 */
package account.login.base

sealed class LoginResult {

    data class Success(val method: String, val isSuggest: String) : LoginResult()

    data class Cancel(val reason: String) : LoginResult()

}
