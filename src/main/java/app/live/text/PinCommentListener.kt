/*
 * Declares two callbacks without arguments, onShow and onDismiss, for implementers.
 */
package app.live.text

interface PinCommentListener {

    fun onShow()

    fun onDismiss()
}
