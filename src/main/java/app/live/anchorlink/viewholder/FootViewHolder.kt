/*
 * A footer row whose item view must be a TextView. bind sets its text, and a null text keeps
 * whatever the view already showed.
 */
package app.live.anchorlink.viewholder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class FootViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bind(text: String?) {
        if (text != null) {
            (itemView as TextView).text = text
        }
    }
}
