/*
 * A Service2 contract for reading a view's title and visibility, where both methods accept a null
 * view.
 */
package app.lynx.view

import android.view.View
import app.service2.Service2

interface ViewHelper : Service2 {
    fun getTitle(view: View?): String?
    fun isVisible(view: View?): Boolean
}
