/*
 * Callback that is passed the current visibility as a Boolean.
 */
package discovery.learning.callback

interface VisibilityListener {
    fun onVisibilityChanged(isVisibleNow : Boolean)
}
