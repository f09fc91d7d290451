/*
 * A click listener that does nothing, shared through INSTANCE for views that need a listener set.
 */
package app.live.vs.listener

import android.view.View

class NoOpClickListener : View.OnClickListener {

    override fun onClick(view: View) {}

    companion object {
        @JvmField
        public val INSTANCE: NoOpClickListener = NoOpClickListener()
    }
}
