/*
 * Listener told of showing and hiding; CallbackRegistry adds and removes these.
 */
package app.feed.lifecycle

interface ScreenCallback {
    fun onShow()
    fun onHide()
}
