/*
 * Contract for a view animation that is shown, hidden and updated from two state codes.
 */
package app.anim.follow

interface AnimationHandler {

    fun show()

    fun hide()

    fun onStateChanged(anchorState: Int, ownerState: Int)
}
