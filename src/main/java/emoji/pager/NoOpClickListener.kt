/*
 * Does nothing on click; it is set on the grey send button.
 */
package emoji.pager

import android.view.View

object NoOpClickListener : View.OnClickListener {
  override fun onClick(view: View?) {
  }
}
