/*
 * Turns a click into a back press on the fragment's host callback, cast to WebDialogFragment.
 */
package app.hybrid.debugconsole

import android.view.View

internal class BackClickListener(
        private val browserFragment: BrowserFragment
) : View.OnClickListener {

    override fun onClick(v: View) {
        (browserFragment.hostCallback as WebDialogFragment?)?.handleBackPress()
    }
}
