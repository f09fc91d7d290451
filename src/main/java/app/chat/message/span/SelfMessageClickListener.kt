/*
 * One shared click listener whose onClick does nothing, so clicks are ignored.
 */
package app.chat.message.span

import android.view.View

object SelfMessageClickListener : View.OnClickListener {

    override fun onClick(v: View?) {
    }
}
