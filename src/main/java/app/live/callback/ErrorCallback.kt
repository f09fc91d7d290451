/*
 * Callback contract that signals either successful completion or failure with a Throwable.
 */
package app.live.callback

interface ErrorCallback {
    fun onComplete()
    fun onError(error: Throwable)
}
