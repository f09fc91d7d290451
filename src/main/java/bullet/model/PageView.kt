/*
 * Abstraction over a page whose view may be null and which can be shown or hidden.
 */
package bullet.model

import android.view.View

interface PageView {
    fun getView(): View?

    fun hide()

    fun show()
}
