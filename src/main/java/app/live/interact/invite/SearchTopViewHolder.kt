/*
 * Row holder carrying an optional listener that search clicks confirm through.
 */
package app.live.interact.invite

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SearchTopViewHolder(itemView: View, val callback: OnInviteListener?) : RecyclerView.ViewHolder(itemView)
