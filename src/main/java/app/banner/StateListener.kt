/*
 * Callback pair signalling entry into and exit from a state.
 */
package app.banner

interface StateListener {
    fun onEnter()

    fun onExit()
}
