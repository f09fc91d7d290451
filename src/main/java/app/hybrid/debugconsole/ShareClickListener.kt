/*
 * A click handler for the share button that hands its fragment to BrowserFragment.shareWebPage.
 */
package app.hybrid.debugconsole

import android.view.View

internal class ShareClickListener(private val browserFragment: BrowserFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        BrowserFragment.shareWebPage(browserFragment)
    }
}
