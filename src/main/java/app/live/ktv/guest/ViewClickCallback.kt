/*
 * Adapts a no-argument lambda into a View-taking function, ignoring the view.
 */
package app.live.ktv.guest

import android.view.View

class ViewClickCallback(private val f: () -> Unit) : ((View) -> Unit) {
    override fun invoke(v: View) {
        f.invoke()
    }
}
