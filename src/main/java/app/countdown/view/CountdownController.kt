/*
 * Contract for a countdown view placed in a container and shown or hidden.
 */
package app.countdown.view

import android.view.ViewGroup

interface CountdownController {
    fun attachTo(container: ViewGroup)
    fun show()
    fun hide()
}
