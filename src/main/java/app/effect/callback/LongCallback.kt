/*
 * Receives either a Long result or the Exception that replaced it.
 */
package app.effect.callback

interface LongCallback {
    fun onSuccess(response: Long)

    fun onFailure(e: Exception)
}
