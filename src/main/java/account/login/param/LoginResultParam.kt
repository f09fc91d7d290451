/*
 * Entry source and method passed back with a successful login result.
 */
package account.login.param

data class LoginResultParam(
    val enterFrom: String? = null,
    val enterMethod: String? = null
)
