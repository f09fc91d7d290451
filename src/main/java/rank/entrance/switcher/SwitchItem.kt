/*
 * One row of the switcher: its text and the layout that is faded and moved.
 */
package rank.entrance.switcher

import android.view.View
import android.widget.TextView

interface SwitchItem {

    val textView: TextView?

    val layout: View?

}
