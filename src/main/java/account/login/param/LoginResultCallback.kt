/*
 * Receives either a login result with entry details or a cancellation.
 */
package account.login.param

interface LoginResultCallback {
    fun onResult(loginResultParam: LoginResultParam)
    fun onCancel()
}
