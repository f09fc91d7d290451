/*
 * Base holder that lets ItemListener bind any PanelItem without knowing which concrete layout the
 * holder wraps.
 */
package app.interact.panel

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class PanelItemViewHolder constructor(view: View) : RecyclerView.ViewHolder(view) {
    abstract fun bind(item: PanelItem)
}
