/*
 * Callback contract for a load that reports failure with its throwable, success, and completion.
 */
package app.recharge.contract

interface LoadListener {
    fun onError(throwable: Throwable)
    fun onSuccess()
    fun onComplete()
}
