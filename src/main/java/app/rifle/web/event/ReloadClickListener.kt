/*
 * Reloads the holder's web view on click, and does nothing when the web view is null.
 */
package app.rifle.web.event

import android.view.View

class ReloadClickListener(private val containerHolder: RifleCommonRootContainer) : View.OnClickListener {
    override fun onClick(p0: View?) {
        containerHolder.webView?.reload()
    }
}
