/*
 * Wraps an item view without binding; DurationAdapter uses it for its blank spacer rows.
 */
package app.live.battle.duration

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class BlankViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
}
