/*
 * Holder whose root view must itself be a TextView, since the cast in init fails otherwise;
 * bindData sets the text of that view.
 */
package app.live.pk.holder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class TextItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    var textView: TextView

    init {
        textView = view as TextView
    }

    fun bindData(text: String) {
        textView.text = text
    }
}
