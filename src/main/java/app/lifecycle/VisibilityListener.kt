/*
 * A pair of callbacks for something becoming shown or becoming hidden.
 */
package app.lifecycle

interface VisibilityListener {
    fun onShow()

    fun onHide()
}
