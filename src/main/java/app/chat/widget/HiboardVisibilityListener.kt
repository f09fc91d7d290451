/*
 * Single-method callback, notified through onShow with no arguments.
 */
package app.chat.widget

interface HiboardVisibilityListener {
    fun onShow()
}
