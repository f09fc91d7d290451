/*
 * A ViewHelper stub with no patch hook that always returns a null title and false for visibility.
 */
package app.lynx.view

import android.view.View

class DefaultViewHelper : ViewHelper {
    override fun getTitle(view: View?): String? {
        return null
    }

    override fun isVisible(view: View?): Boolean {
        return false
    }
}
