/*
 * A callback interface that reports a boolean show or hide state change.
 */
package ui.flowlayout

interface StateListener {
    fun onStateChanged(isShow:Boolean)
}
