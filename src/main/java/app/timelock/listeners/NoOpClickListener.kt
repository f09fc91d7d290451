/*
 * Single shared click handler whose onClick ignores every click.
 */
package app.timelock.listeners

import android.view.View

object NoOpClickListener : View.OnClickListener {

    override fun onClick(v: View?) {}

}
