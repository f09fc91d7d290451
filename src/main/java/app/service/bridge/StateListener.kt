/*
 * Callback given one success flag; createPanel may return one.
 */
package app.service.bridge

interface StateListener {
    fun onStateChanged(isSuccess: Boolean)
}
