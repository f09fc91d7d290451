package vs.click

import android.view.View

/**
 * Shared stateless listener that swallows clicks.
 */
object EmptyClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        // silent, disable click function
    }
}
