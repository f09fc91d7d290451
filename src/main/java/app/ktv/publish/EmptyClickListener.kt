/*
 * A shared click listener that accepts clicks and does nothing.
 */
package app.ktv.publish

import android.view.View

object EmptyClickListener : View.OnClickListener {
    override fun onClick(v: View?) {

    }
}
