/*
 * Treats only a LynxView as visible and reports its template URL as the title, while other or null
 * views give false and null.
 */
package app.lynx.card

import android.view.View
import app.lynx.view.ViewHelper
import com.lynx.tasm.LynxView

class LynxTemplateInspector : ViewHelper {
    override fun getTitle(view: View?): String? = (view as? LynxView)?.templateUrl

    override fun isVisible(view: View?): Boolean = view is LynxView
}
